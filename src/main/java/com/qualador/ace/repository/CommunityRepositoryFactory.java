/*
 * Dagger Factory that builds a new CommunityRepository on every get() call. It pulls an
 * AppExecutors and an AhsService from its two providers at that moment. create only stores the
 * providers, and newInstance does the lookups and construction, so no repository is cached here.
 */
package com.qualador.ace.repository;

import com.qualador.ace.AppExecutors;
import com.qualador.ace.api.AhsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommunityRepositoryFactory implements Factory<CommunityRepository> {

    private final Provider<AppExecutors> executorsProvider;
    private final Provider<AhsService> serviceProvider;

    public CommunityRepositoryFactory(Provider<AppExecutors> executorsProvider, Provider<AhsService> serviceProvider) {
        super();
        this.executorsProvider = executorsProvider;
        this.serviceProvider = serviceProvider;
    }

    public static CommunityRepositoryFactory create(Provider<AppExecutors> executorsProvider, Provider<AhsService> serviceProvider) {
        return new CommunityRepositoryFactory(executorsProvider, serviceProvider);
    }

    public static CommunityRepository newInstance(Provider<AppExecutors> executorsProvider, Provider<AhsService> serviceProvider) {
        // Both providers are queried on each call, in executors-then-service order, before the
        // constructor's null checks run.
        return new CommunityRepository(executorsProvider.get(), serviceProvider.get());
    }

    @Override
    public CommunityRepository get() {
        return newInstance(this.executorsProvider, this.serviceProvider);
    }
}
