/*
 * Dagger factory that builds a StationPointsViewModel from the MachineRepository its provider
 * yields. get goes through newInstance, which calls the provider on every call, so two get calls
 * give two view models; create is the static way to construct the factory itself.
 */
package com.qualador.ace.module.station;

import com.qualador.ace.repository.MachineRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class StationPointsViewModelFactory implements Factory<StationPointsViewModel> {
  private final Provider<MachineRepository> deviceRepositoryProvider;

  public StationPointsViewModelFactory(Provider<MachineRepository> deviceRepositoryProvider) {
    this.deviceRepositoryProvider = deviceRepositoryProvider;
  }

  @Override
  public StationPointsViewModel get() {
    return newInstance(deviceRepositoryProvider);
  }

  public static StationPointsViewModelFactory create(
      Provider<MachineRepository> deviceRepositoryProvider) {
    return new StationPointsViewModelFactory(deviceRepositoryProvider);
  }

  public static StationPointsViewModel newInstance(
          Provider<MachineRepository> deviceRepositoryProvider) {
    return new StationPointsViewModel(deviceRepositoryProvider.get());
  }
}
