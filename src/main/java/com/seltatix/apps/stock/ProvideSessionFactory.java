/*
 * Dagger factory for DaypartPromoConfig, built by ConfigModule.createDrabeLioConfig from two
 * strings. get() resolves firstValueProvider and then secondValueProvider and passes them by
 * position, so swapping the providers in the constructor swaps the arguments. A null result throws
 * NullPointerException.
 */
package com.seltatix.apps.stock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.data.daypartpromo.remote.DaypartPromoConfig;

public final class ProvideSessionFactory implements Factory<DaypartPromoConfig> {
    private final ConfigModule module;
    /**
     * Both providers have the same type, so only the order of the constructor arguments tells them
     * apart.
     */
    private final Provider<String> firstValueProvider;
    private final Provider<String> secondValueProvider;

    public ProvideSessionFactory(ConfigModule module, Provider<String> firstValueProvider, Provider<String> secondValueProvider) {
        this.module = module;
        this.firstValueProvider = firstValueProvider;
        this.secondValueProvider = secondValueProvider;
    }

    @Override
    public DaypartPromoConfig get() {
        return provideSession(this.module, this.firstValueProvider.get(), this.secondValueProvider.get());
    }

    public static DaypartPromoConfig provideSession(ConfigModule instance, String firstValue, String secondValue) {
        DaypartPromoConfig provideSession = instance.createDrabeLioConfig(firstValue, secondValue);
        Preconditions.checkNotNull(provideSession, "Cannot return null from a non-@Nullable @Provides method");
        return provideSession;
    }
}
