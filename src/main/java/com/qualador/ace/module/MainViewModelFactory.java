/*
 * Dagger factory that builds a MainViewModel and resolves the AppRepository from its provider each
 * time, so every get returns a new view model.
 */
package com.qualador.ace.module;

import com.qualador.ace.repository.AppRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModelFactory implements Factory<MainViewModel> {
  private final Provider<AppRepository> userRepoProvider;

  public MainViewModelFactory(Provider<AppRepository> userRepoProvider) {
    this.userRepoProvider = userRepoProvider;
  }

  @Override
  public MainViewModel get() {
    return newInstance(userRepoProvider);
  }

  public static MainViewModelFactory create(Provider<AppRepository> userRepoProvider) {
    return new MainViewModelFactory(userRepoProvider);
  }

  /**
   * Shared by get; it reads the provider once for each view model it creates.
   */
  public static MainViewModel newInstance(Provider<AppRepository> userRepoProvider) {
    return new MainViewModel(userRepoProvider.get());
  }
}
