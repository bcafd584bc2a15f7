/*
 * Members injector for AddBankCardActivity that takes a view-model factory from its provider and
 * stores it on the activity through the static injectViewModelFactory, which other code can also
 * call with a factory it already has.
 */
package com.qualador.ace.module.account;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class AddBankCardActivityMembersInjector implements MembersInjector<AddBankCardActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public AddBankCardActivityMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AddBankCardActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new AddBankCardActivityMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AddBankCardActivity instance) {
    // Each injection asks the provider again, so the factory's lifetime follows the provider's
    // scoping rather than this injector.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(AddBankCardActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
