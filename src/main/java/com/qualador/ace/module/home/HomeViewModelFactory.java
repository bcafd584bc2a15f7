/*
 * Builds HomeViewModel instances for Dagger from two repository providers. create only wraps the
 * providers, and each get call asks both providers again and constructs a new view model, so this
 * factory never caches one.
 */
package com.qualador.ace.module.home;

import com.qualador.ace.repository.CommunityRepository;
import com.qualador.ace.repository.MachineRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModelFactory implements Factory<HomeViewModel> {

    private final Provider<MachineRepository> deviceRepositoryProvider;
    private final Provider<CommunityRepository> homeRepositoryProvider;

    public HomeViewModelFactory(Provider<MachineRepository> provider, Provider<CommunityRepository> provider2) {
        this.deviceRepositoryProvider = provider;
        this.homeRepositoryProvider = provider2;
    }

    public static HomeViewModelFactory create(Provider<MachineRepository> provider, Provider<CommunityRepository> provider2) {
        return new HomeViewModelFactory(provider, provider2);
    }

    /**
     * Both providers are read before the constructor runs; a null from either fails the view
     * model's not-null checks.
     */
    public static HomeViewModel newInstance(Provider<MachineRepository> provider, Provider<CommunityRepository> provider2) {
        return new HomeViewModel(provider.get(), provider2.get());
    }

    @Override
    public HomeViewModel get() {
        return newInstance(this.deviceRepositoryProvider, this.homeRepositoryProvider);
    }
}
