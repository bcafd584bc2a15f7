/*
 * Injects a ViewModelProvider.Factory into CommunityFragment through Dagger's MembersInjector
 * contract. The provider given at construction is queried inside injectMembers, and the static
 * helper assigns the result to the fragment's viewModelFactory field.
 */
package com.qualador.ace.module.community;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class CommunityFragmentMembersInjector implements MembersInjector<CommunityFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CommunityFragmentMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CommunityFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CommunityFragmentMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CommunityFragment instance) {
    // A factory is fetched from the provider on each injection, not cached in this injector.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(CommunityFragment instance,
                                            ViewModelProvider.Factory viewModelFactory) {
    // The field is written directly, so it must be visible from this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
