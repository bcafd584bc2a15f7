/*
 * Dagger Factory that builds a UserRepository from providers of its two dependencies. get()
 * delegates to newInstance, which resolves both providers and calls the constructor, so every
 * get() yields a new repository.
 */
package com.qualador.ace.repository;

import com.qualador.ace.AppExecutors;
import com.qualador.ace.api.AhsService;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UserRepositoryFactory implements Factory<UserRepository> {
    private final Provider<AppExecutors> executorsProvider;
    private final Provider<AhsService> serviceProvider;

    public UserRepositoryFactory(Provider<AppExecutors> executorsProvider, Provider<AhsService> serviceProvider) {
        this.executorsProvider = executorsProvider;
        this.serviceProvider = serviceProvider;
    }

    public static UserRepositoryFactory create(Provider<AppExecutors> executorsProvider, Provider<AhsService> serviceProvider) {
        return new UserRepositoryFactory(executorsProvider, serviceProvider);
    }

    public static UserRepository newInstance(Provider<AppExecutors> executorsProvider, Provider<AhsService> serviceProvider) {
        // The executors provider is resolved before the service provider; a null from either makes
        // the UserRepository constructor throw.
        return new UserRepository(executorsProvider.get(), serviceProvider.get());
    }

    @Override
    public UserRepository get() {
        return newInstance(this.executorsProvider, this.serviceProvider);
    }
}
