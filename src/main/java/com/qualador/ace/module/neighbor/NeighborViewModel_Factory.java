/*
 * Dagger factory that builds NeighborViewModel from a Provider of CommunityRepository. create only
 * stores the provider. Each get then goes through newInstance, which returns a new view model
 * wired to whatever repository the provider yields at that moment.
 */
package com.qualador.ace.module.neighbor;

import com.qualador.ace.repository.CommunityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NeighborViewModel_Factory implements Factory<NeighborViewModel> {
  private final Provider<CommunityRepository> homeRepositoryProvider;

  public NeighborViewModel_Factory(Provider<CommunityRepository> homeRepositoryProvider) {
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  @Override
  public NeighborViewModel get() {
    return newInstance(homeRepositoryProvider);
  }

  public static NeighborViewModel_Factory create(
      Provider<CommunityRepository> homeRepositoryProvider) {
    return new NeighborViewModel_Factory(homeRepositoryProvider);
  }

  /**
   * This takes the provider rather than the repository and calls get() here, so the repository
   * lookup happens once per view model.
   */
  public static NeighborViewModel newInstance(Provider<CommunityRepository> homeRepositoryProvider) {
    return new NeighborViewModel(homeRepositoryProvider.get());
  }
}
