/*
 * Sets a FashionFragment's viewModelFactory field from a Dagger provider. create wraps the
 * provider. injectMembers fetches one factory per call and passes it to injectFactory, which
 * assigns it directly, so the fragment can use the field only after injection.
 */
package com.qualador.ace.module.fashion;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class FashionFragmentMembersInjector implements MembersInjector<FashionFragment> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public FashionFragmentMembersInjector(Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<FashionFragment> create(Provider<ViewModelProvider.Factory> factoryProvider) {
    return new FashionFragmentMembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(FashionFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(FashionFragment instance, ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }
}
