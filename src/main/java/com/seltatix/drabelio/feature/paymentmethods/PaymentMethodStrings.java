/*
 * Each constant holds the string resource id of the same name, pm_ prefix included, from this
 * feature module's own R class. Because each value refers to R directly, a renamed or removed
 * resource breaks the build here until this line is changed.
 */
package com.seltatix.drabelio.feature.paymentmethods;

import com.seltatix.drabelio.feature.paymentmethods.R;

/**
 * Strings of the add-payment-method screens.
 */
public final class PaymentMethodStrings {
    public static final int pm_checkoutSheetImportGiftCard = R.string.pm_checkoutSheetImportGiftCard;
    public static final int pm_invalidCardNumber = R.string.pm_invalidCardNumber;
    public static final int pm_invalidCvv = R.string.pm_invalidCvv;
    public static final int pm_invalidExpiry = R.string.pm_invalidExpiry;
    public static final int pm_invalidGiftCardNumber = R.string.pm_invalidGiftCardNumber;
    public static final int pm_invalidZipCode = R.string.pm_invalidZipCode;
    public static final int pm_loadingMessage = R.string.pm_loadingMessage;
    public static final int pm_missingAddress = R.string.pm_missingAddress;
    public static final int pm_missingCity = R.string.pm_missingCity;
    public static final int pm_missingFirstName = R.string.pm_missingFirstName;
    public static final int pm_missingState = R.string.pm_missingState;
    public static final int pm_saveGiftCard = R.string.pm_saveGiftCard;
    public static final int pm_x_close_element_ada = R.string.pm_x_close_element_ada;
}
