/*
 * Gives a UserAccountActivity its view-model factory: create wraps a provider, injectMembers
 * fetches one factory from it, and the static helper writes that factory into the activity's
 * field.
 */
package com.qualador.ace.module.account;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class UserAccountActivityMembersInjector implements MembersInjector<UserAccountActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public UserAccountActivityMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<UserAccountActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new UserAccountActivityMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(UserAccountActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(UserAccountActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    // A direct field write, so the activity must keep viewModelFactory accessible from this
    // package and not private.
    instance.viewModelFactory = viewModelFactory;
  }
}
