/*
 * Display callbacks for the order time picker: loading and error states, resetting and filling the
 * day and time spinners, and taking the chosen basket time.
 */
package com.seltatix.apps.stock.presenters.orders.time;

import com.seltatix.DrabeLioCoreSDK.Models.BasketTimeWanted;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public interface OrderTimeView {

    void showTimeSlots( List<Date> timeSlots );

    void showError();

    void showLoading();

    void hideLoading();

    void hideKeyboard();

    void setBasketTimeWanted(BasketTimeWanted basketTimeWanted);

    void resetDaySpinner();

    void resetTimeSpinner();

    void showUpdateButtonText();

    void showDays( ArrayList<String> list, String selectedDay );

}
