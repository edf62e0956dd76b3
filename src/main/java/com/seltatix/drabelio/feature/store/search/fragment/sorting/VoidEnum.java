/*
 * Deprecated enum holding one constant, Void, with no fields or behaviour.
 */
package com.seltatix.drabelio.feature.store.search.fragment.sorting;

@Deprecated
public enum VoidEnum {
    Void;
}
