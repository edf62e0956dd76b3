/*
 * Runs the checkout screen: it shows the basket's totals, the tip, the contact phone section and
 * one list of payment options (gift cards, credit cards, pay in store and an add entry), then
 * places the order. onViewCreated calls setupPaymentSection to wire listeners and the adapter,
 * then loadPaymentMethods, which reads billing schemes and saved cards in the background and
 * rebuilds the list when done. The payment state lives in fields shared by every handler:
 * storeValueCards with selectedCardFlags keyed by list position, creditCards with
 * selectedCreditCard, and payInStoreSelected. updatePaymentSection makes the card objects match
 * that state, and distributeCardAmounts splits the basket total and tip over the selected cards.
 * Placing an order runs validateAndPlaceOrder, then submitOrder, which picks a checkout call off
 * the main thread and navigates to the success screen. The basket is read fresh from BasketManager
 * on every call, never cached.
 */
package com.seltatix.apps.stock.views.order.checkout;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.olo.bubbas33.R;
import com.seltatix.DrabeLioCoreSDK.Errors.DrabeLioException;
import com.seltatix.DrabeLioCoreSDK.Models.Basket;
import com.seltatix.DrabeLioCoreSDK.Models.BasketCustomField;
import com.seltatix.DrabeLioCoreSDK.Models.BillingScheme;
import com.seltatix.DrabeLioCoreSDK.Models.CreditCard;
import com.seltatix.DrabeLioCoreSDK.Models.FavoriteOrder;
import com.seltatix.DrabeLioCoreSDK.Models.LoyaltyReward;
import com.seltatix.DrabeLioCoreSDK.Models.ParcelDeliveryAddress;
import com.seltatix.DrabeLioCoreSDK.Models.RecentOrder;
import com.seltatix.DrabeLioCoreSDK.Models.Store;
import com.seltatix.DrabeLioCoreSDK.Models.StoreValueCard;
import com.seltatix.apps.stock.DrabeLioApplication;
import com.seltatix.apps.stock.analytics.AnalyticsTracker;
import com.seltatix.apps.stock.databinding.FragmentCheckoutBinding;
import com.seltatix.apps.stock.presenters.orders.models.PickupTime;
import com.seltatix.apps.stock.utils.AppUtils;
import com.seltatix.apps.stock.utils.CollectionUtils;
import com.seltatix.apps.stock.views.auth.AppLogInActivity;
import com.seltatix.apps.stock.views.auth.AppSignUpActivity;
import com.seltatix.apps.stock.views.auth.AuthSource;
import com.seltatix.apps.stock.views.order.basket.BasketProvider;
import com.seltatix.apps.stock.views.order.checkout.creditcard.adapter.CardViewItem;
import com.seltatix.apps.stock.views.order.checkout.creditcard.adapter.CreditCardAdapter;
import com.seltatix.apps.stock.views.order.checkout.favorite.AddFavoriteOrderActivity;
import com.seltatix.apps.stock.views.order.delivery.DeliveryAddressFormatKt;
import com.seltatix.apps.stock.views.order.total.OrderTotalData;
import com.seltatix.apps.stock.views.order.total.OrderTotalView;
import com.seltatix.apps.stock.views.order.total.PromoCode;
import com.seltatix.drabelio.android.common.dialogs.LottieLoadingDialog;
import com.seltatix.drabelio.android.common.utils.AlertDialogs;
import com.seltatix.drabelio.android.common.utils.InputValidators;
import com.seltatix.drabelio.core.api.CustomerProfile;
import com.seltatix.drabelio.core.api.DeliveryModes.DeliveryModeType;
import com.seltatix.drabelio.core.api.data.user.Resource;
import com.seltatix.drabelio.feature.paymentmethods.add.AddPaymentMethodActivity;
import com.seltatix.drabelio.feature.paymentmethods.add.AddPaymentMethodResult;
import com.seltatix.drabelio.feature.paymentmethods.add.creditcard.AddCreditCardActivity;
import com.seltatix.drabelio.feature.paymentmethods.add.giftcards.NewGiftCardPaymentMethod;
import com.seltatix.drabelio.feature.paymentmethods.model.impl.AddCreditCardPaymentMethod;
import com.seltatix.drabelio.feature.paymentmethods.model.impl.AvsFields;
import com.seltatix.stock.ui.dashboard.DashboardConfig;
import com.seltatix.stock.ui.dashboard.DashboardConfigFragmentHelper;

import app.olo.api.BasketApi;
import app.drabelio.manager.BasketManager;
import app.drabelio.manager.OrderManager;
import app.drabelio.manager.SessionManager;
import app.core.TaskRunner;
import app.ui.daypartpromo.PhoneNormalizer;
import app.realm.migration.MoneyUtils;
import app.store.cache.DrabeLioExtra;
import app.store.cache.StoreExtensionsKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.parceler.Parcels;

import rx.Observable;

/**
 * Payment state is kept in fields rather than in the binding, so it outlives a rebuilt view; a
 * reload re-appends the cards added in this session.
 */
public class CheckoutFragment extends Fragment {

    /**
     * Both subscriptions are cancelled only in onDestroy, so a load or an order that is still
     * running is dropped once the fragment is destroyed.
     */
    rx.Subscription paymentLoadSubscription;
    rx.Subscription orderSubscription;

    /**
     * Created in onStart and cancelled and nulled in onStop, so each start gets a fresh
     * subscription and onStop never cancels one twice.
     */
    private rx.Subscription stateSubscription;

    // Gift cards
    List<StoreValueCard> storeValueCards = new ArrayList<>();
    /**
     * Keys are positions in storeValueCards, not card identities, and a missing key reads as
     * false. Any reordering of the list, as in sortGiftCards, must rebuild these flags, and a
     * newly appended card takes key size - 1.
     */
    SparseBooleanArray selectedCardFlags = new SparseBooleanArray();
    /**
     * Gift cards added through the add-payment flow in this fragment instance; loadPaymentMethods
     * appends them after the saved cards so a reload does not lose them.
     */
    List<StoreValueCard> addedStoreValueCards = new ArrayList<>();

