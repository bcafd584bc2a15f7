/*
 * Dagger members injector that fills BearMainActivity's viewModelFactory and appExecutors fields
 * from two providers. The static inject methods write the fields directly from this package, so
 * those fields cannot be private.
 */
package com.qualador.ace.module;

import androidx.lifecycle.ViewModelProvider;

import com.qualador.ace.AppExecutors;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BearMainActivityMembersInjector implements MembersInjector<BearMainActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
  private final Provider<AppExecutors> appExecutorsProvider;

  public BearMainActivityMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  public static MembersInjector<BearMainActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new BearMainActivityMembersInjector(viewModelFactoryProvider, appExecutorsProvider);
  }

  /**
   * Each injection resolves both providers again and sets the factory before the executors. Call
   * it before the activity reads either field, because nothing else assigns them here.
   */
  @Override
  public void injectMembers(BearMainActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAppExecutors(instance, appExecutorsProvider.get());
  }

  public static void injectViewModelFactory(BearMainActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAppExecutors(BearMainActivity instance, AppExecutors appExecutors) {
    instance.appExecutors = appExecutors;
  }
}
