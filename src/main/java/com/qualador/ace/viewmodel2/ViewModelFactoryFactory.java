/*
 * Dagger factory that builds a ViewModelFactory from a provider of the map from ViewModel class to
 * ViewModel provider. Each get call asks the provider for the map again and returns a new
 * ViewModelFactory.
 */
package com.qualador.ace.viewmodel2;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelFactoryFactory implements Factory<ViewModelFactory> {
    private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> provider;

    public ViewModelFactoryFactory(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> provider2) {
        this.provider = provider2;
    }

    public static ViewModelFactoryFactory create(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> provider2) {
        return new ViewModelFactoryFactory(provider2);
    }

    public static ViewModelFactory provideInstance(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> provider2) {
        // The map is fetched at each call, not cached here.
        return new ViewModelFactory(provider2.get());
    }

    @Override
    public ViewModelFactory get() {
        return provideInstance(this.provider);
    }
}
