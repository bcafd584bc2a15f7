/*
 * Gives a GoodsDetailActivity its viewModelFactory, pulled from a Provider of
 * ViewModelProvider.Factory. Each injectMembers call does a fresh provider lookup and passes the
 * result to the static setter, which is also usable on its own with a ready factory.
 */
package com.qualador.ace.module.neighbor;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class GoodsDetailActivityMembersInjector implements MembersInjector<GoodsDetailActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public GoodsDetailActivityMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<GoodsDetailActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new GoodsDetailActivityMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(GoodsDetailActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * A null factory is stored as is, and the activity's field must be non-private for this
   * package-level assignment to compile.
   */
  public static void injectViewModelFactory(GoodsDetailActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
