package com.qualador.ace.module;

import androidx.lifecycle.ViewModelProvider;

import com.qualador.ace.AppExecutors;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Static helpers that assign values straight onto BearMainActivity fields, so those fields must
 * stay non-private.
 */
public final class BearMainActivityMembersInjector implements MembersInjector<BearMainActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
  private final Provider<AppExecutors> appConfigProvider;

  public BearMainActivityMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppExecutors> appConfigProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.appConfigProvider = appConfigProvider;
  }

  public static MembersInjector<BearMainActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppExecutors> appConfigProvider) {
    return new BearMainActivityMembersInjector(viewModelFactoryProvider, appConfigProvider);
  }

  @Override
  public void injectMembers(BearMainActivity instance) {
    injectNavigator(instance, viewModelFactoryProvider.get());
    injectAppExecutors(instance, appConfigProvider.get());
  }

  public static void injectNavigator(BearMainActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAppExecutors(BearMainActivity instance, AppExecutors appConfig) {
    instance.appConfig = appConfig;
  }
}
