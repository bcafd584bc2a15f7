/*
 * Sets the viewModelFactory field of a WhoCanWatchActivity from a Provider of
 * ViewModelProvider.Factory. Each injectMembers call resolves the provider and delegates to the
 * static setter, which callers holding a factory may also invoke on their own.
 */
package com.qualador.ace.module.neighbor;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class WhoCanWatchActivityMembersInjector implements MembersInjector<WhoCanWatchActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public WhoCanWatchActivityMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<WhoCanWatchActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new WhoCanWatchActivityMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(WhoCanWatchActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The factory is written without a null check, and this package-level access requires the
   * activity's field to be non-private.
   */
  public static void injectViewModelFactory(WhoCanWatchActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
