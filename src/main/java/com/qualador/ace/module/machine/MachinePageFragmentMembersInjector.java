/*
 * Dagger members injector for NearMachineFragment, the page type MachineListFragment places in its
 * pager. It keeps providers for the view-model factory and the executors. Each injectMembers call
 * takes one value from each provider and writes them into the fragment's fields, factory first and
 * executors second, through the two static setters.
 */
package com.qualador.ace.module.machine;

import androidx.lifecycle.ViewModelProvider;

import com.qualador.ace.AppExecutors;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Injects NearMachineFragment. injectViewModelFactory stores the view model factory, and injectAppExecutors stores the
 * executors.
 */
public final class MachinePageFragmentMembersInjector implements MembersInjector<NearMachineFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
  private final Provider<AppExecutors> appExecutorsProvider;

  public MachinePageFragmentMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  public static MembersInjector<NearMachineFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new MachinePageFragmentMembersInjector(viewModelFactoryProvider, appExecutorsProvider);
  }

  @Override
  public void injectMembers(NearMachineFragment instance) {
    // get() is called on each injection, so each of the two page instances is filled separately.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAppExecutors(instance, appExecutorsProvider.get());
  }

  public static void injectViewModelFactory(NearMachineFragment instance, ViewModelProvider.Factory viewModelFactory) {
    // Writes the field directly with no null check.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAppExecutors(NearMachineFragment instance, AppExecutors appExecutors) {
    instance.appExecutors = appExecutors;
  }
}
