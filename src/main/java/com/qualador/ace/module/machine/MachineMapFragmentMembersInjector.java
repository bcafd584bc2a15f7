package com.qualador.ace.module.machine;

import androidx.lifecycle.ViewModelProvider;

import com.qualador.ace.AppExecutors;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Members injector for MachineMapFragment. setAppSettings stores the executors in appSettings.
 */
public final class MachineMapFragmentMembersInjector implements MembersInjector<MachineMapFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
  private final Provider<AppExecutors> appSettingsProvider;

  public MachineMapFragmentMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppExecutors> appSettingsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.appSettingsProvider = appSettingsProvider;
  }

  public static MembersInjector<MachineMapFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppExecutors> appSettingsProvider) {
    return new MachineMapFragmentMembersInjector(viewModelFactoryProvider, appSettingsProvider);
  }

  @Override
  public void injectMembers(MachineMapFragment instance) {
    setViewModelFactory(instance, viewModelFactoryProvider.get());
    setAppSettings(instance, appSettingsProvider.get());
  }

  public static void setViewModelFactory(MachineMapFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void setAppSettings(MachineMapFragment instance, AppExecutors appSettings) {
    instance.appSettings = appSettings;
  }
}
