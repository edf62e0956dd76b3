/*
 * Static helpers for the ordering screens: checking a basket's ASAP time against its store
 * schedule and offering choices in a dialog when it fails, formatting modifier labels and phone
 * numbers, reading curbside vehicle details from basket custom fields, rasterizing map marker
 * icons, tinting menu icons, checking connectivity, routing to the home screen and showing error
 * alerts. Several helpers read shared singletons such as BasketManager and the DrabeLioApplication
 * instance instead of taking them as parameters. validateAsapTime returns false only after it has
 * shown its dialog, so the caller can stop its flow while the user chooses.
 */
package com.seltatix.apps.stock.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.PhoneNumberUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.olo.bubbas33.R;
import com.seltatix.DrabeLioCoreSDK.Models.Basket;
import com.seltatix.DrabeLioCoreSDK.Models.BasketCustomField;
import com.seltatix.DrabeLioCoreSDK.Models.Store;
import com.seltatix.DrabeLioCoreSDK.Models.StoreSchedule;
import com.seltatix.apps.stock.DrabeLioApplication;
import com.seltatix.apps.stock.presenters.orders.models.VehicleDescription;
import com.seltatix.apps.stock.views.auth.AppLogInActivity;
import com.seltatix.apps.stock.views.dashboard.DashboardActivity;
import com.seltatix.drabelio.android.common.NavigationUtils;
import com.seltatix.drabelio.android.common.dialogs.ProgressDialogHelper;
import com.seltatix.drabelio.android.common.utils.ActivityUtils;
import com.seltatix.drabelio.android.common.utils.AlertDialogs;
import com.seltatix.drabelio.android.common.utils.ErrorMessages;
import com.seltatix.drabelio.android.common.views.DrabeLioTextView;

import app.core.TaskRunner;
import app.drabelio.manager.BasketManager;
import app.order.FulfillmentType;
import app.realm.migration.MoneyUtils;

