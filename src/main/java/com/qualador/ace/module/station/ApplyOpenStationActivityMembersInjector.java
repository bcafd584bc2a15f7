/*
 * Injects the view-model factory and the executors into ApplyOpenStationActivity. injectMembers
 * takes one object from each provider on every call and hands it to the static helpers, which the
 * generated component can also call directly.
 */
package com.qualador.ace.module.station;

import androidx.lifecycle.ViewModelProvider;

import com.qualador.ace.AppExecutors;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Assigns fields directly, so viewModelFactory and appExecutors on the activity must stay non-private
 * and non-final.
 */
public final class ApplyOpenStationActivityMembersInjector implements MembersInjector<ApplyOpenStationActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
  private final Provider<AppExecutors> appExecutorsProvider;

  public ApplyOpenStationActivityMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  public static MembersInjector<ApplyOpenStationActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new ApplyOpenStationActivityMembersInjector(viewModelFactoryProvider, appExecutorsProvider);
  }

  @Override
  public void injectMembers(ApplyOpenStationActivity instance) {
    // Providers are queried on every injection, so whether the activity gets a shared or a fresh
    // object depends on how each provider is scoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAppExecutors(instance, appExecutorsProvider.get());
  }

  public static void injectViewModelFactory(
      ApplyOpenStationActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAppExecutors(ApplyOpenStationActivity instance, AppExecutors appExecutors) {
    instance.appExecutors = appExecutors;
  }
}
