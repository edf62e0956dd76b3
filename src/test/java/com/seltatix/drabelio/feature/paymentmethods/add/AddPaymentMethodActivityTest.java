/*
 * Exercises the add-payment flow from the chooser screen. A card choice is tapped, the form it
 * opens is filled field by field, and the result the form returns is read back. Credit cards are
 * checked locally, while gift cards are checked against the local server: first a number that is
 * too short, then a wrong PIN and then the right one. A form that rejects input stays open; an
 * accepted form finishes with RESULT_OK and returns the new payment method in its result intent.
 */
package com.seltatix.drabelio.feature.paymentmethods.add;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.RuntimeEnvironment;

import com.seltatix.DrabeLioCoreSDK.Models.Store;
import com.seltatix.apps.stock.AppTestCase;
import com.seltatix.apps.stock.DrabeLioApplication;
import com.seltatix.drabelio.core.api.criteria.StoreByIdCriteria;
import com.seltatix.drabelio.core.api.values.DataOrigin;
import com.seltatix.drabelio.feature.paymentmethods.R;
import com.seltatix.drabelio.feature.paymentmethods.add.creditcard.AddCreditCardActivity;
import com.seltatix.drabelio.feature.paymentmethods.add.giftcards.AddGiftCardActivity;
import com.seltatix.drabelio.feature.paymentmethods.add.giftcards.NewGiftCardPaymentMethod;
import com.seltatix.drabelio.feature.paymentmethods.model.CreditCardMethod;
import com.seltatix.toolkit.views.AppTextInputLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.drabelio.manager.BasketManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class AddPaymentMethodActivityTest extends AppTestCase {

    @Test
    public void newCardIsAcceptedAndABadNumberShowsItsError() throws Exception {
        AddCreditCardActivity form = next(chooser().findViewById(R.id.add_credit_card));
        // This number differs from the accepted one only in its last digit, and it must leave an
        // error on the number field.
        newCard(form, "4111 1111 1111 1112");
        assertEquals(form.getString(R.string.pm_invalidCardNumber),
                ((EditText) form.findViewById(R.id.cardNumberEdit)).getError().toString());
        assertFalse(form.isFinishing());

        // The same digits without spaces are accepted, so spacing does not matter to the form.
        newCard(form, "4111111111111111");
        CreditCardMethod card = (CreditCardMethod) result(form).getPaymentMethod();
        assertEquals("1111", card.getLastFour());
        // The expiry "1230" typed by newCard is month 12 of year 30, which gives 2030.
        assertEquals(2030, card.getExpirationDate().getYear());
    }

    @Test
    public void giftCardBalanceComesFromTheServerAndBadCardsShowWhy() throws Exception {
        // Store 101 is fetched from the repository and put into the basket before the gift-card
        // form is opened.
        BasketManager.getInstance().setStore((Store) DrabeLioApplication.getAppComponent().getStoreRepository()
                .getStore(new StoreByIdCriteria("101"), DataOrigin.ORIGINAL));
        AddGiftCardActivity form = next(chooser().findViewById(R.id.add_gift_card));
        // A 16-digit number is rejected on the form itself, before any server call, unlike the
        // 19-digit seeded card.
        type(form, R.id.cardNumber, "6006491234567890");
        form.findViewById(R.id.saveButton).performClick();
        assertEquals(form.getString(R.string.pm_invalidGiftCardNumber),
                ((AppTextInputLayout) form.findViewById(R.id.cardNumberLayout)).getError().toString());

        giftCard(form, "1111");
        // A wrong PIN is reported in a dialog carrying the server's message, and the form stays
        // open.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("The PIN does not match this card",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertFalse(form.isFinishing());

        giftCard(form, "4321");
        // The right PIN finishes the form once the server answers, and the balance returned for
        // the seeded card is 40.
        waitFor(form::isFinishing);
        assertEquals(40.0, ((NewGiftCardPaymentMethod) result(form).getPaymentMethod()).getBalance(), 0.001);
    }

    /** Fills the credit-card form with the number and a valid expiry, CVV and zip, and taps add. */
    public static void newCard(Activity form, String number) {
        // Text is set directly on each field, so no keyboard input or per-key formatting is
        // simulated.
        type(form, R.id.cardNumberEdit, number);
        type(form, R.id.expiryDateEdit, "1230");
        type(form, R.id.cvvEdit, "123");
        type(form, R.id.zipCodeEdit, "62701");
        form.findViewById(R.id.addCard).performClick();
    }

    /** Fills the gift-card form with the seeded card's number and the PIN, and taps save. */
    public static void giftCard(Activity form, String pin) {
        type(form, R.id.cardNumber, "6006491234567890123");
        type(form, R.id.cardPin, pin);
        form.findViewById(R.id.saveButton).performClick();
    }

    /** The add-payment screen as checkout opens it, with its choice tapped. */
    private static AddPaymentMethodActivity chooser() {
        // The chooser is built through its own createIntent, as checkout opens it.
        return Robolectric.buildActivity(AddPaymentMethodActivity.class, AddPaymentMethodActivity.createIntent(
                RuntimeEnvironment.getApplication(), new AddPaymentMethodActivity.Arguments(true, true, false))).setup().get();
    }

    private static <T extends Activity> T next(android.view.View choice) throws ClassNotFoundException {
        choice.performClick();
        // AppTestCase.next is given the activity that owns the tapped view; the cast to the
        // caller's type is unchecked.
        return AppTestCase.next((Activity) choice.getContext());
    }

    private static void type(Activity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    private static AddPaymentMethodResult result(Activity form) {
        // The form must have finished with RESULT_OK before its result extra is read.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // The new method is carried as a parcelable extra under the key "AddPaymentMethodResult".
        AddPaymentMethodResult result = shadowOf(form).getResultIntent().getParcelableExtra("AddPaymentMethodResult");
        assertNotNull(result);
        return result;
    }
}
