/*
 * Passes a ViewModelProvider.Factory to CommunityDetailActivity through Dagger's members-injection
 * contract. injectMembers takes a factory from the provider stored at construction and writes it
 * straight into the activity's viewModelFactory field with the static helper.
 */
package com.qualador.ace.module.community;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class CommunityDetailActivityMembersInjector implements MembersInjector<CommunityDetailActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * The provider is kept, not resolved, so a factory is only fetched when injectMembers runs.
   */
  public CommunityDetailActivityMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CommunityDetailActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CommunityDetailActivityMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CommunityDetailActivity instance) {
    // The provider is asked again on every call, so injecting twice may hand the activity a
    // different factory instance.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(CommunityDetailActivity instance,
                                            ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
