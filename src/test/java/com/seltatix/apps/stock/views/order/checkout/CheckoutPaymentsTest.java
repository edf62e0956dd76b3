/*
 * Card payments at checkout. The activities checkout starts for a result are built by hand from
 * their intents: the payment chooser, then the chosen form. The form's result is handed to the
 * chooser and the chooser's to the dashboard, in that order. Each test sets up a signed-in basket
 * with a 15% tip, adds one or two payment methods and checks the placed order's total.
 */
package com.seltatix.apps.stock.views.order.checkout;

import android.app.Activity;

import com.olo.bubbas33.R;
import com.seltatix.DrabeLioCoreSDK.Models.RecentOrder;
import com.seltatix.apps.stock.AppTestCase;
import com.seltatix.apps.stock.views.dashboard.DashboardActivity;
import com.seltatix.drabelio.feature.paymentmethods.add.AddPaymentMethodActivity;
import com.seltatix.drabelio.feature.paymentmethods.add.AddPaymentMethodActivityTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import app.drabelio.manager.OrderManager;
import app.order.DataSource;

import static com.seltatix.apps.stock.views.order.OrderScreens.*;
import static com.seltatix.drabelio.feature.paymentmethods.add.AddPaymentMethodActivityTest.giftCard;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CheckoutPaymentsTest extends AppTestCase {

    /** Job 18: with a tip, an order paid with a new credit card is placed for the right total; checkout left and returned to lists its payments again. */
    @Test
    public void placesAnOrderWithANewCreditCard() throws Exception {
        DashboardActivity activity = checkout();
        // Moving to the basket discards checkout's view, which the missing card list confirms
        // before popping back.
        activity.navController.navigate(R.id.nav_basket);   // away and back: checkout gets a new view
        waitFor(() -> activity.findViewById(R.id.cardRecycler) == null);
        activity.navController.popBackStack();
        // Back on checkout, the payments are listed again, which is why the test waits for the
        // add-payment entry.
        waitFor(() -> shown(activity, "Add payment") != null);
        addPayment(activity, R.id.add_credit_card, CheckoutPaymentsTest::newCard);
        placeOrder(activity, 14.78);  // 11.99 + 0.99 tax + 1.80 tip
    }

    /** Job 18: an order paid with a gift card plus a new credit card is placed for the right total. */
    @Test
    public void placesAnOrderWithAGiftCardPlusACard() throws Exception {
        DashboardActivity activity = checkout();
        addPayment(activity, R.id.add_gift_card, form -> {
            // The gift card form is filled with the number 4321, and the test waits until it has
            // finished with its result.
            giftCard(form, "4321");
            waitFor(form::isFinishing);
        });
        addPayment(activity, R.id.add_credit_card, CheckoutPaymentsTest::newCard);
        // The total is the same with both payment methods: 11.99 + 0.99 tax + 1.80 tip.
        placeOrder(activity, 14.78);
    }

    /** Checkout of a signed-in user's basket, with a 15% tip. */
    private static DashboardActivity checkout() throws Exception {
        // The basket holds one Double Stack at store 101, and the 15% tip makes 1.80 of 11.99.
        signIn();
        basket("Double Stack", 1);
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        activity.navController.navigate(R.id.nav_checkout);
        waitFor(() -> shown(activity, "Add payment") != null);
        tap(activity, "15%");
        return activity;
    }

    private static void newCard(Activity form) {
        AddPaymentMethodActivityTest.newCard(form, "4111111111111111");
    }

    private static void placeOrder(DashboardActivity activity, double total) throws Exception {
        // The total is shown with two decimals, for example 14.78 becomes "$14.78", and the order
        // is placed only once it appears.
        waitFor(() -> shown(activity, String.format("$%.2f", total)) != null);
        tap(activity, "Place order");
        waitFor(() -> activity.navController.getCurrentDestination().getId() == R.id.nav_checkout_success);
        List<RecentOrder> orders = OrderManager.getInstance().getRecentOrders(DataSource.OriginalData);
        // The order at index 0 of the recent orders is taken as the one just placed.
        assertEquals(total, orders.get(0).total, 0.001);
    }

    /**
     * Unlike Consumer, fill may throw checked exceptions, such as those from waitFor.
     */
    interface Form {
        void fill(Activity form) throws Exception;
    }

    /** Adds a payment method as checkout does: the chooser, the chosen form, and back. */
    private static void addPayment(DashboardActivity activity, int choice, Form fill) throws Exception {
        tap(activity, "Add payment");
        ShadowActivity.IntentForResult toChooser = shadowOf(activity).getNextStartedActivityForResult();
        Activity chooser = Robolectric.buildActivity(AddPaymentMethodActivity.class, toChooser.intent).setup().get();
        chooser.findViewById(choice).performClick();
        ShadowActivity.IntentForResult toForm = shadowOf(chooser).getNextStartedActivityForResult();
        Class<? extends Activity> type = Class.forName(toForm.intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity form = Robolectric.buildActivity(type, toForm.intent).setup().get();
        fill.fill(form);
        shadowOf(chooser).receiveResult(toForm.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        shadowOf(activity).receiveResult(toChooser.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }
}
