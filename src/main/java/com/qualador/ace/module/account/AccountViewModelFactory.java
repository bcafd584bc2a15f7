/*
 * Builds AccountViewModel instances for the injection framework: get() delegates to newInstance,
 * which pulls an AppRepository from the provider and hands it to the constructor, so each get()
 * creates a new view model and queries the provider again.
 */
package com.qualador.ace.module.account;

import com.qualador.ace.repository.AppRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AccountViewModelFactory implements Factory<AccountViewModel> {
    private final Provider<AppRepository> provider;

    public AccountViewModelFactory(Provider<AppRepository> provider) {
        this.provider = provider;
    }

    public static AccountViewModelFactory create(Provider<AppRepository> provider) {
        return new AccountViewModelFactory(provider);
    }

    public static AccountViewModel newInstance(Provider<AppRepository> provider) {
        return new AccountViewModel(provider.get());
    }

    @Override
    public AccountViewModel get() {
        return newInstance(provider);
    }
}
