package com.seltatix.apps.stock;

/**
 * Ids of the layout variables, as data binding numbers them: _all first, then the variable names
 * in alphabetical order. Every module's bindings use these same ids.
 */
public class BR {
  public static final int _all = 0;

  public static final int handler = 1;

  public static final int item = 2;

  public static final int listener = 3;

  public static final int orderTotalData = 4;

  public static final int products = 5;

  public static final int viewModel = 6;
}
