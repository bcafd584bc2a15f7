/*
 * Builds a SplashViewModel from a MachineRepository provider. get delegates to newInstance, which
 * takes one repository from the provider and makes a new view model on every call.
 */
package com.qualador.ace.module.splash;

import com.qualador.ace.repository.MachineRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
    private final Provider<MachineRepository> provider;

    public SplashViewModel_Factory(Provider<MachineRepository> provider) {
        this.provider = provider;
    }

    public static SplashViewModel_Factory create(Provider<MachineRepository> provider) {
        return new SplashViewModel_Factory(provider);
    }

    public static SplashViewModel newInstance(Provider<MachineRepository> provider) {
        return new SplashViewModel(provider.get());
    }

    @Override
    public SplashViewModel get() {
        return newInstance(provider);
    }
}