    // Credit cards
    List<CreditCard> creditCards = new ArrayList<>();
    /**
     * Credit cards built from add-card results in this instance. They are re-appended on reload as
     * the same objects, so a selection that points at one still matches through contains.
     */
    List<CreditCard> addedCreditCards = new ArrayList<>();
    /**
     * Null means no credit card is chosen. While one is set, getAmountOwed reports 0 and
     * distributeCardAmounts puts whatever the gift cards leave onto it.
     */
    CreditCard selectedCreditCard = null;

    // Billing schemes
    private boolean addressVerificationRequired;

    // Menu items
    private MenuItem favoriteMenuItem;

    /**
     * Replaced in every onCreateView, so every method that touches views must run after the view
     * exists.
     */
    private FragmentCheckoutBinding binding;

    /**
     * These stay false until loadPaymentMethods reads the billing schemes, so the first refresh
     * from setupPaymentSection builds a list with no card sections.
     */
    private boolean creditCardsEnabled;
    private boolean giftCardsEnabled;
    private boolean payInStoreEnabled;
    /**
     * When true, updatePaymentSection clears every card selection and amount, and the tip widget
     * is hidden.
     */
    private boolean payInStoreSelected;

    /**
     * onActivityResult handles all three codes the same way: it reads an AddPaymentMethodResult
     * extra and branches on the payment method's type.
     */
    public static int REQUEST_ADD_PAYMENT_METHOD = 7070;
    public static int REQUEST_ADD_GIFT_CARD = 7071;
    public static int REQUEST_ADD_CREDIT_CARD = 7072;

    /**
     * Built once per fragment instance and reattached to each new recycler view in
     * setupPaymentSection.
     */
    private CreditCardAdapter creditCardAdapter;

