package com.qualador.ace.module.login;

import androidx.lifecycle.ViewModelProvider;

import com.qualador.ace.AppExecutors;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Members injector for LoginActivity. Each setter only assigns one field and must run before the
 * activity reads it.
 */
public final class LoginActivityMembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
  private final Provider<AppExecutors> appComponentProvider;

  public LoginActivityMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppExecutors> appComponentProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.appComponentProvider = appComponentProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppExecutors> appComponentProvider) {
    return new LoginActivityMembersInjector(viewModelFactoryProvider, appComponentProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    setRouter(instance, viewModelFactoryProvider.get());
    setAppComponent(instance, appComponentProvider.get());
  }

  /**
   * Assigns viewModelFactory, not a router field.
   */
  public static void setRouter(LoginActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void setAppComponent(LoginActivity instance, AppExecutors appComponent) {
    instance.appComponent = appComponent;
  }
}
