/*
 * Gives a PublicGoodsActivity its viewModelFactory, obtained from a Provider of
 * ViewModelProvider.Factory. injectMembers asks the provider on every call and forwards the
 * factory to the static setter, which can also be used directly with an existing factory.
 */
package com.qualador.ace.module.neighbor;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class PublicGoodsActivityMembersInjector implements MembersInjector<PublicGoodsActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PublicGoodsActivityMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PublicGoodsActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new PublicGoodsActivityMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PublicGoodsActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * This is an unchecked field assignment, so null is stored as given and the activity's field
   * must be non-private.
   */
  public static void injectViewModelFactory(PublicGoodsActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
