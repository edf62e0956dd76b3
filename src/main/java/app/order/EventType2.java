/*
 * Lists the event kinds, each paired with an event name string that is spelled exactly like the
 * constant's own name, so name() and eventName start out equal for every constant.
 */
package app.order;

public enum EventType2 {
    UserAuthenticated("UserAuthenticated"),
    StoresUpdated("StoresUpdated"),
    CardsUpdated("CardsUpdated"),
    NewsItemsUpdated("NewsItemsUpdated"),
    RewardsUpdated("RewardsUpdated"),
    AccountStatusUpdated("AccountStatusUpdated"),
    OrdersUpdated("OrdersUpdated"),
    OrderCancelled("OrderCancelled"),
    BasketCreated("BasketCreated"),
    BasketDeleted("BasketDeleted"),
    BasketUpdated("BasketUpdated"),
    BasketStoreChanged("BasketStoreChanged"),
    BasketSubmitted("BasketSubmitted"),
    MetaDataUpdated("MetaDataUpdated"),
    PromotionsUpdated("PromotionsUpdated"),
    AuthFailure("AuthFailure"),
    DataDownloaded("DataDownloaded"),
    AccountHistoryUpdated("AccountHistoryUpdated"),
    LoyaltyRedemptionUpdated("LoyaltyRedemptionUpdated"),
    BasketClosed("BasketClosed"),
    RichMessagesUpdated("RichMessagesUpdated"),
    StoreCardInvitesUpdated("StoreCardInvitesUpdated"),
    PendingGiftCardStopped("PendingGiftCardStopped"),
    BirthdayClubMembersUpdated("BirthdayClubMembersUpdated"),
    UserOffersUpdated("UserOffersUpdated"),
    UserUnAuthenticatedDownloadStopped("UserUnAuthenticatedDownloadStopped"),
    MenuDownloaded("MenuDownloaded"),
    BasketContinueOrder("BasketContinueOrder"),
    CreditCardUpdated("CreditCardUpdated"),
    RewardReadStatusUpdated("RewardReadStatusUpdated"),
    NewsReadStatusUpdated("NewsReadStatusUpdated"),
    ModifierMaxSelectsExceeded("ModifierMaxSelectsExceeded");

    /**
     * Public and not final, so any code holding a constant can reassign it; after that, eventName
     * and name() would no longer agree for that constant across the whole program.
     */
    public String eventName;

    /**
     * Stores the given string as-is; nothing checks it against the constant name.
     */
    EventType2(String eventName) {
        this.eventName = eventName;
    }
}
