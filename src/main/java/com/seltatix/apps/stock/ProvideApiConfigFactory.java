/*
 * Dagger factory for SurveyRepository. Each get() calls the module's createSurveyRepository, and a
 * null result throws NullPointerException with the shown message through Dagger's Preconditions
 * check.
 */
package com.seltatix.apps.stock;

import com.seltatix.drabelio.core.api.repository.SurveyRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideApiConfigFactory implements Factory<SurveyRepository> {
    private final DrabeLioModule module;

    public ProvideApiConfigFactory(DrabeLioModule module) {
        this.module = module;
    }

    @Override
    public SurveyRepository get() {
        return provideApiConfig(this.module);
    }

    public static SurveyRepository provideApiConfig(DrabeLioModule instance) {
        SurveyRepository provideApiConfig = instance.createSurveyRepository();
        Preconditions.checkNotNull(provideApiConfig, "Cannot return null from a non-@Nullable @Provides method");
        return provideApiConfig;
    }
}
