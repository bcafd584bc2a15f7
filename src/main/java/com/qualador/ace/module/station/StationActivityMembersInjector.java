package com.qualador.ace.module.station;

import androidx.lifecycle.ViewModelProvider;

import com.qualador.ace.AppExecutors;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Same direct field assignment for StationActivity, whose viewModelFactory and appComponent must
 * therefore stay non-private.
 */
public final class StationActivityMembersInjector implements MembersInjector<StationActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
  private final Provider<AppExecutors> injectorProvider;

  public StationActivityMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppExecutors> injectorProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.injectorProvider = injectorProvider;
  }

  public static MembersInjector<StationActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppExecutors> injectorProvider) {
    return new StationActivityMembersInjector(viewModelFactoryProvider, injectorProvider);
  }

  @Override
  public void injectMembers(StationActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectInjector(instance, injectorProvider.get());
  }

  public static void injectViewModelFactory(
      StationActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectInjector(StationActivity instance, AppExecutors injector) {
    instance.appComponent = injector;
  }
}
