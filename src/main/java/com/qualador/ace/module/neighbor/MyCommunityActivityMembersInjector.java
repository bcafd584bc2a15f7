/*
 * Sets the viewModelFactory field of a NeighborFragment using a Provider of
 * ViewModelProvider.Factory. injectMembers resolves the provider once per call and delegates to
 * the static setter, which can also be invoked directly when the factory is already available.
 */
package com.qualador.ace.module.neighbor;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class MyCommunityActivityMembersInjector implements MembersInjector<NeighborFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public MyCommunityActivityMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<NeighborFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new MyCommunityActivityMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(NeighborFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The value is assigned unchecked, so passing null leaves the fragment without a factory; the
   * field has to be non-private for this access.
   */
  public static void injectViewModelFactory(NeighborFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
