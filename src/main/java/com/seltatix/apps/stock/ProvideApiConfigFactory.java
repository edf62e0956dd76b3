package com.seltatix.apps.stock;

import com.seltatix.drabelio.core.api.network.ApiConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for ApiConfig. Each get() calls the module again, so nothing is cached here.
 */
public final class ProvideApiConfigFactory implements Factory<ApiConfig> {
    private final DrabeLioModule module;

    public ProvideApiConfigFactory(DrabeLioModule module) {
        this.module = module;
    }

    @Override
    public ApiConfig get() {
        return provideApiConfig(this.module);
    }

    public static ApiConfig provideApiConfig(DrabeLioModule instance) {
        ApiConfig provideApiConfig = instance.createSurveyRepository();
        // A null from the module fails here with a NullPointerException instead of at the
        // injection site.
        Preconditions.checkNotNull(provideApiConfig, "Cannot return null from a non-@Nullable @Provides method");
        return provideApiConfig;
    }
}
