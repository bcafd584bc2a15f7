/*
 * Builds CitySelectViewModel instances for the injection framework: get() delegates to
 * newInstance, which pulls a UserRepository from the provider and passes it to the constructor, so
 * each get() yields a new view model and queries the provider again.
 */
package com.qualador.ace.module.citycheck;

import com.qualador.ace.repository.UserRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CitySelectViewModelFactory implements Factory<CitySelectViewModel> {
    private final Provider<UserRepository> provider;

    public CitySelectViewModelFactory(Provider<UserRepository> provider) {
        this.provider = provider;
    }

    public static CitySelectViewModelFactory create(Provider<UserRepository> provider) {
        return new CitySelectViewModelFactory(provider);
    }

    public static CitySelectViewModel newInstance(Provider<UserRepository> provider) {
        return new CitySelectViewModel(provider.get());
    }

    @Override
    public CitySelectViewModel get() {
        return newInstance(provider);
    }
}
