package com.qualador.ace.module.home;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class ViewModelFactoryInjector implements MembersInjector<HomeFragment> {
    /**
     * Stores the factory straight into the field. A null factory is stored as given.
     */
    public static void injectViewModelFactory(HomeFragment homeFragment, ViewModelProvider.Factory factory) {
        homeFragment.viewModelFactory = factory;
    }
}
