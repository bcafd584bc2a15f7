/*
 * Sets a FreshNewsFragment's viewModelFactory field from a Dagger provider. create wraps the
 * provider. Each injectMembers call gets a factory from it and passes it to injectFactory, which
 * assigns the field directly, so the field is set only once injection has run.
 */
package com.qualador.ace.module.fashion;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class FreshNewsFragmentMembersInjector implements MembersInjector<FreshNewsFragment> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public FreshNewsFragmentMembersInjector(Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<FreshNewsFragment> create(Provider<ViewModelProvider.Factory> factoryProvider) {
    return new FreshNewsFragmentMembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(FreshNewsFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(FreshNewsFragment instance, ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }
}
