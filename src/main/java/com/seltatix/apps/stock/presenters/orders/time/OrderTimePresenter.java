/*
 * Builds the order-ahead day and time choices for a store. It fetches the store schedule in the
 * background, caches it, turns the open window of each day into day labels and 15-minute time
 * slots, and pushes these to the view. setStore starts a load only while no schedule is cached;
 * reloadSchedule always fetches again. Slots begin after the basket lead time, and days whose
 * window ends no later than the basket's earliest ready time are left out. The helpers read the
 * cached schedule, the store and the selected day after a load completes.
 */
package com.seltatix.apps.stock.presenters.orders.time;

import com.olo.bubbas33.R;
import com.seltatix.DrabeLioCoreSDK.Errors.CalendarNotFound;
import com.seltatix.DrabeLioCoreSDK.Models.Basket;
import com.seltatix.DrabeLioCoreSDK.Models.BasketTimeWanted;
import com.seltatix.DrabeLioCoreSDK.Models.StartEndTime;
import com.seltatix.DrabeLioCoreSDK.Models.Store;
import com.seltatix.DrabeLioCoreSDK.Models.StoreSchedule;
import com.seltatix.apps.stock.DrabeLioApplication;
import com.seltatix.apps.stock.base.BaseRxPresenter;
import com.seltatix.apps.stock.base.ValueHolder;
import com.seltatix.apps.stock.utils.DateUtils;
import com.seltatix.drabelio.core.api.DeliveryLocation;
import com.seltatix.drabelio.core.api.DeliveryModes.DeliveryModeType;

import app.order.DataSource;
import app.core.IdGenerator;
import app.drabelio.manager.BasketManager;
import app.drabelio.manager.StoreManager;
import app.realm.migration.MoneyUtils;
import logging.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;

import rx.schedulers.Schedulers;

public class OrderTimePresenter extends BaseRxPresenter<OrderTimeView> {

    /**
     * Slot times are rounded up to a multiple of this many minutes. The loop in getTimeSlots steps
     * by a fixed 900000 ms, which is the same 15 minutes.
     */
    private static int intervalMinutes = 15;

    private String selectedDay;
    private Store store;
    /**
     * Filled by the success callback of loadSchedule; while it is empty, setStore fetches a
     * schedule and getTimeSlots returns no slots.
     */
    private ValueHolder<StoreSchedule> schedule = new ValueHolder<>();

    private boolean isSlotAvailable(StartEndTime time) //Slot should end after the basket's earliest ready time
    {
        // A null window counts as unavailable. When there is no basket, or its ready time can't be
        // parsed, the window counts as available.
        if (time == null) return false;

        Basket basket = BasketManager.getInstance().getBasket();

        if (basket != null) //Basket available then we should check that the slot ends after basket.earliestReadyTime
        {
            SimpleDateFormat dateFormat = MoneyUtils.getDateFormat("yyyyMMdd HH:mm");
            try {
                Date earliestReadyTime = dateFormat.parse(basket.earliestReadyTime);

                // Example: with a ready time of 18:10 and a window ending at 21:00 the day is
                // kept; a ready time of exactly 21:00 drops it, because before is strict.
                return earliestReadyTime.before(time.getEndTime());

            } catch (ParseException e) {

                Logger.e(e);
            }
        }
        return true;
    }

    private Basket getBasket() {
        return BasketManager.getInstance().getBasket();
    }

    /**
     * @return lead time in millis, or if not set, the default of quarter hour
     */
    private int getLeadTimeMillis() {
        Basket basket = BasketManager.getInstance().getBasket();

        // The basket gives its lead time in minutes, for example 20 minutes gives 1200000 ms. With
        // no basket, or a value of zero or less, the default of 900000 ms, fifteen minutes,
        // applies.
        int leadTimeMillis = 0;
        if (basket != null) {
            double leadEstimateTimeInMins = basket.leadEstimateTimeInMins;
            if (leadEstimateTimeInMins > 0) {
                leadTimeMillis = (int) (leadEstimateTimeInMins * 60000.0);
            }
        }

        if (leadTimeMillis == 0) {
            leadTimeMillis = 900000;
        }

        return leadTimeMillis;
    }

