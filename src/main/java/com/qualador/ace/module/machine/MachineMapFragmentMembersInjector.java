/*
 * Dagger members injector for MachineMapFragment. It keeps one provider for the view-model factory
 * and one for the executors. Each injectMembers call takes a value from each and writes it into
 * the fragment, factory first, through the static setters. The factory setter is named
 * setViewModelFactory, not injectViewModelFactory.
 */
package com.qualador.ace.module.machine;

import androidx.lifecycle.ViewModelProvider;

import com.qualador.ace.AppExecutors;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Members injector for MachineMapFragment. injectAppExecutors stores the executors in appExecutors.
 */
public final class MachineMapFragmentMembersInjector implements MembersInjector<MachineMapFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
  private final Provider<AppExecutors> appExecutorsProvider;

  public MachineMapFragmentMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  public static MembersInjector<MachineMapFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new MachineMapFragmentMembersInjector(viewModelFactoryProvider, appExecutorsProvider);
  }

  @Override
  public void injectMembers(MachineMapFragment instance) {
    // get() runs on every injection, so each fragment instance is filled with whatever the
    // provider returns at that time.
    setViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAppExecutors(instance, appExecutorsProvider.get());
  }

  public static void setViewModelFactory(MachineMapFragment instance, ViewModelProvider.Factory viewModelFactory) {
    // Assigns the field directly with no null check.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAppExecutors(MachineMapFragment instance, AppExecutors appExecutors) {
    instance.appExecutors = appExecutors;
  }
}
