/*
 * Supplies AppConfig by calling createLimiter on the module at every get(). A null result throws
 * NullPointerException through Preconditions.checkNotNull, so the module method must not return
 * null.
 */
package com.seltatix.apps.stock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.config.AppConfig;

/**
 * Dagger factory for AppConfig. It is backed by ConfigModule, not DrabeLioModule.
 */
public final class ProvideCacheManagerFactory implements Factory<AppConfig> {
    private final ConfigModule module;

    public ProvideCacheManagerFactory(ConfigModule module) {
        this.module = module;
    }

    @Override
    public AppConfig get() {
        return provideCacheManager(this.module);
    }

    public static AppConfig provideCacheManager(ConfigModule instance) {
        AppConfig provideCacheManager = instance.createLimiter();
        Preconditions.checkNotNull(provideCacheManager, "Cannot return null from a non-@Nullable @Provides method");
        return provideCacheManager;
    }
}
