/*
 * Injects only the view-model factory into StationDetailActivity. It asks the provider for a
 * factory on every injectMembers call and assigns it through injectViewModelFactory.
 */
package com.qualador.ace.module.station;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class StationDetailActivityMembersInjector implements MembersInjector<StationDetailActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public StationDetailActivityMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<StationDetailActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new StationDetailActivityMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(StationDetailActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      StationDetailActivity instance, ViewModelProvider.Factory viewModelFactory) {
    // Direct assignment, so StationDetailActivity's viewModelFactory must stay reachable from this
    // package and non-final.
    instance.viewModelFactory = viewModelFactory;
  }
}
