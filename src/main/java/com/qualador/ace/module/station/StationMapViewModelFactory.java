/*
 * Dagger factory for StationMapViewModel. get and newInstance both build a new view model, taking
 * one MachineRepository from the provider at that moment, and create wraps a provider in a factory
 * for the generated component to hold.
 */
package com.qualador.ace.module.station;

import com.qualador.ace.repository.MachineRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class StationMapViewModelFactory implements Factory<StationMapViewModel> {
  private final Provider<MachineRepository> deviceRepositoryProvider;

  public StationMapViewModelFactory(Provider<MachineRepository> deviceRepositoryProvider) {
    this.deviceRepositoryProvider = deviceRepositoryProvider;
  }

  @Override
  public StationMapViewModel get() {
    return newInstance(deviceRepositoryProvider);
  }

  public static StationMapViewModelFactory create(
      Provider<MachineRepository> deviceRepositoryProvider) {
    return new StationMapViewModelFactory(deviceRepositoryProvider);
  }

  public static StationMapViewModel newInstance(
      Provider<MachineRepository> deviceRepositoryProvider) {
    return new StationMapViewModel(deviceRepositoryProvider.get());
  }
}
