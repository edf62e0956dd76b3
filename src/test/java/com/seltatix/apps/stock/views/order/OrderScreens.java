package com.seltatix.apps.stock.views.order;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsSpinner;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.olo.bubbas33.R;
import com.seltatix.DrabeLioCoreSDK.Models.Product;
import com.seltatix.DrabeLioCoreSDK.Models.RecentOrder;
import com.seltatix.DrabeLioCoreSDK.Models.Store;
import com.seltatix.apps.stock.AppTestCase;
import com.seltatix.apps.stock.DrabeLioApplication;
import com.seltatix.drabelio.core.api.criteria.StoreByIdCriteria;
import com.seltatix.drabelio.core.api.values.DataOrigin;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAdapterView;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.drabelio.manager.BasketManager;
import app.drabelio.manager.MenuCache;

/** What the order screens' tests share: a basket of the seeded menu, and finding what is shown. */
public final class OrderScreens {

    /**
     * Spinners as on a device: a selection reaches the listener at the next layout. Robolectric's
     * own shadow calls the listener at once, before the time screen has filled its list.
     */
    @Implements(AbsSpinner.class)
    public static class DeviceSpinner extends ShadowAdapterView<SpinnerAdapter> {
    }

    /** Starts a basket at the seeded store 101 holding quantity of the named product. */
    public static void basket(String product, int quantity) {
        Store store = (Store) DrabeLioApplication.getAppComponent().getStoreRepository()
                .getStore(new StoreByIdCriteria("101"), DataOrigin.ORIGINAL);
        BasketManager.getInstance().setStore(store);
        for (Product p : MenuCache.getInstance().getProducts(store)) {
            if (p.getName().equals(product)) {
                BasketManager.getInstance().addProduct(p, quantity, new ArrayList<>(), "");
            }
        }
    }

    /** On the time screen: Later, tomorrow, its third slot; returns that slot. */
    public static Date laterSlot(Activity activity) throws InterruptedException {
        Spinner days = activity.findViewById(R.id.daySpinner);
        Spinner times = activity.findViewById(R.id.timeSpinner);
        AppTestCase.waitFor(() -> days.getCount() > 1);
        activity.findViewById(R.id.timeSelectionLaterCheckbox).performClick();
        days.setSelection(1);
        shown(activity, "");                                // the layout hands the pick to the app
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
        AppTestCase.waitFor(() -> times.getCount() > 2 && !day.format(times.getItemAtPosition(0)).equals(day.format(new Date())));
        times.setSelection(2);
        shown(activity, "");
        return (Date) times.getSelectedItem();
    }

    /** Places an order of the named product, paid in store, as an earlier visit did. */
    public static RecentOrder order(String product, int quantity) throws Exception {
        basket(product, quantity);
        return BasketManager.getInstance().checkoutWithPayment(null);
    }

    /** The shown view under root whose text is text, laid out as on a phone screen. */
    public static View shown(View root, String text) {
        AppTestCase.layOut(root, 8000);
        return find(root, text);
    }

    public static View shown(Activity activity, String text) {
        return shown(activity.getWindow().getDecorView(), text);
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view showing text, or the row it stands in when that view leaves taps to it. */
    public static void tap(View root, String text) {
        tap(shown(root, text));
    }

    /** Taps the view, or the nearest clickable view that holds it. */
    public static void tap(View v) {
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    public static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
            T child = fragment(f.getChildFragmentManager(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }
}
