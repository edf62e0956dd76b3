package com.seltatix.drabelio.android.location;

/** This module's binding mapper: the module binds no layouts, so it answers as the base adapters' mapper. */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
