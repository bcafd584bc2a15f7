/*
 * Supplies a CharityVideoActivity with its view-model factory: the instance keeps the provider it
 * was built with, and each injectMembers call fetches a factory and stores it through
 * injectViewModelFactory.
 */
package com.qualador.ace.module.AFLNews;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class CharityVideoActivityMembersInjector implements MembersInjector<CharityVideoActivity> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public CharityVideoActivityMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<CharityVideoActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new CharityVideoActivityMembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(CharityVideoActivity instance) {
        // A fresh get() per injected activity; a provider that builds new objects yields a
        // separate factory for each activity.
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectViewModelFactory(CharityVideoActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
