package com.seltatix.apps.stock;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Being abstract, it leaves injectApplication and the other interface methods to subclasses.
 */
public abstract class StockApplicationComponent implements ApplicationInjector, ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {}
