/*
 * Fills the viewModelFactory field of a NeighborGoodsFragment from a Provider of
 * ViewModelProvider.Factory. injectMembers asks the provider for a factory on every call and hands
 * it to the static setter, which a caller holding a factory can also use directly.
 */
package com.qualador.ace.module.neighbor;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class CommunityActivityMembersInjector implements MembersInjector<NeighborGoodsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CommunityActivityMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<NeighborGoodsFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CommunityActivityMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(NeighborGoodsFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * This is a plain field write with no null check, so the fragment's field must be non-private
   * for this same-package access.
   */
  public static void injectViewModelFactory(NeighborGoodsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
