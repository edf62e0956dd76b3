/*
 * A retained component that survives configuration changes and exposes the entry point Hilt uses
 * to build activity components from it.
 */
package com.seltatix.apps.stock;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class StockActivityRetainedComponent implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {}
