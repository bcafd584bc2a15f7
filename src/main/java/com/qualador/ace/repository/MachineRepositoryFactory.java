/*
 * Dagger Factory that creates a fresh MachineRepository each time get() is called, taking
 * AppExecutors and AhsService from the two stored providers at that moment. create just wraps the
 * providers, and newInstance performs the lookups and construction, so repositories are never
 * shared from here.
 */
package com.qualador.ace.repository;

import com.qualador.ace.AppExecutors;
import com.qualador.ace.api.AhsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MachineRepositoryFactory implements Factory<MachineRepository> {

    private final Provider<AppExecutors> executorsProvider;
    private final Provider<AhsService> serviceProvider;

    public MachineRepositoryFactory(Provider<AppExecutors> executorsProvider, Provider<AhsService> serviceProvider) {
        super();
        this.executorsProvider = executorsProvider;
        this.serviceProvider = serviceProvider;
    }

    public static MachineRepositoryFactory create(Provider<AppExecutors> executorsProvider, Provider<AhsService> serviceProvider) {
        return new MachineRepositoryFactory(executorsProvider, serviceProvider);
    }

    public static MachineRepository newInstance(Provider<AppExecutors> executorsProvider, Provider<AhsService> serviceProvider) {
        // Providers are read on every call, executors first, and the repository constructor then
        // rejects a null from either.
        return new MachineRepository(executorsProvider.get(), serviceProvider.get());
    }

    @Override
    public MachineRepository get() {
        return newInstance(this.executorsProvider, this.serviceProvider);
    }
}