    /**
     * Shows the tip widget only when a basket exists, the basket allows tips, its store supports
     * them and pay in store is off. Each visible pass sets the listener again and repopulates the
     * amounts, and a tip change reruns refreshBasketViews.
     */
    private void updateTipVisibility() {
        Basket basket = getBasket();
        if (basket != null && basket.allowsTip && basket.store.isSupportsTips() && !isPayInStoreSelected()) {
            binding.tipContainer.setVisibility(View.VISIBLE);
            binding.tipView.setTipListener(this::refreshBasketViews);
            binding.tipView.populateAmounts();
        } else {
            binding.tipContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The basket is read without a null check, so callers run this only with a basket present.
     * Signed-in users are served by the user view and guests by the guest view. The opt-in field's
     * value counts as true only for the text "true" in any case, and any other value, null
     * included, counts as false.
     */
    private void updatePhoneSection() {
        binding.userView.bindUser();
        binding.guestView.updateVisibility();
        Basket basket = getBasket();
        BasketCustomField smsOptIn = findSmsOptInField();
        DrabeLioExtra drabeLioExtra = StoreExtensionsKt.drabeLioExtra(basket.store);

        PayInStoreListener target = (SessionManager.getInstance().isAuthenticated()) ? binding.userView : binding.guestView;
        // The opt-in is passed on when the field exists and the store either has no extra data or
        // enables SMS opt-in; otherwise the target view gets onCancel.
        if ((smsOptIn != null) && (drabeLioExtra == null || drabeLioExtra.getSmsOptInEnabled())) {
            target.onPayInStoreChanged(Boolean.parseBoolean(smsOptIn.getValue()));
        } else {
            target.onCancel();
        }
    }

    /**
     * Runs two checks on the normalized contact number: an empty result sets the phone-required
     * error, then a number that fails the 10-digit validator sets the need-phone error. With
     * showError false, only the boolean is returned and no error is set on the field.
     */
    private boolean validatePhoneNumber(boolean showError) {
        EditText edit = (SessionManager.getInstance().isAuthenticated())
                ? binding.userView.getPhoneNumberEdit()
                : binding.guestView.getPhoneNumberEdit();
        String normalized = PhoneNormalizer.INSTANCE.normalize(getContactPhoneNumber());

        if (TextUtils.isEmpty(normalized)) {
            if (showError) {
                edit.setError(getString(R.string.checkoutPhoneNumberValidationError));
            }
            return false;
        }

        if (!InputValidators.isValidPhoneNumber(PhoneNormalizer.INSTANCE.normalize(normalized), 10)) {
            if (showError) {
                edit.setError(getString(R.string.validateNeedPhone));
            }
            return false;
        }
        return true;
    }

    /**
     * Needs a basket and a logged-in user. An existing favorite is saved again through
     * applyFavoriteOrder; otherwise the add-favorite screen opens with request code 9012, which
     * onActivityResult does not match, so its result goes to the superclass.
     */
    private void onFavoriteClicked() {
        Basket basket = BasketManager.getInstance().getBasket();
        if (basket != null) {
            if (!DrabeLioApplication.isLoggedIn()) {
                AlertDialogs.showAlert(requireActivity(), getString(R.string.checkoutLogInForFavorite));
                return;
            }
            FavoriteOrder favoriteOrder = basket.favoriteOrder;
            if (favoriteOrder != null) {
                applyFavoriteOrder(favoriteOrder);
            } else {
                startActivityForResult(AddFavoriteOrderActivity.createIntent(requireContext(), getBasket(), null), 9012);
            }
        }
    }

    /**
     * The new card goes into both lists: creditCards for display and addedCreditCards so a reload
     * keeps it. It becomes the selection at once.
     */
    private void addCreditCard(AddCreditCardPaymentMethod creditCard) {
        CreditCard cc = buildCreditCard(getResources(), creditCard);
        if (cc != null) {
            addedCreditCards.add(cc);
            creditCards.add(cc);
            setSelectedCreditCard(cc);
            // if a CC is selected, PayInStore is toggled off
            payInStoreSelected = false;
            // check the visibility of the Tip widget, depending on user's action above
            updateTipVisibility();
            updatePaymentSection();
        }
    }

    /**
     * Amounts include each card's tip share, and updatePaymentSection zeroes unselected cards
     * before this runs, so in practice only selected cards reduce the total. Example: total 20
     * plus tip 3 is 23; cards carrying 10 and 5 leave 8.00.
     */
    private double getRemainingAmount() {
        // get value of the Basket Total (plus tip),
        // subtract the prices of any gift cards that might be applied
        // result in the remaining amount is a value need to be charged to credit card
        double remaining = getTotalWithTip();
        for (int i = 0; i < storeValueCards.size(); i++) {
            StoreValueCard storeValueCard = storeValueCards.get(i);
            remaining = remaining - storeValueCard.getAmount();
        }
        return MoneyUtils.round(remaining, 2);
    }

    /**
     * Signed-in users give the number typed into the user view, guests the contact number of their
     * guest profile, and anyone else an empty string.
     */
    private String getContactPhoneNumber() {
        if (SessionManager.getInstance().isAuthenticated()) {
            return binding.userView.getPhoneNumber();
        } else if (getGuestUser() != null) {
            return getGuestUser().getContactNumber();
        }
        return "";
    }

    /**
     * A coupon line appears only when the coupon discount is at least one cent. The amount shown
     * is the coupon discount, as on the basket screen.
     */
    private PromoCode createCouponSummary(Basket basket) {
        // Example: a discount of 0.005 gives no coupon line, so basket.coupon is read only when a
        // discount of a cent or more exists.
        if (basket.couponDiscount >= 0.01) {
            return new PromoCode(basket.coupon.couponCode, basket.couponDiscount);
        }
        return null;
    }

    /**
     * Returns the first custom field whose label matches case-insensitively, or null when there is
     * no basket or no such field.
     */
    private BasketCustomField findSmsOptInField() {
        Basket basket = getBasket();
        if (basket != null) {
            for (BasketCustomField customField : basket.customFields) {
                if (customField.getLabel().equalsIgnoreCase("SMS Opt-In")) {
                    return customField;
                }
            }
        }
        return null;
    }

    /**
     * Only the first scheme of the credit card type decides the answer; later schemes of that type
     * are ignored. With none, the answer is false.
     */
    private boolean isAddressVerificationRequired(@NonNull final List<BillingScheme> billingScheme) {
        for (BillingScheme scheme : billingScheme) {
            if (scheme.type.equals(AppUtils.creditCardType)) {
                return scheme.supportsfulladdressverification;
            }
        }
        return false;
    }

    private boolean hasCreditCardScheme(@NonNull final List<BillingScheme> billingSchemes) {
        return hasBillingScheme(billingSchemes, BasketApi.paymentTypeCreditCard);
    }

    private boolean hasGiftCardScheme(@NonNull final List<BillingScheme> billingSchemes) {
        return hasBillingScheme(billingSchemes, BasketApi.paymentTypeGiftCard);
    }

    private boolean hasPayInStoreScheme(@NonNull final List<BillingScheme> billingSchemes) {
        return hasBillingScheme(billingSchemes, BasketApi.paymentTypePayInStore);
    }

    /**
     * The type must match exactly, case included; an empty list gives false.
     */
    private boolean hasBillingScheme(@NonNull final List<BillingScheme> billingSchemes, @NonNull final String type) {
        for (BillingScheme scheme : billingSchemes) {
            if (scheme.type.equals(type)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Make sure there's a basket present, otherwise navigate elsewhere
     *
     * @return true if a basket is present
     */
    private boolean ensureBasketPresent() {
        // Callers treat false as a signal to skip all setup, because the navigation leaves this
        // screen.
        if (getBasket() == null) {
            NavController navController = NavHostFragment.findNavController(this);
            navController.navigate(CheckoutDirections.getCheckoutAction());
            return false;
        }
        return true;
    }

    /**
     * Registers the action bar setup as a lifecycle observer, once per fragment instance, with a
     * text title and a close icon.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // configure the action bar
        getLifecycle().addObserver(new DashboardConfigFragmentHelper(this, new DashboardConfig(
                DashboardConfig.TitleType.TEXT,
                getString(R.string.checkoutTitle),
                DashboardConfig.NavigationIconType.CLOSE,
                getString(R.string.view_info_accessibility_back_to_my_basket),
                false,
                false
        )));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentCheckoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (paymentLoadSubscription != null) {
            paymentLoadSubscription.unsubscribe();
        }
        if (orderSubscription != null) {
            orderSubscription.unsubscribe();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        // setupPaymentSection must run before loadPaymentMethods, because the load callback calls
        // updatePaymentSection, and that uses the adapter built during setup.
        if (ensureBasketPresent()) {
            setupPaymentSection();
            loadPaymentMethods();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each emitted basket refreshes the phone and SMS opt-in section; the null a placed order
        // leaves is skipped.
        stateSubscription = BasketManager.getInstance().observeBasket().filter(basket -> basket != null).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::onBasketUpdated);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (stateSubscription != null) {
            stateSubscription.unsubscribe();
            stateSubscription = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads basket.favoriteOrder on each resume so the icon matches the basket; nothing
        // happens before the menu has been created.
        updateFavoriteIcon();
    }

    /**
     * The emitted basket is ignored; updatePhoneSection reads the current basket from
     * BasketManager itself.
     */
    private void onBasketUpdated(Basket resource) {
        updatePhoneSection();
    }

    private void onPlaceOrderClicked(View view) {
        validateAndPlaceOrder();
    }

    /**
     * Returns null for a logged-in user, so callers use a non-null result to mean a guest
     * checkout.
     */
    private CustomerProfile getGuestUser() {
        if (!DrabeLioApplication.isLoggedIn()) {
            return binding.guestView.getGuestUser();
        }
        return null;
    }

    /**
     * The background step overwrites the scheme flags and both card lists; the callback then sorts
     * the gift cards before selecting them, because the selection flags are keyed by position. A
     * load error is shown, yet the list is still rebuilt from whatever the lists hold.
     */
    private void loadPaymentMethods() {
        LottieLoadingDialog.showLoading(requireActivity(), getString(R.string.pleaseWait));
        paymentLoadSubscription = TaskRunner.runAsyncWithCallback(new TaskRunner.ThrowingRunnable() {
            @Override
            public void run() {

                final List<BillingScheme> billingSchemes = BasketManager.getInstance().getBillingSchemes();
                creditCardsEnabled = hasCreditCardScheme(billingSchemes);
                addressVerificationRequired = isAddressVerificationRequired(billingSchemes);
                giftCardsEnabled = hasGiftCardScheme(billingSchemes);
                payInStoreEnabled = hasPayInStoreScheme(billingSchemes);
                // Saved cards come first, then the cards added in this session, so a card added
                // locally and not saved on file still shows after a reload.
                creditCards.clear();
                storeValueCards.clear();
                creditCards.addAll(BasketManager.getInstance().getCreditCards());
                storeValueCards.addAll(BasketManager.getInstance().getStoreValueCards());

                // keep track of newly added cards (in this session only)
                creditCards.addAll(addedCreditCards);
                storeValueCards.addAll(addedStoreValueCards);
            }
        }, new TaskRunner.ErrorCallback() {
            @Override
            public void onComplete(Throwable error) {
                LottieLoadingDialog.dismissInstance();
                if (error != null) {
                    AppUtils.showThrowable(requireActivity(), error);
                }
                sortGiftCards();
                selectAllGiftCards();
                // A selection that is still in the list is kept, or else the first card is chosen.
                // With no credit cards at all, the selection is left unchanged.
                if (creditCards.size() > 0) {
                    if (!creditCards.contains(selectedCreditCard)) {
                        setSelectedCreditCard(creditCards.get(0));
                    }
                }
                updatePaymentSection();
            }
        });
    }

    /**
     * The button is only dimmed by updatePlaceOrderAlpha and stays clickable, so the same rule is
     * checked again here before the guest form is validated. An invalid guest field is scrolled
     * into view instead of submitting.
     */
    private void validateAndPlaceOrder() {
        // check PayInStore not selected but there is 0 value in credit card, gift card
        // which results in amountOwed > 0, means trying to place an order with no selected payment
        if (!payInStoreSelected && getAmountOwed() > 0 && selectedCreditCard == null) {
            AlertDialogs.showAlert(requireActivity(), getString(R.string.selectAnotherPayment), getString(R.string.insufficientFunds));
            return;
        }

        View firstInvalidField = binding.guestView.findFirstInvalidLayout();
        if (firstInvalidField != null) {
            scrollToView(firstInvalidField);
        } else {
            submitOrder();
        }
    }

    /**
     * The loading dialog opens before the guest phone check, so that failure path has to dismiss
     * it before showing its own alert.
     */
    private void submitOrder() {
        LottieLoadingDialog.showLoading(requireActivity(), getString(R.string.processOrderMessage));
        final Basket basket = getBasket();
        final Store store = basket.store;

        final Activity activity = requireActivity();
        // Only guests have a guest profile, so signed-in users skip the phone check here.
        if (getGuestUser() != null && !validatePhoneNumber(true)) {
            DialogInterface.OnClickListener clickListener = (dialog, which) -> {
                dialog.dismiss();
            };

            LottieLoadingDialog.dismissInstance();
            AlertDialogs.show(requireActivity(), getString(R.string.message_error_phone_required), getString(R.string.message_error_phone_required_title), getString(R.string.got_it), clickListener, null, true);
            return;
        }

        orderSubscription = TaskRunner.runAsyncWithCallback(new TaskRunner.ThrowingRunnable() {
            @Override
            public void run() throws DrabeLioException, JSONException {
                // The guest profile is captured before checkout, so the success handler can pass
                // it to the next screen and use its email when the session has no user.
                final CustomerProfile fallbackProfile;
                if (!SessionManager.getInstance().isAuthenticated()) {
                    fallbackProfile = getGuestUser();
                } else {
                    fallbackProfile = null;
                }

                RecentOrder order;
                // If total is zero then go for straight checkout
                if (getTotalWithTip() == 0) {
                    order = BasketManager.getInstance().checkout();
                } else {
                    // Keeps the selected cards that carry a positive amount or tip. Example: a
                    // selected card whose whole share went to other cards has amount 0 and is left
                    // out. toList emits a single list, so the default is used only if nothing is
                    // emitted.
                    List<StoreValueCard> cards = Observable.from(storeValueCards)
                            .filter(new rx.functions.Func1<StoreValueCard, Boolean>() {
                                @Override
                                public Boolean call(StoreValueCard storeValueCard) {
                                    return storeValueCard.isSelected() && (storeValueCard.getAmount() > 0 || storeValueCard.getTip() > 0);
                                }
                            }).toList().toBlocking().singleOrDefault(new ArrayList<StoreValueCard>());

                    BasketManager.getInstance().storePhoneNumber(getContactPhoneNumber());
                    // The tip is sent only when the store supports tips, a tip percentage is set
                    // and pay in store is off.
                    if (store.isSupportsTips() && (basket.tipPercentage > 0) && !isPayInStoreSelected()) {
                        BasketManager.getInstance().setTip(basket.tipPercentage);
                    }

                    // Pay in store wins over cards. Otherwise any gift card goes through the
                    // gift-card call, together with the selected credit card, which may be null;
                    // if there is no gift card, the credit card alone is used.
                    if (payInStoreSelected) {
                        order = BasketManager.getInstance().checkoutWithPayment(fallbackProfile);
                    } else if (cards.size() > 0) {
                        order = BasketManager.getInstance().checkoutWithStoreValueCards(cards, selectedCreditCard, fallbackProfile);
                    } else {
                        order = BasketManager.getInstance().checkoutWithCard(selectedCreditCard, fallbackProfile);
                    }
                }
                // A final copy so the main-thread callback can read the order.
                final RecentOrder placedOrder = order;

                TaskRunner.notifyMainThread(new TaskRunner.ErrorCallback() {
                    @Override
                    public void onComplete(Throwable error) {
                        LottieLoadingDialog.dismissInstance();
                        // A guest has no session user, so the guest profile supplies the email for
                        // the purchase event.
                        CustomerProfile profile = SessionManager.getInstance().getUser();
                        if (profile == null) {
                            profile = fallbackProfile;
                        }

                        AnalyticsTracker.getInstance()
                                .logEcommercePurchase(
                                        basket.basketId, placedOrder.orderId, basket.products.toString(), store.getName(), store.getStoreId(), "",
                                        basket.subtotal, basket.tip, basket.salesTax, basket.discount, basket.deliveryFee,
                                        basket.total, profile.getEmailAddress()
                                );
                        // The purchase is logged before this check, so it is recorded even when
                        // the fragment is no longer attached; only navigation needs a host.
                        if (!isAdded()) {
                            return;
                        }
                        NavController navController = NavHostFragment.findNavController(CheckoutFragment.this);
                        // The success screen gets the store, the placed order and the basket
                        // wrapped as parcels, plus the guest profile, which is null for signed-in
                        // users.
                        CheckoutDirections.CheckoutSuccessDirections successActionDeliveryMode = CheckoutDirections.newCheckoutSuccessDirections(
                                Parcels.wrap(store),
                                Parcels.wrap(placedOrder),
                                Parcels.wrap(basket)
                        );
                        successActionDeliveryMode.setGuestUser(Parcels.wrap(fallbackProfile));
                        navController.navigate(successActionDeliveryMode);
                    }
                });
            }
        }, new TaskRunner.ErrorCallback() {
            @Override
            public void onComplete(Throwable error) {
                // On failure the error is shown. If a tip may have been sent, a second background
                // task sets the tip back to 0 before the views refresh, so the next attempt starts
                // with no tip left on the basket.
                LottieLoadingDialog.dismissInstance();
                if (error != null) {
                    AppUtils.showThrowable(requireActivity(), error);

                    if (store.isSupportsTips() && basket.tipPercentage > 0) {
                        LottieLoadingDialog.showLoading(activity, getString(R.string.pleaseWait));
                        TaskRunner.runAsyncWithCallback(
                                new TaskRunner.ThrowingRunnable() {
                                    @Override
                                    public void run() {
                                        // reset dangling tips
                                        BasketManager.getInstance().setTip(0.0);
                                    }
                                }, new TaskRunner.ErrorCallback() {
                                    @Override
                                    public void onComplete(Throwable error) {
                                        LottieLoadingDialog.dismissInstance();
                                        refreshBasketViews();
                                    }
                                }
                        );
                    } else {
                        refreshBasketViews();
                    }
                }
            }
        });
    }

    /**
     * Saves the favorite on a background thread; on success only the menu icon is refreshed, and
     * on error it is shown.
     */
    private void applyFavoriteOrder(FavoriteOrder favoriteOrder) {
        LottieLoadingDialog.showLoading(requireActivity(), getString(R.string.pleaseWait));
        TaskRunner.runAsyncWithCallback(new TaskRunner.ThrowingRunnable() {
            @Override
            public void run() {
                OrderManager.getInstance().saveFavoriteOrder(favoriteOrder);
            }
        }, new TaskRunner.ErrorCallback() {
            @Override
            public void onComplete(Throwable error) {
                LottieLoadingDialog.dismissInstance();
                if (error != null) {
                    AppUtils.showThrowable(requireActivity(), error);
                } else {
                    updateFavoriteIcon();
                }
            }
        });
    }

    /**
     * Scrolls the outer scroll view to the field's top offset and moves focus there so the user
     * sees what needs fixing.
     */
    private void scrollToView(final View view) {
        NestedScrollView scrollView = getView().findViewById(R.id.scrollView);
        scrollView.smoothScrollTo(0, view.getTop());
        view.requestFocus();
    }

    /**
     * Listeners are set again on every call because the binding is new with each view; only the
     * adapter and its listener are kept from earlier views.
     */
    private void setupPaymentSection() {
        binding.processOrderButton.setActivated(true);
        binding.processOrderButton.setOnClickListener(view -> onPlaceOrderClicked(view));
        binding.guestView.setListener(new ActivityAuthListener(requireActivity()));
        binding.userView.setListener(new SignOutListener(NavHostFragment.findNavController(this)));

        // The adapter outlives view recreation. When it already exists, it is told to redraw and is
        // attached to the new recycler view.
        if (creditCardAdapter == null) {
            creditCardAdapter = new CreditCardAdapter();
            creditCardAdapter.setListener(new CreditCardAdapter.Listener() {
                @Override
                public void onAddCard() {
                    Intent intent = AddCreditCardActivity.newIntent(requireContext(), addressVerificationRequired);
                    startActivityForResult(intent, REQUEST_ADD_CREDIT_CARD);
                }

                @Override
                public void onCreditCardSelected(CreditCard creditCard) {
                    // Pay in store is cleared first, because updatePaymentSection would otherwise
                    // drop the card just chosen.
                    payInStoreSelected = false;
                    setSelectedCreditCard(creditCard);
                    updateTipVisibility();
                    updatePaymentSection();
                }

                @Override
                public void onPayInStoreSelected(boolean payInStoreSelected) {
                    if (payInStoreSelected) {
                        if (getTip() > 0.0) {
                            AlertDialogs.show(
                                    requireActivity(),
                                    getString(R.string.tips_disabled_for_pay_in_store_non_zero_tip),
                                    null,
                                    getString(R.string.tips_disabled_for_pay_in_store_cta),
                                    (d, wh) -> {}, null,
                                    true
                            );
                            // Only the local basket object loses its tip here; submitOrder does
                            // not send a tip while pay in store is selected.
                            getBasket().setTip(0.0);
                        } else {
                            AlertDialogs.show(
                                    requireActivity(),
                                    getString(R.string.tips_disabled_for_pay_in_store),
                                    null,
                                    getString(R.string.tips_disabled_for_pay_in_store_cta),
                                    (d, wh) -> {}, null,
                                    true
                            );
                        }
                    }

                    CheckoutFragment.this.payInStoreSelected = payInStoreSelected;
                    // if PayInStore is selected, current credit card selection is reset
                    setSelectedCreditCard(null);
                    // check the visibility of the Tip widget, depending on user's action above
                    updateTipVisibility();
                    updatePaymentSection();
                    // The order total is redrawn as well, because the tip shown in it may have
                    // just become zero.
                    updateOrderTotal();
                }

                @Override
                public void onGiftCardSelected(StoreValueCard storeValueCard) {
                    payInStoreSelected = false;
                    // Toggles the flag at the card's position, found with indexOf;
                    // updatePaymentSection then spreads the amounts again over the new selection.
                    int index = storeValueCards.indexOf(storeValueCard);
                    if (selectedCardFlags.get(index)) {
                        selectedCardFlags.delete(index);
                    } else {
                        selectedCardFlags.put(index, true);
                    }
                    updatePaymentSection();
                }

                @Override
                public void onAddPaymentMethod() {
                    Intent intent = AddPaymentMethodActivity.createIntent(
                            requireContext(),
                            new AddPaymentMethodActivity.Arguments(true, true, addressVerificationRequired)
                    );
                    // The result comes back under REQUEST_ADD_PAYMENT_METHOD and is handled in
                    // onActivityResult.
                    startActivityForResult(intent, REQUEST_ADD_PAYMENT_METHOD);
                }
            });
        } else {
            // The reused adapter keeps its data, so a redraw is enough before it is attached to
            // the new recycler view.
            creditCardAdapter.notifyDataSetChanged();
        }
        binding.cardRecycler.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        binding.cardRecycler.setAdapter(creditCardAdapter);
        // Nested scrolling is turned off so the list moves with the outer scroll view instead of
        // scrolling on its own.
        binding.cardRecycler.setNestedScrollingEnabled(false);
        binding.cardRecycler.setFocusable(false);

        Basket basket = getBasket();
        if (null != basket) {
            // -1 stands for no reward; only the first applied reward is reported.
            long rewardId = -1;
            List<LoyaltyReward> loyaltyRewards = basket.appliedRewards;
            if (loyaltyRewards.size() > 0) {
                rewardId = loyaltyRewards.get(0).getRewardId();
            }

            // update the initial Tip value from Basket
            basket.setTip(basket.tipPercentage);
            AnalyticsTracker.getInstance().logBeginCheckout(
                    basket.products.toString(),
                    basket.store.getStoreId(),
                    basket.store.getName(),
                    rewardId,
                    basket.subtotal,
                    basket.total,
                    basket.discount
            );
        }

        // refresh
        refreshBasketViews();
    }

    private boolean isPayInStoreSelected() {
        return payInStoreSelected;
    }

    /**
     * The card number must have at least four characters, or the suffix substring throws. The
     * expiration is the year, a hyphen, then the month as the payment method gives them, and the
     * address fields are copied only when the method carries AVS data.
     */
    private static CreditCard buildCreditCard(@NonNull final Resources resources, @NonNull final AddCreditCardPaymentMethod paymentMethod) {
        CreditCard creditCard = new CreditCard();
        creditCard.setCardnumber(paymentMethod.getCardNumber());
        creditCard.setCardType(paymentMethod.getCardType());
        creditCard.setExpirymonth(paymentMethod.getExpirationMonth());
        creditCard.setExpiryyear(paymentMethod.getExpirationYear());
        creditCard.setCvv(paymentMethod.getCvvCode());
        creditCard.setZip(paymentMethod.getZipCode());
        creditCard.setCardSuffix(paymentMethod.getCardNumber().substring(paymentMethod.getCardNumber().length() - 4));
        creditCard.setExpiration(paymentMethod.getExpirationYear() + "-" + paymentMethod.getExpirationMonth());
        creditCard.setDescription(resources.getString(R.string.checkout_credit_card_name, creditCard.getCardType(), creditCard.getCardSuffix()));
        creditCard.setSaveOnFile(paymentMethod.getSave());

        final AvsFields avsFields = paymentMethod.getAvsFields();
        if (avsFields != null) {
            creditCard.setFirstName(avsFields.getFirstName());
            creditCard.setLastName(avsFields.getLastName());
            creditCard.setAddress1(avsFields.getAddress1());
            creditCard.setAddress2(avsFields.getAddress2());
            creditCard.setCity(avsFields.getCity());
            creditCard.setState(avsFields.getState());
        }
        return creditCard;
    }

    /**
     * Totals come from the current basket; the figure shown includes the tip, and the coupon line
     * may be null.
     */
    private void updateOrderTotal() {
        Basket basket = getBasket();
        OrderTotalView view = getView().findViewById(R.id.basketOrderTotal);
        view.setData(new OrderTotalData(
                basket.subtotal, null, basket.salesTax, getTotalWithTip(),
                getTip(), basket.deliveryFee, createCouponSummary(basket))
        );
    }

    /**
     * A filled icon marks a basket that already has a favorite; nothing happens until the menu
     * item exists.
     */
    private void updateFavoriteIcon() {
        if (favoriteMenuItem != null) {
            Basket basket = BasketManager.getInstance().getBasket();
            if (basket != null && basket.favoriteOrder != null) {
                favoriteMenuItem.setIcon(R.drawable.ic_favorite_filled);
            } else {
                favoriteMenuItem.setIcon(R.drawable.ic_favorite_empty);
            }
        }
    }

    private void logBasketAnalytics() {
        Basket basket = getBasket();
        if (basket == null) {
            return;
        }
        BasketProvider basketProvider = new BasketProvider();
        DeliveryModeType appDeliveryMode = basketProvider.getDeliveryMode().apiMode;
        PickupTime appPickupMode = basket.isAsapOrder ? PickupTime.ASAP : PickupTime.LATER;

        if (appDeliveryMode == DeliveryModeType.DISPATCH) {
            ParcelDeliveryAddress deliveryAddress = basket.deliveryAddress;
            if (deliveryAddress != null) {
                DeliveryAddressFormatKt.completeDeliveryAddress(deliveryAddress);
                return;
            }
        }
        basket.store.getAddress().getStreet();
    }

    /**
     * Only dims the button. Example: total 23, gift cards covering 15 and no credit card selected
     * leave 8 owed, so the alpha drops to 0.5.
     */
    public void updatePlaceOrderAlpha() {
        Basket basket = getBasket();
        if (basket == null) {
            return;
        }

        double amountOwed = getAmountOwed();
        // if PayInStore is not selected, and there is non-zero amount needs to be charged,
        // going through credit card, but no CC is selected, prevent the user to place an order
        if (!payInStoreSelected && amountOwed > 0 && selectedCreditCard == null) {
            binding.processOrderButton.setAlpha(0.5f);
        } else {
            binding.processOrderButton.setAlpha(1f);
        }
    }

    // only the last digits of a card number go to the log
    private static String maskCardNumber(String cardNumber) {
        // Null or short numbers give the mask alone, for example "1234" becomes "****", while
        // "1234567890" becomes "****7890".
        if (cardNumber == null || cardNumber.length() <= 4) {
            return "****";
        }
        return "****" + cardNumber.substring(cardNumber.length() - 4);
    }

    /**
     * First makes the card objects match the selection state, then rebuilds the adapter rows in a
     * fixed order: gift card header and cards, credit card header and cards, pay in store, then
     * one add entry.
     */
    public void updatePaymentSection() {
        timber.log.Timber.d("updatePaymentSection() [cc, gc, ps, avs] = [%b, %b, %b, %b]", creditCardsEnabled, giftCardsEnabled, payInStoreEnabled, addressVerificationRequired);
        timber.log.Timber.d(
                "updatePaymentSection() CC = [%s] GC = [%s] added CC = [%s]",
                CollectionUtils.joinToString(creditCards),
                CollectionUtils.joinToString(storeValueCards, storeValueCard -> "StoreValueCard(" + maskCardNumber(storeValueCard.getCardNumber()) + ", " + storeValueCard.getBalance() + ")"),
                CollectionUtils.joinToString(addedCreditCards)
        );
        timber.log.Timber.d("updatePaymentSection() isPS selected = %b current CC = %s", payInStoreSelected, selectedCreditCard);

        // reset the states of gift cards, credit cards
        if (payInStoreSelected) {
            selectedCreditCard = null;
            selectedCardFlags.clear();
            for (int index = 0; index < storeValueCards.size(); index++) {
                StoreValueCard storeValueCard = storeValueCards.get(index);
                storeValueCard.setAmount(0.0);
                storeValueCard.setTip(0.0);
                storeValueCard.setSelected(false);
            }
            for (CreditCard creditCard : creditCards) {
                creditCard.setSelected(false);
            }
        } else {
            // Selected gift cards keep their flag, and all others lose amount, tip and selection;
            // among credit cards only selectedCreditCard stays marked.
            for (int index = 0; index < storeValueCards.size(); index++) {
                StoreValueCard storeValueCard = storeValueCards.get(index);
                if (selectedCardFlags.get(index)) {
                    storeValueCard.setSelected(true);
                } else {
                    storeValueCard.setAmount(0.0);
                    storeValueCard.setTip(0.0);
                    storeValueCard.setSelected(false);
                }
            }
            for (CreditCard creditCard : creditCards) {
                if (creditCard.equals(selectedCreditCard)) {
                    creditCard.setSelected(true);
                } else {
                    creditCard.setAmount(0.0);
                    creditCard.setTip(0.0);
                    creditCard.setSelected(false);
                }
            }
            // Runs after the flags are set, so the amounts reflect the current selection.
            distributeCardAmounts();
        }

        List<CardViewItem> listCardViewItems = new ArrayList<>();
        if (giftCardsEnabled) {
            List<CardViewItem> cardViewItems = new ArrayList<>();
            for (StoreValueCard gc : storeValueCards) {
                cardViewItems.add(new CardViewItem.GiftCardViewItem(gc));
            }
            // A header is added only when its section has at least one card.
            if (!cardViewItems.isEmpty()) {
                cardViewItems.add(0, CardViewItem.GiftCardsHeader.INSTANCE);
            }
            listCardViewItems.addAll(cardViewItems);
        }

        if (creditCardsEnabled) {
            List<CardViewItem> cardViewItems = new ArrayList<>();
            for (CreditCard cc : creditCards) {
                cardViewItems.add(new CardViewItem.CreditCardViewItem(cc));
            }
            if (!cardViewItems.isEmpty()) {
                cardViewItems.add(0, CardViewItem.CreditCardsHeader.INSTANCE);
            }
            listCardViewItems.addAll(cardViewItems);
        }

        if (payInStoreEnabled) {
            listCardViewItems.add(new CardViewItem.PayInStoreViewItem(payInStoreSelected));
        }

        // entry for adding a new payment method
        if (creditCardsEnabled && giftCardsEnabled) {
            listCardViewItems.add(CardViewItem.AddPaymentMethodViewItem.INSTANCE);
        } else if (creditCardsEnabled) {
            listCardViewItems.add(CardViewItem.AddCreditCardViewItem.INSTANCE);
        }

        creditCardAdapter.setData(listCardViewItems);
        updatePlaceOrderAlpha();
    }

    /* refresh every view at top of payment section, related to Basket */
    public void refreshBasketViews() {
        if (getBasket() == null) {
            return;
        }
        updateTipVisibility();
        updatePhoneSection();
        updateOrderTotal();
        updatePaymentSection();
        logBasketAnalytics();
    }

    /**
     * Walks the gift cards in list order, which is ascending balance after sortGiftCards, and
     * fills the basket total from the selected ones. The tip loop starts at the card where the
     * total ran out and uses each card's leftover balance. Example: total 20, tip 3, one selected
     * card of balance 20 takes 20, has nothing left for the tip, so the credit card gets amount 3
     * with tip 3.
     */
    public void distributeCardAmounts() {
        for (StoreValueCard storeValueCard : storeValueCards) {
            storeValueCard.setAmount(0.0);
            storeValueCard.setTip(0.0);
        }

        double total = getTotal();
        double tip = getTip();
        int index = 0;

        // first deal with non-tip split
        while (total > 0 && index < storeValueCards.size()) {
            StoreValueCard storeValueCard = storeValueCards.get(index);
            if (selectedCardFlags.get(index)) {
                double available = Math.min(total, storeValueCard.getBalance());
                total -= available;
                storeValueCard.setAmount(MoneyUtils.roundMoney(available));
            }
            if (total <= 0) {
                break;
            } else {
                index++;
            }
        }

        // then deal with tip split
        while (tip > 0 && index < storeValueCards.size()) {
            StoreValueCard storeValueCard = storeValueCards.get(index);
            if (selectedCardFlags.get(index)) {
                double available = Math.min(tip, storeValueCard.getBalance() - storeValueCard.getAmount());
                tip -= available;
                storeValueCard.setTip(MoneyUtils.roundMoney(available));
                storeValueCard.setAmount(MoneyUtils.roundMoney(storeValueCard.getAmount() + storeValueCard.getTip()));
            }
            index++;
        }

        // Whatever total and tip remain go to the chosen credit card. With none chosen,
        // getRemainingAmount reports that remainder as still owed.
        if (this.selectedCreditCard != null) {
            selectedCreditCard.setAmount(MoneyUtils.roundMoney(total + tip));
            selectedCreditCard.setTip(MoneyUtils.roundMoney(tip));
        }

        creditCardAdapter.notifyDataSetChanged();
    }

    /**
     * Returns 0.0 when there is no basket.
     */
    public double getTip() {
        Basket basket = getBasket();
        double tip = 0.0;
        if (basket != null) {
            tip = basket.tip;
        }
        return tip;
    }

    public double getTotal() {
        Basket basket = getBasket();
        double total = 0.0;
        if (basket != null) {
            total = basket.total;
        }
        return total;
    }

    /**
     * Adds the tip to the basket total, so the total read in this code leaves the tip out; 0.0
     * with no basket.
     */
    public double getTotalWithTip() {
        Basket basket = getBasket();
        double total = 0.0;
        if (basket != null) {
            total = basket.total + basket.tip;
        }
        return total;
    }

    /**
     * Any chosen credit card counts as covering the rest, so the owed amount is 0.
     */
    public double getAmountOwed() {
        if (selectedCreditCard != null) {
            return 0.0;
        }
        return getRemainingAmount();
    }

    /**
     * Can return null, so callers that run without a basket present check for it.
     */
    public Basket getBasket() {
        return BasketManager.getInstance().getBasket();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for every result, whatever the request code or outcome.
        AppUtils.adjustSoftInput(requireActivity());

        if (resultCode == Activity.RESULT_OK && (
                requestCode == REQUEST_ADD_PAYMENT_METHOD ||
                        requestCode == REQUEST_ADD_CREDIT_CARD ||
                        requestCode == REQUEST_ADD_GIFT_CARD
        )) {

            // A successful result for these codes must carry the parcelable; a missing one ends in
            // the IllegalStateException below.
            AddPaymentMethodResult result = data.getExtras().getParcelable("AddPaymentMethodResult");
            timber.log.Timber.d("onActivityResult(...) result = %s", result);

            if (result == null) {
                throw new IllegalStateException("result = null");
            }

            if (result.getPaymentMethod() instanceof NewGiftCardPaymentMethod) {
                NewGiftCardPaymentMethod newGiftCard = (NewGiftCardPaymentMethod) result.getPaymentMethod();
                StoreValueCard storeValueCard = new StoreValueCard();
                storeValueCard.setCardNumber(newGiftCard.getCardNumber());
                storeValueCard.setCardPin(newGiftCard.getCardPin());
                storeValueCard.setBalance(newGiftCard.getBalance());
                storeValueCard.setSaveOnFile(newGiftCard.getSaveOnfile());
                // add new card to the gift cards list, and keep it for reloads (in this session only)
                storeValueCards.add(storeValueCard);
                addedStoreValueCards.add(storeValueCard);
                // automatically select the card
                selectedCardFlags.append(storeValueCards.size() - 1, true);
                // update visibility and related data and views
                updateTipVisibility();
                updatePlaceOrderAlpha();
                updatePaymentSection();
                // track the added gift card
                AnalyticsTracker.getInstance().logAddPaymentInfo("giftcard");
            } else if (result.getPaymentMethod() instanceof AddCreditCardPaymentMethod) {
                addCreditCard((AddCreditCardPaymentMethod) result.getPaymentMethod());
                // track the added credit card
                AnalyticsTracker.getInstance().logAddPaymentInfo("creditcard");
            }
        } else {
            // Cancelled results and other request codes, the favorite screen's code included, go
            // to the superclass.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.checkout_favorite, menu);
        // Kept so updateFavoriteIcon can change the icon later; until this runs it is null.
        favoriteMenuItem = menu.findItem(R.id.addFavorite);
        updateFavoriteIcon();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.addFavorite: {
                onFavoriteClicked();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Selects every gift card, spreads the amounts, then deselects any card that got neither an
     * amount nor a tip. Example: total 10 over balances 4, 8 and 20 gives 4 and 6 to the first
     * two, and the third card is deselected.
     */
    protected void selectAllGiftCards() {
        for (int index = 0; index < storeValueCards.size(); index++) {
            selectedCardFlags.put(index, true);
        }
        distributeCardAmounts();
        for (int index = 0; index < storeValueCards.size(); index++) {
            StoreValueCard storeValueCard = storeValueCards.get(index);
            if (storeValueCard.getAmount() == 0.0 && storeValueCard.getTip() == 0.0) {
                selectedCardFlags.delete(index);
            }
        }
    }

    /**
     * Sorts by ascending balance so smaller cards are used first, then rebuilds each position's
     * flag from the card's own selected state, since the positions have moved.
     */
    protected void sortGiftCards() {
        class ValueComparator implements Comparator<StoreValueCard> {
            @Override
            public int compare(StoreValueCard lhs, StoreValueCard rhs) {
                return Double.compare(lhs.getBalance(), rhs.getBalance());
            }
        }

        Collections.sort(storeValueCards, new ValueComparator());
        for (int index = 0; index < storeValueCards.size(); index++) {
            StoreValueCard storeValueCard = storeValueCards.get(index);
            if (storeValueCard.isSelected()) {
                selectedCardFlags.put(index, true);
            } else {
                selectedCardFlags.delete(index);
            }
        }
    }

    /**
     * Only stores the reference; the card objects' selected flags change only when
     * updatePaymentSection runs.
     */
    public void setSelectedCreditCard(CreditCard selectedCreditCard) {
        this.selectedCreditCard = selectedCreditCard;
    }

    /**
     * Used by the guest view: the primary action opens log-in and the secondary opens sign-up,
     * both tagged with the checkout source.
     */
    private static class ActivityAuthListener implements CheckoutActionListener {

        private Activity activity;

        ActivityAuthListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onPrimaryAction() {
            AppLogInActivity.Companion.start(activity, AuthSource.CHECKOUT);
        }

        @Override
        public void onSecondaryAction() {
            AppSignUpActivity.Companion.startFrom(activity, AuthSource.CHECKOUT);
        }
    }

    /**
     * Used by the user view: the basket is deleted, the user is signed out, and then the screen
     * leaves through the same action used when no basket is present.
     */
    private static class SignOutListener implements DismissListener {

        private NavController navController;

        SignOutListener(NavController navController) {
            this.navController = navController;
        }

        @Override
        public void onDismiss() {
            BasketManager.getInstance().deleteBasket();
            DrabeLioApplication.getAppComponent().getUserRepositoryRx().signOut();
            navController.navigate(CheckoutDirections.getCheckoutAction());
        }
    }
}
