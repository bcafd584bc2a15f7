/*
 * Dagger factory that builds a ScanViewModel from an AppRepository provider and a
 * MachineRepository provider. Each get call asks both providers for an instance and constructs a
 * new view model, so reuse depends on the providers' scopes, not on this class.
 */
package com.qualador.ace.module.scan;

import com.qualador.ace.repository.AppRepository;
import com.qualador.ace.repository.MachineRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScanViewModel_Factory
implements Factory<ScanViewModel> {
    private final Provider<AppRepository> userRepositoryProvider;
    private final Provider<MachineRepository> deviceRepositoryProvider;

    public static ScanViewModel_Factory create(Provider<AppRepository> userRepositoryProvider, Provider<MachineRepository> deviceRepositoryProvider) {
        return new ScanViewModel_Factory(userRepositoryProvider, deviceRepositoryProvider);
    }

    /**
     * Takes providers rather than instances and calls get on each, user repository first, in the
     * order the constructor expects.
     */
    public static ScanViewModel newInstance(Provider<AppRepository> userRepositoryProvider, Provider<MachineRepository> deviceRepositoryProvider) {
        return new ScanViewModel(userRepositoryProvider.get(), deviceRepositoryProvider.get());
    }

    @Override
    public ScanViewModel get() {
        return ScanViewModel_Factory.newInstance(this.userRepositoryProvider, this.deviceRepositoryProvider);
    }

    public ScanViewModel_Factory(Provider<AppRepository> userRepositoryProvider, Provider<MachineRepository> deviceRepositoryProvider) {
        this.userRepositoryProvider = userRepositoryProvider;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
    }
}
