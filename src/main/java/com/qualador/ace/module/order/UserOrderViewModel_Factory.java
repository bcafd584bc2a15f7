/*
 * Builds a new UserOrderViewModel each time get is called, resolving the repository from the held
 * provider at that moment. newInstance takes the provider itself and calls get on it, so each view
 * model gets whatever repository the provider yields then.
 */
package com.qualador.ace.module.order;

import javax.inject.Provider;

import com.qualador.ace.repository.AppRepository;

import dagger.internal.Factory;

public final class UserOrderViewModel_Factory implements Factory<UserOrderViewModel> {
    private final Provider<AppRepository> userRepoProvider;

    public UserOrderViewModel_Factory(Provider<AppRepository> userRepoProvider) {
        this.userRepoProvider = userRepoProvider;
    }

    public static UserOrderViewModel_Factory create(Provider<AppRepository> userRepoProvider) {
        return new UserOrderViewModel_Factory(userRepoProvider);
    }

    public static UserOrderViewModel newInstance(Provider<AppRepository> userRepoProvider) {
        // The provider is queried once per view model built, and the repository is handed to the
        // constructor.
        return new UserOrderViewModel(userRepoProvider.get());
    }

    @Override
    public UserOrderViewModel get() {
        // Passes the stored provider, not a resolved repository, so each call resolves it again.
        return newInstance(userRepoProvider);
    }
}
