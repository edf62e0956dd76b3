/*
 * Each constant holds a dasf_ string resource id from the app's R class; country and hint drop the
 * prefix, while the other four keep it.
 */
package com.seltatix.drabelio.feature.delivery.address.selection.fragment;

import com.olo.bubbas33.R;

/**
 * Strings of the delivery address screens.
 */
public final class StringIds {
    public static final int country = R.string.dasf_country;
    public static final int dasf_continue_button = R.string.dasf_continue_button;
    public static final int dasf_delivery_link = R.string.dasf_delivery_link;
    public static final int dasf_loading_message = R.string.dasf_loading_message;
    public static final int dasf_message_general_error = R.string.dasf_message_general_error;
    public static final int hint = R.string.dasf_hint;
}
