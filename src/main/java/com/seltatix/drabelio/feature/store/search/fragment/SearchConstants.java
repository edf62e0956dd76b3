/*
 * Holds a single shared constant, COLUMN_COUNT, fixed at two.
 */
package com.seltatix.drabelio.feature.store.search.fragment;

public class SearchConstants {

    public static final int COLUMN_COUNT = 2;

}
