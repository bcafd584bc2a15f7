/*
 * Dagger members injector that gives an AFLNewsActivity its view-model factory: injectMembers
 * takes one factory from the provider and hands it to the static injectViewModelFactory, which
 * assigns the activity's field directly.
 */
package com.qualador.ace.module.AFLNews;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class AFLNewsActivityMembersInjector implements MembersInjector<AFLNewsActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public AFLNewsActivityMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AFLNewsActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new AFLNewsActivityMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AFLNewsActivity instance) {
    // The provider is asked again on every injection, so whether several activities share one
    // factory depends on how that provider is scoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(AFLNewsActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
