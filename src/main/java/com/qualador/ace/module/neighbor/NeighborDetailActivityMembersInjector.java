/*
 * Fills the viewModelFactory field of a MyPublishGoodsFragment from a Provider of
 * ViewModelProvider.Factory. Every injectMembers call resolves the provider and hands the factory
 * to the static setter, which callers can also use directly with a factory they already hold.
 */
package com.qualador.ace.module.neighbor;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class NeighborDetailActivityMembersInjector implements MembersInjector<MyPublishGoodsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public NeighborDetailActivityMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MyPublishGoodsFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new NeighborDetailActivityMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MyPublishGoodsFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The assignment is unchecked, so a null factory is stored as given; the fragment's field needs
   * package visibility for this write.
   */
  public static void injectViewModelFactory(MyPublishGoodsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