    /**
     * @return Returns array of day labels found in map
     */
    private ArrayList<String> buildDayLabels(Map<String, StartEndTime> map) {

        ArrayList<String> dayLabels = new ArrayList<>();
        // Today is formatted with the same EEEE MMMM dd pattern that getSchedule uses for the map
        // keys, so the two can be compared directly.
        String today = DateUtils.formatDate(new Date(), "EEEE MMMM dd");

        // Labels follow the map's own iteration order. If today is not among the available keys,
        // selectedDay keeps whatever value it held before.
        for (String key : map.keySet()) {
            StartEndTime startEndTime = map.get(key);

            if (!isSlotAvailable(startEndTime)) continue; //Slot time should be greater than basket readyTime

            if (key.equalsIgnoreCase(today)) {
                // selectedDay keeps the raw date key, even when the label shown for it is replaced
                // by the today text.
                selectedDay = key;

                //Check if startTime for today is passed
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(startEndTime.getStartTime());

                int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                int slotDay = calendar.get(Calendar.DAY_OF_MONTH);

                // Only the day of the month of now and of the window start are compared. When the
                // window starts today or earlier in the month, the label becomes the localized
                // today string.
                if (currentDay >= slotDay) { //Selected day is today, startTime has passed so show today text
                    key = DrabeLioApplication.getInstance().getString(R.string.orderTimeSelectorToday);
                }
            }
            dayLabels.add(key);
        }

        return dayLabels;
    }

    private StoreSchedule fetchSchedule(Store store, DeliveryModeType deliveryType) throws CalendarNotFound {

        // The store's advance-order day count is looked up first and passed into the schedule
        // request; both reads use DataSource.OriginalData.
        int advanceDays = StoreManager.getInstance().getAdvanceOrderDaysFor(store, DataSource.OriginalData);
        StoreSchedule schedule = StoreManager.getInstance().getSchedule(store, deliveryType, advanceDays, DataSource.OriginalData);

        return schedule;

    }

    private Map<String, StartEndTime> getSchedule(DeliveryModeType deliveryModeType) {
        if (schedule.hasValue()) {
            // Returns null until a schedule has been loaded.
            return schedule.getValue().getOrderAheadSchedule("EEEE MMMM dd");
        }

        return null;
    }

    private List<Date> getTimeSlots(String day) {
        if (!schedule.hasValue()) {
            return new ArrayList<>();
        }

        Map<String, StartEndTime> scheduleByDay = schedule.getValue().getOrderAheadSchedule("EEEE MMMM dd");
        StartEndTime startEndTime = scheduleByDay.get(day);

        if (startEndTime == null) {
            return new ArrayList<>();
        }

        ArrayList<Date> slots = new ArrayList<>();
        Date start = startEndTime.getStartTime();
        Date end = startEndTime.getEndTime();

        // When a store is set, now is converted to store time, so slots are computed against the
        // store's clock.
        Date now = store != null ? IdGenerator.getStoreTime(new Date(), store) : new Date();

        int leadTimeInterval = getLeadTimeMillis();

        Date iterator;

        // The first slot is the lead time after the later of the window start and now. Example: a
        // window of 11:00 to 21:00, now at 14:07 and a lead of 15 minutes give 14:22, which rounds
        // to 14:30.
        if (now.before(start)) {
            iterator = new Date(start.getTime() + leadTimeInterval);
        } else {
            iterator = new Date(now.getTime() + leadTimeInterval);
        }

        iterator = roundUpToInterval(iterator);

        // The end time is inclusive: with an end of 21:00 and a first slot of 20:30, the slots are
        // 20:30, 20:45 and 21:00. If the first slot falls after the end, the list is empty.
        while (iterator.before(end) || iterator.equals(end)) {

            slots.add(iterator);

            iterator = new Date(iterator.getTime() + 900000L);
        }

        return slots;
    }

