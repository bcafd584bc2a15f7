/*
 * Builds MachineViewModel instances for dependency injection. create wraps the two repository
 * providers, and get delegates to the static newInstance. newInstance resolves one repository from
 * each provider and calls the view model constructor.
 */
package com.qualador.ace.module.machine;

import javax.inject.Provider;

import com.qualador.ace.repository.CommunityRepository;
import com.qualador.ace.repository.MachineRepository;
import dagger.internal.Factory;

public final class MachineViewModelFactory implements Factory<MachineViewModel> {
  private final Provider<MachineRepository> deviceRepositoryProvider;

  private final Provider<CommunityRepository> homeRepositoryProvider;

  public MachineViewModelFactory(Provider<MachineRepository> deviceRepositoryProvider,
      Provider<CommunityRepository> homeRepositoryProvider) {
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  @Override
  public MachineViewModel get() {
    return newInstance(deviceRepositoryProvider, homeRepositoryProvider);
  }

  public static MachineViewModelFactory create(Provider<MachineRepository> deviceRepositoryProvider,
      Provider<CommunityRepository> homeRepositoryProvider) {
    return new MachineViewModelFactory(deviceRepositoryProvider, homeRepositoryProvider);
  }

  /**
   * Each call asks both providers again, so whether view models share repositories depends on how
   * the providers are scoped, not on this factory.
   */
  public static MachineViewModel newInstance(Provider<MachineRepository> deviceRepositoryProvider,
      Provider<CommunityRepository> homeRepositoryProvider) {
    return new MachineViewModel(deviceRepositoryProvider.get(), homeRepositoryProvider.get());
  }
}
