/*
 * Dagger members injector that fills RegisterAppService's public ahsService field from a provider.
 * injectMembers asks the provider for an instance on each call and assigns it through
 * injectAhsService, which callers can also use directly.
 */
package com.qualador.ace.module.service;

import com.qualador.ace.api.AhsService;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class RegisterAppService_MembersInjector
implements MembersInjector<RegisterAppService> {
    private final Provider<AhsService> ahsServiceProvider;

    public RegisterAppService_MembersInjector(Provider<AhsService> ahsServiceProvider) {
        this.ahsServiceProvider = ahsServiceProvider;
    }

    public static MembersInjector<RegisterAppService> create(Provider<AhsService> ahsServiceProvider) {
        return new RegisterAppService_MembersInjector(ahsServiceProvider);
    }

    @Override
    public void injectMembers(RegisterAppService instance) {
        injectAhsService(instance, ahsServiceProvider.get());
    }

    public static void injectAhsService(RegisterAppService instance, AhsService ahsService) {
        instance.ahsService = ahsService;
    }

}
