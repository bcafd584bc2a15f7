/*
 * Dagger Factory that builds an AppRepository from providers of its two dependencies. get()
 * delegates to newInstance, which resolves both providers and calls the constructor, so every
 * get() yields a new repository.
 */
package com.qualador.ace.repository;

import com.qualador.ace.AppExecutors;
import com.qualador.ace.api.AhsService;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AppRepositoryFactory implements Factory<AppRepository> {
    private final Provider<AppExecutors> executorsProvider;
    private final Provider<AhsService> serviceProvider;

    public AppRepositoryFactory(Provider<AppExecutors> executorsProvider, Provider<AhsService> serviceProvider) {
        this.executorsProvider = executorsProvider;
        this.serviceProvider = serviceProvider;
    }

    public static AppRepositoryFactory create(Provider<AppExecutors> executorsProvider, Provider<AhsService> serviceProvider) {
        return new AppRepositoryFactory(executorsProvider, serviceProvider);
    }

    public static AppRepository newInstance(Provider<AppExecutors> executorsProvider, Provider<AhsService> serviceProvider) {
        // executorsProvider.get() runs before serviceProvider.get() because Java evaluates
        // arguments left to right; a provider returning null makes the constructor throw.
        return new AppRepository(executorsProvider.get(), serviceProvider.get());
    }

    @Override
    public AppRepository get() {
        return newInstance(this.executorsProvider, this.serviceProvider);
    }
}
