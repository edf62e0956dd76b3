package app.ui.daypartpromo;

import com.olo.bubbas33.R;

/**
 * Images of the promo shown for each part of the day when the server has none.
 */
public final class DaypartPromoImages {
    public static final int afternoonImage = R.drawable.daypart_afternoon_image;
    public static final int eveningImage = R.drawable.daypart_evening_image;
    public static final int morningImage = R.drawable.daypart_morning_image;
}
