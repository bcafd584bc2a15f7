/*
 * Sets a DonateListActivity's view-model factory field from a Dagger provider. create wraps the
 * provider, and each injectMembers call takes one factory from it. injectFactory then writes that
 * factory straight into the activity's viewModelFactory field, so the field is ready only after
 * injection has run.
 */
package com.qualador.ace.module.donate;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class DonateListActivityMembersInjector implements MembersInjector<DonateListActivity> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public DonateListActivityMembersInjector(Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<DonateListActivity> create(Provider<ViewModelProvider.Factory> factoryProvider) {
    return new DonateListActivityMembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(DonateListActivity instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(DonateListActivity instance, ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }
}