    private void resetView() {
        if (view != null) {
            view.hideKeyboard();
            view.resetDaySpinner();
            view.resetTimeSpinner();

            // The spinners are always reset first; the update button text shows only when a basket exists.
            if (hasBasket()) {
                view.showUpdateButtonText();
            }
        }
    }

    private boolean hasBasket() {
        return getBasket() != null;
    }

    private void loadSchedule(final Store store, final DeliveryModeType deliveryType) {

        Single<StoreSchedule> dayScheduleObs = Single.create(new Single.OnSubscribe<StoreSchedule>() {
            @Override
            public void call(SingleSubscriber<? super StoreSchedule> t) {

                // The fetch is skipped when the subscriber is already unsubscribed, for example
                // when detachView cleared the subscriptions before this ran on the io thread.
                if (t.isUnsubscribed()) {
                    return;
                }

                try {
                    StoreSchedule schedule = fetchSchedule(store, deliveryType);
                    t.onSuccess(schedule);
                } catch (Throwable e) {
                    Logger.e(e);
                    t.onError(e);
                }

            }
        });

        // Tracked by the base presenter so that detachView cancels delivery; the callbacks still
        // check the view for null.
        addSubscription(
                dayScheduleObs
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleSubscriber<StoreSchedule>() {
                            @Override
                            public void onError(Throwable error) {
                                if (view != null) {
                                    view.hideLoading();
                                    view.showError();
                                }
                            }

                            @Override
                            public void onSuccess(StoreSchedule storeSchedule) {

                                // The schedule is cached before the view check, so it is kept even
                                // when the view is detached, and later setStore calls then return
                                // early.
                                schedule.setValue(storeSchedule);

                                if (view != null) {
                                    view.hideLoading();
                                    // Java evaluates arguments from left to right, so selectedDay
                                    // is read after buildDayLabels has updated it. The first time
                                    // slots shown are always for today's key, whichever day is
                                    // selected.
                                    view.showDays(buildDayLabels(getSchedule(deliveryType)), selectedDay);
                                    view.showTimeSlots(getTimeSlots(DateUtils.formatDate(new Date(), "EEEE MMMM dd")));
                                }
                            }
                        })
        );
    }

    /**
     * Seconds and milliseconds are cleared first, then the minutes are raised to the next multiple
     * of 15. For example, 14:22:40 becomes 14:30, 14:30:59 becomes 14:30, and 14:50 rolls over to
     * 15:00 through Calendar.add.
     */
    private Date roundUpToInterval(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        int minutes = cal.get(Calendar.MINUTE);

        int rem = minutes % intervalMinutes;
        if (rem > 0) {
            int adjust = intervalMinutes - rem;
            cal.add(Calendar.MINUTE, adjust);
        }

        return cal.getTime();
    }

    public void onDaySelected(String day) {

        if (view != null) {
            // Slots are recomputed for the given day key from the cached schedule; with no
            // schedule or an unknown key, the view gets an empty list.
            view.showTimeSlots(getTimeSlots(day));
        }

    }

    public void setStore(Store store, DeliveryModeType deliveryType) {

        // While no schedule is cached, each call sets the store, resets the view and starts a
        // fetch, so two calls made before the first load completes both fetch. Once a schedule is
        // cached, the call changes nothing.
        if (this.schedule.hasValue()) {
            return;
        }

        this.store = store;

        resetView();
        reloadSchedule(store, deliveryType);
    }

    public void reloadSchedule(Store config, DeliveryModeType deliveryType) {
        if (view != null) {
            view.showLoading();
        }
        // The cached schedule is not cleared here; the success callback overwrites it.
        loadSchedule(config, deliveryType);
    }

    public void setTimeWanted(Date timeWanted, DeliveryLocation deliveryLocation, boolean asap) {

        // A null timeWanted passes null to the view; any other Date is wrapped in a Joda DateTime.
        // The view is called without a null check, so a view must be attached.
        BasketTimeWanted basketTimeWanted = timeWanted != null ? new BasketTimeWanted(new org.joda.time.DateTime(timeWanted)) : null;

        view.setBasketTimeWanted(basketTimeWanted);
    }

}
