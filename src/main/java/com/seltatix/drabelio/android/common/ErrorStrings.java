/*
 * Each constant copies a string resource id from R, not the text itself, so a caller still
 * resolves it through getString or a similar resources call.
 */
package com.seltatix.drabelio.android.common;

import com.olo.bubbas33.R;

/**
 * Strings of the common dialogs and accessibility helpers.
 */
public final class ErrorStrings {
    public static final int genericErrorMessage = R.string.common_genericErrorMessage;
    public static final int negativeButton = R.string.common_negativeButton;
    public static final int networkErrorMessage = R.string.common_networkErrorMessage;
    public static final int positiveButton = R.string.common_positiveButton;
    public static final int suffix = R.string.common_suffix;
}
