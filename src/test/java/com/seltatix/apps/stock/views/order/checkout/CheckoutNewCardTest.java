package com.seltatix.apps.stock.views.order.checkout;

import android.widget.EditText;

import com.olo.bubbas33.R;
import com.seltatix.DrabeLioCoreSDK.Models.RecentOrder;
import com.seltatix.apps.stock.AppTestCase;
import com.seltatix.apps.stock.views.dashboard.DashboardActivity;
import com.seltatix.drabelio.feature.paymentmethods.add.AddPaymentMethodActivity;
import com.seltatix.drabelio.feature.paymentmethods.add.creditcard.AddCreditCardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import app.drabelio.manager.OrderManager;
import app.order.DataSource;

import static com.seltatix.apps.stock.views.order.OrderScreens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CheckoutNewCardTest extends AppTestCase {

    /** Job 18: with a tip, an order paid with a new credit card is placed for the right total. */
    @Test
    public void placesAnOrderWithANewCreditCard() throws Exception {
        signIn();
        basket("Double Stack", 1);
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        activity.navController.navigate(R.id.nav_checkout);
        waitFor(() -> shown(activity, "Add payment") != null);
        tap(activity, "15%");

        tap(activity, "Add payment");
        ShadowActivity.IntentForResult toChooser = shadowOf(activity).getNextStartedActivityForResult();
        AddPaymentMethodActivity chooser = Robolectric.buildActivity(AddPaymentMethodActivity.class, toChooser.intent).setup().get();
        chooser.findViewById(R.id.add_credit_card).performClick();
        ShadowActivity.IntentForResult toForm = shadowOf(chooser).getNextStartedActivityForResult();
        AddCreditCardActivity form = Robolectric.buildActivity(AddCreditCardActivity.class, toForm.intent).setup().get();
        ((EditText) form.findViewById(R.id.cardNumberEdit)).setText("4111111111111111");
        ((EditText) form.findViewById(R.id.expiryDateEdit)).setText("1230");
        ((EditText) form.findViewById(R.id.cvvEdit)).setText("123");
        ((EditText) form.findViewById(R.id.zipCodeEdit)).setText("62701");
        form.findViewById(R.id.addCard).performClick();
        shadowOf(chooser).receiveResult(toForm.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        shadowOf(activity).receiveResult(toChooser.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());

        waitFor(() -> shown(activity, "$14.78") != null);  // 11.99 + 0.99 tax + 1.80 tip
        tap(activity, "Place order");
        waitFor(() -> activity.navController.getCurrentDestination().getId() == R.id.nav_checkout_success);
        List<RecentOrder> orders = OrderManager.getInstance().getRecentOrders(DataSource.OriginalData);
        assertEquals(14.78, orders.get(0).total, 0.001);
    }
}
