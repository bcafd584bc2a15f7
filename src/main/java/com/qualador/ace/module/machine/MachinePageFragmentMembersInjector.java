package com.qualador.ace.module.machine;

import androidx.lifecycle.ViewModelProvider;

import com.qualador.ace.AppExecutors;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Injects NearMachineFragment. setRouter stores the view model factory, and setAppHost stores the
 * executors.
 */
public final class MachinePageFragmentMembersInjector implements MembersInjector<NearMachineFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
  private final Provider<AppExecutors> appHostProvider;

  public MachinePageFragmentMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppExecutors> appHostProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.appHostProvider = appHostProvider;
  }

  public static MembersInjector<NearMachineFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppExecutors> appHostProvider) {
    return new MachinePageFragmentMembersInjector(viewModelFactoryProvider, appHostProvider);
  }

  @Override
  public void injectMembers(NearMachineFragment instance) {
    setRouter(instance, viewModelFactoryProvider.get());
    setAppHost(instance, appHostProvider.get());
  }

  public static void setRouter(NearMachineFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void setAppHost(NearMachineFragment instance, AppExecutors appHost) {
    instance.appHost = appHost;
  }
}
