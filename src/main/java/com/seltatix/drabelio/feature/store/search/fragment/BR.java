package com.seltatix.drabelio.feature.store.search.fragment;

/**
 * Ids of this module's layout variables, equal to the app's ids for the same names
 * (com.seltatix.apps.stock.BR).
 */
public class BR {
  public static final int _all = 0;

  public static final int viewModel = 6;
}
