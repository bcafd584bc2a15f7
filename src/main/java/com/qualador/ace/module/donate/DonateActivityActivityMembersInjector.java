/*
 * Gives DonateActivityActivity its view model factory for Dagger: injectMembers takes one from the
 * provider and passes it to injectFactory, which can also be called alone with a ready factory.
 */
package com.qualador.ace.module.donate;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class DonateActivityActivityMembersInjector implements MembersInjector<DonateActivityActivity> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public DonateActivityActivityMembersInjector(Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<DonateActivityActivity> create(Provider<ViewModelProvider.Factory> factoryProvider) {
    return new DonateActivityActivityMembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(DonateActivityActivity instance) {
    // The provider is asked anew for each activity instance, so each gets whatever factory the
    // provider yields then.
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Assigns the factory straight to the field, so viewModelFactory must stay non-private.
   */
  public static void injectFactory(DonateActivityActivity instance, ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }
}
