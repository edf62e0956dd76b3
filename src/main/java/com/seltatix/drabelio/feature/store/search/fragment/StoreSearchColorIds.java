/*
 * Holds two fixed int literals as public compile-time constants.
 */
package com.seltatix.drabelio.feature.store.search.fragment;

public final class StoreSearchColorIds {
    public static final int searchBarColor = 2131100679;
    public static final int searchHintColor = 2131100689;
}
