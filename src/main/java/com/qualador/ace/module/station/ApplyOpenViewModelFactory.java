/*
 * Dagger factory that builds a new ApplyOpenViewModel on each get call, asking the repository
 * provider for a repository each time.
 */
package com.qualador.ace.module.station;

import javax.inject.Provider;

import com.qualador.ace.repository.MachineRepository;

import dagger.internal.Factory;

public final class ApplyOpenViewModelFactory implements Factory<ApplyOpenViewModel> {
  private final Provider<MachineRepository> deviceRepositoryProvider;

  public ApplyOpenViewModelFactory(Provider<MachineRepository> deviceRepositoryProvider) {
    this.deviceRepositoryProvider = deviceRepositoryProvider;
  }

  @Override
  public ApplyOpenViewModel get() {
    return newInstance(deviceRepositoryProvider);
  }

  public static ApplyOpenViewModelFactory create(Provider<MachineRepository> deviceRepositoryProvider) {
    return new ApplyOpenViewModelFactory(deviceRepositoryProvider);
  }

  /**
   * Passes the repository that the provider returns at this moment, so scoping decides whether
   * view models share one repository.
   */
  public static ApplyOpenViewModel newInstance(Provider<MachineRepository> deviceRepositoryProvider) {
    return new ApplyOpenViewModel(deviceRepositoryProvider.get());
  }
}
