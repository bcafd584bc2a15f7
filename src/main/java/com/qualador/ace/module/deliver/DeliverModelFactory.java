/*
 * Makes DeliverModel instances for Dagger: get passes the repository provider to newInstance,
 * which takes one repository from it and builds the model.
 */
package com.qualador.ace.module.deliver;

import javax.inject.Provider;

import com.qualador.ace.repository.AppRepository;

import dagger.internal.Factory;

public final class DeliverModelFactory implements Factory<DeliverModel> {
  private final Provider<AppRepository> userRepoProvider;

  public DeliverModelFactory(Provider<AppRepository> userRepoProvider) {
    this.userRepoProvider = userRepoProvider;
  }

  public static DeliverModelFactory create(Provider<AppRepository> userRepoProvider) {
    return new DeliverModelFactory(userRepoProvider);
  }

  public static DeliverModel newInstance(Provider<AppRepository> userRepoProvider) {
    // Every call builds a new DeliverModel; nothing here caches one, so any sharing is left to the
    // caller.
    return new DeliverModel(userRepoProvider.get());
  }

  @Override
  public DeliverModel get() { return newInstance(userRepoProvider); }
}
