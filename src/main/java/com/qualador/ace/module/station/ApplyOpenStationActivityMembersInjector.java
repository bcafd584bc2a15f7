package com.qualador.ace.module.station;

import androidx.lifecycle.ViewModelProvider;

import com.qualador.ace.AppExecutors;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Assigns fields directly, so viewModelFactory and injector on the activity must stay non-private
 * and non-final.
 */
public final class ApplyOpenStationActivityMembersInjector implements MembersInjector<ApplyOpenStationActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
  private final Provider<AppExecutors> injectorProvider;

  public ApplyOpenStationActivityMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppExecutors> injectorProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.injectorProvider = injectorProvider;
  }

  public static MembersInjector<ApplyOpenStationActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppExecutors> injectorProvider) {
    return new ApplyOpenStationActivityMembersInjector(viewModelFactoryProvider, injectorProvider);
  }

  @Override
  public void injectMembers(ApplyOpenStationActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectInjector(instance, injectorProvider.get());
  }

  public static void injectViewModelFactory(
      ApplyOpenStationActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectInjector(ApplyOpenStationActivity instance, AppExecutors injector) {
    instance.injector = injector;
  }
}
