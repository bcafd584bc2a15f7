/*
 * Builds a DonateViewModel for Dagger. get passes the stored AppRepository provider to
 * newInstance. newInstance pulls one repository from it and constructs a new view model on every
 * call, so nothing is cached here.
 */
package com.qualador.ace.module.donate;

import javax.inject.Provider;

import com.qualador.ace.repository.AppRepository;

import dagger.internal.Factory;

public final class DonateViewModelFactory implements Factory<DonateViewModel> {
  private final Provider<AppRepository> userRepoProvider;

  public DonateViewModelFactory(Provider<AppRepository> userRepoProvider) {
    this.userRepoProvider = userRepoProvider;
  }

  public static DonateViewModelFactory create(Provider<AppRepository> userRepoProvider) {
    return new DonateViewModelFactory(userRepoProvider);
  }

  public static DonateViewModel newInstance(Provider<AppRepository> userRepoProvider) {
    return new DonateViewModel(userRepoProvider.get());
  }

  @Override
  public DonateViewModel get() { return newInstance(userRepoProvider); }
}
