/*
 * Application-level component; implementing ApplicationInjector is what makes it fit the cast in
 * BaseApplication.onCreate.
 */
package com.seltatix.apps.stock;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

public abstract class StockApplicationComponent implements ApplicationInjector, HiltWrapper_ActivityRetainedComponentManager_LifecycleComponentBuilderEntryPoint, GeneratedComponent {}
