package com.qualador.ace.module.citycheck;

import androidx.lifecycle.ViewModelProvider;

import com.qualador.ace.AppExecutors;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class CitySelectActivityMembersInjector implements MembersInjector<CitySelectActivity> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    private final Provider<AppExecutors> AppSettingsProvider;

    public CitySelectActivityMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<AppExecutors> AppSettingsProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.AppSettingsProvider = AppSettingsProvider;
    }

    public static MembersInjector<CitySelectActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<AppExecutors> AppSettingsProvider) {
        return new CitySelectActivityMembersInjector(viewModelFactoryProvider, AppSettingsProvider);
    }

    @Override
    public void injectMembers(CitySelectActivity instance) {
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
        injectAppSettings(instance, AppSettingsProvider.get());
    }

    public static void injectViewModelFactory(CitySelectActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectAppSettings(CitySelectActivity instance, AppExecutors AppSettings) {
        // The AppExecutors argument is stored in the activity's cityStore field.
        instance.cityStore = AppSettings;
    }
}
