/*
 * Gives DonateDetailActivity its view model factory for Dagger: injectMembers takes one from the
 * provider and hands it to injectFactory, which can also be called directly with a ready factory.
 */
package com.qualador.ace.module.donate;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class DonateDetailActivityMembersInjector implements MembersInjector<DonateDetailActivity> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public DonateDetailActivityMembersInjector(Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<DonateDetailActivity> create(Provider<ViewModelProvider.Factory> factoryProvider) {
    return new DonateDetailActivityMembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(DonateDetailActivity instance) {
    // A new request to the provider on every injection, so each activity instance gets the factory
    // it yields at that time.
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Assigns the factory straight to the field, so viewModelFactory must stay non-private.
   */
  public static void injectFactory(DonateDetailActivity instance, ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }
}
