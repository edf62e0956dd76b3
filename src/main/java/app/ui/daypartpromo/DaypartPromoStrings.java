/*
 * Groups string resource ids for the day-part promo, four per part of the day: title, two
 * subtitles and body. It holds only constants and no logic, so any choice of part is made by the
 * code that reads them.
 */
package app.ui.daypartpromo;

import com.olo.bubbas33.R;

/**
 * Texts of the promo shown for each part of the day when the server has none.
 */
public final class DaypartPromoStrings {
    /**
     * Each part uses the same four keys, so a new part needs all four resources and fields.
     */
    public static final int afternoonBody = R.string.daypart_afternoonBody;
    public static final int afternoonSubtitle1 = R.string.daypart_afternoonSubtitle1;
    public static final int afternoonSubtitle2 = R.string.daypart_afternoonSubtitle2;
    public static final int afternoonTitle = R.string.daypart_afternoonTitle;
    public static final int eveningBody = R.string.daypart_eveningBody;
    public static final int eveningSubtitle1 = R.string.daypart_eveningSubtitle1;
    public static final int eveningSubtitle2 = R.string.daypart_eveningSubtitle2;
    public static final int eveningTitle = R.string.daypart_eveningTitle;
    public static final int morningBody = R.string.daypart_morningBody;
    public static final int morningSubtitle1 = R.string.daypart_morningSubtitle1;
    public static final int morningSubtitle2 = R.string.daypart_morningSubtitle2;
    public static final int morningTitle = R.string.daypart_morningTitle;
}
