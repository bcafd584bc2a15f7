/*
 * Sets a NewFashionFragment's viewModelFactory field from a Dagger provider. create wraps the
 * provider. injectMembers obtains one factory per call and hands it to injectFactory, which writes
 * the field directly, so the fragment sees it only after injection has run.
 */
package com.qualador.ace.module.fashion;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class NewFashionFragmentMembersInjector implements MembersInjector<NewFashionFragment> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public NewFashionFragmentMembersInjector(Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<NewFashionFragment> create(Provider<ViewModelProvider.Factory> factoryProvider) {
    return new NewFashionFragmentMembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(NewFashionFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(NewFashionFragment instance, ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }
}