import timber.log.Timber;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AppUtils {

    public static String creditCardType = "creditcard";

    /**
     * Returns true when a time is already chosen, when the schedule or ready time cannot be read,
     * or when the schedule accepts the earliest ready time; returns false only after showing the
     * dialog.
     */
    public static boolean validateAsapTime(final Activity activity, Basket basket) {
        String timeWanted = basket.timeWanted;
        // An ASAP basket has timeWanted either null or the literal text "null"; the empty check on
        // earliestReadyTime applies only to the second case.
        if (timeWanted == null || (timeWanted.equalsIgnoreCase("null") && !basket.earliestReadyTime.isEmpty())) {
            // earliestReadyTime must match this pattern; text that does not match throws
            // ParseException, which is caught below and leads to a true result.
            SimpleDateFormat df = MoneyUtils.getDateFormat("yyyyMMdd HH:mm");
            try {
                Date earliestReadyDate = df.parse(basket.earliestReadyTime);
                StoreSchedule storeSchedule = basket.store.getStoreSchedule(basket.getDeliveryMode().label);
                if (storeSchedule == null) {
                    Timber.i("Error pulling store schedule for ASAP check!");
                    // A missing schedule lets the order continue rather than blocking it.
                    return true;
                } else if (storeSchedule.isASAPTimeValid(earliestReadyDate) == false) {
                    String handoffLabel = getHandoffLabel(basket.store, basket.getDeliveryMode());
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    // The cast requires the root view of alert_title to be a DrabeLioTextView.
                    DrabeLioTextView tvTitle = (DrabeLioTextView) activity.getLayoutInflater().inflate(R.layout.alert_title, null);
                    builder.setCustomTitle(tvTitle);
                    tvTitle.setText(String.format(activity.getString(R.string.orderASAPNotValidTitle), handoffLabel));
                    // The click handler casts activity to DashboardActivity, so this dialog only
                    // works when called from that activity.
                    builder.setPositiveButton(R.string.scheduleForFuture, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ((DashboardActivity) activity)
                                    .navController
                                    .navigate(R.id.nav_action_global_change_basket_time);
                            dialog.dismiss();
                        }
                    });
                    // Only Curbside, Dispatch and Delivery baskets get the switch-to-pickup
                    // button.
                    if (basket.getDeliveryMode().equals(FulfillmentType.Curbside) || basket.getDeliveryMode().equals(FulfillmentType.Dispatch) || basket.getDeliveryMode().equals(FulfillmentType.Delivery)) {
                        builder.setNegativeButton(R.string.switchPickUp, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, int which) {
                                ProgressDialogHelper.showDialog(activity, activity.getString(R.string.pleaseWait));
                                // The fulfillment change runs through TaskRunner; the callback
                                // hides the progress dialog, shows and logs any error, and
                                // dismisses the alert whether or not the change failed.
                                TaskRunner.runAsyncWithCallback(new TaskRunner.ThrowingRunnable() {
                                    @Override
                                    public void run() {
                                        BasketManager.getInstance().setFulfillmentType(FulfillmentType.Pickup);
                                    }
                                }, new TaskRunner.ErrorCallback() {
                                    @Override
                                    public void onComplete(Throwable error) {
                                        ProgressDialogHelper.dismissDialog();
                                        if (error != null) {
                                            AlertDialogs.showAlert(activity, error.getMessage());
                                            Timber.e(error);
                                        }
                                        dialog.dismiss();
                                    }
                                });
                            }
                        });
                    }
                    builder.setNeutralButton(R.string.confirmationCancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                    // False tells the caller the dialog is up and the order should not proceed
                    // yet.
                    return false;
                }
            } catch (ParseException pe) {
                Timber.e(pe);
            }
        }
        return true;
    }

    /**
     * Chooses one of four texts: cost 1.5 with empty cals gives modifier_cost_text filled with
     * MoneyUtils.formatDecimal(1.5, 2); zero cost with empty cals gives "". Cost is compared
     * exactly to 0.0, and cals must not be null.
     */
    public static String formatModifierLabel(Context context, double cost, String cals) {
        String modifierStr = "";
        if (cost == 0.0 && cals.isEmpty()) {
            modifierStr = "";
        } else if (cost == 0.0) {
            modifierStr = String.format(context.getString(R.string.modifier_calories_text), cals);
        } else if (cals.isEmpty()) {
            modifierStr = String.format(context.getString(R.string.modifier_cost_text), MoneyUtils.formatDecimal(cost, 2));
        } else {
            modifierStr = String.format(context.getString(R.string.modifier_cost_and_calories_text), MoneyUtils.formatDecimal(cost, 2), cals);
        }
        return modifierStr;
    }

    /**
     * Null or empty input returns ""; API 21 and later pass the default locale's country as the
     * default country code.
     */
    @SuppressWarnings("deprecation")
    public static String formatPhoneNumber(String phoneNumberString) {
        String formatNumberString;
        if (phoneNumberString != null && !phoneNumberString.isEmpty()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                formatNumberString = PhoneNumberUtils.formatNumber(phoneNumberString,
                        Locale.getDefault().getCountry());
            } else {
                formatNumberString = PhoneNumberUtils.formatNumber(phoneNumberString);
            }
        } else {
            formatNumberString = "";
        }
        return formatNumberString;
    }

    /**
     * Returns null unless the current basket exists and is Curbside; a missing Make, Model or
     * Color field becomes "", and the constructor takes color, make, model in that order.
     */
    public static VehicleDescription getCarDetails() {
        VehicleDescription vehicleDescription = null;
        Basket basket = BasketManager.getInstance().getBasket();
        if (basket != null && basket.getDeliveryMode() == FulfillmentType.Curbside) {
            BasketCustomField make = findCustomField(basket.customFields, "Make");
            String makeCar = make != null ? make.getValue() : "";
            BasketCustomField model = findCustomField(basket.customFields, "Model");
            String modelCar = model != null ? model.getValue() : "";
            BasketCustomField color = findCustomField(basket.customFields, "Color");
            String colorCar = color != null ? color.getValue() : "";
            vehicleDescription = new VehicleDescription(colorCar, makeCar, modelCar);
        }
        return vehicleDescription;
    }

    /**
     * Returns the first field whose label matches ignoring case, or null; customFields must not be
     * null.
     */
    private static BasketCustomField findCustomField(List<BasketCustomField> customFields, String label) {
        for (BasketCustomField field : customFields) {
            if (field.getLabel().equalsIgnoreCase(label)) {
                return field;
            }
        }
        return null;
    }

    /**
     * Rasterizes the drawable at its intrinsic size into an ARGB_8888 bitmap so vector resources
     * can be used as map markers; the resource must resolve and have a positive width and height,
     * which Bitmap.createBitmap requires.
     */
    public static BitmapDescriptor getMarkerIcon(int resId) {
        Drawable vectorDrawable = ContextCompat.getDrawable(DrabeLioApplication.getInstance(), resId);
        Canvas canvas = new Canvas();
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                vectorDrawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        // Without bounds the drawable would draw into an empty rectangle and the bitmap would stay
        // blank.
        vectorDrawable.setBounds(0, 0, vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight());
        vectorDrawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * The store label key is "handoffmode_" followed by the mode's label.
     */
    public static String getHandoffLabel(Store store, FulfillmentType handoffMode) {
        return store.getLabel("handoffmode_" + handoffMode.label);
    }

    /**
     * Switches the window to pan mode, then hides the keyboard; any exception is logged and
     * swallowed.
     */
    public static void adjustSoftInput(Activity activity) {
        try {
            Window window = activity.getWindow();
            if (window != null) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                ActivityUtils.hideKeyboard(activity);
            }
        } catch (Exception ex) {
            Timber.e(ex);
        }

    }

    /**
     * True only when there is an active network and it reports connected; uses the deprecated
     * NetworkInfo API.
     */
    @SuppressWarnings("deprecation")
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();

        if (network != null && network.isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A null store counts as not supporting order ahead.
     */
    public static boolean canOrderAhead(Store store) {
        return store != null && store.isSupportsOrderAhead();
    }

    public static void openHomeScreen(Context context) {
        if (DrabeLioApplication.isLoggedIn()) {
            NavigationUtils.startActivity(context, DashboardActivity.class);
        } else {
            NavigationUtils.startActivity(context, AppLogInActivity.class);
        }
    }

    /**
     * A null menu is a no-op and items without an icon are skipped; color is a resource id
     * resolved against the application context.
     */
    public static void tintMenuIcons(Menu menu, @ColorRes int color) {
        if (menu == null) return;
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            final Drawable drawable = item.getIcon();
            if (drawable != null) {
                // Mutating the drawable is needed otherwise all drawables that their icon
                // is changed will be changed
                drawable.mutate();
                drawable.setColorFilter(ContextCompat.getColor(DrabeLioApplication.getInstance(), color), PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    /**
     * Shows the alert only for a live activity that is not finishing; otherwise it only logs.
     */
    public static void showError(Activity activity, String errorMsg) {
        if (activity != null && !activity.isFinishing()) {
            AlertDialogs.showAlert(activity, errorMsg);
        } else
            Log.e("Error", "Invalid context");
    }

    /**
     * Converts the throwable to user text first, so showError's activity checks still apply.
     */
    public static void showThrowable(Activity activity, Throwable tr) {
        showError(activity, ErrorMessages.getErrorMessage(activity, tr));
    }
}
