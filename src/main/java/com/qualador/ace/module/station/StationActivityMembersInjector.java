/*
 * Injects the view-model factory and the executors into StationActivity. It takes one object from
 * each provider per injectMembers call and assigns both through static helpers.
 */
package com.qualador.ace.module.station;

import androidx.lifecycle.ViewModelProvider;

import com.qualador.ace.AppExecutors;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Same direct field assignment for StationActivity, whose viewModelFactory and appExecutors must
 * therefore stay non-private.
 */
public final class StationActivityMembersInjector implements MembersInjector<StationActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
  private final Provider<AppExecutors> appExecutorsProvider;

  public StationActivityMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  public static MembersInjector<StationActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new StationActivityMembersInjector(viewModelFactoryProvider, appExecutorsProvider);
  }

  @Override
  public void injectMembers(StationActivity instance) {
    // The factory is assigned first and the executors second; each provider is queried again on
    // every injection.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAppExecutors(instance, appExecutorsProvider.get());
  }

  public static void injectViewModelFactory(
      StationActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAppExecutors(StationActivity instance, AppExecutors appExecutors) {
    instance.appExecutors = appExecutors;
  }
}
