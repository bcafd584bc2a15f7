/*
 * Dagger factory that builds a new CommunityViewModel on every get() call. It resolves the
 * CommunityRepository provider at that moment and passes the repository to the view model's
 * constructor.
 */
package com.qualador.ace.module.community;

import com.qualador.ace.repository.CommunityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommunityViewModelFactory implements Factory<CommunityViewModel> {
  private final Provider<CommunityRepository> repositoryProvider;

  public CommunityViewModelFactory(Provider<CommunityRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CommunityViewModel get() {
    // Delegates to newInstance, so repository resolution happens per call, not once at
    // construction.
    return newInstance(repositoryProvider);
  }

  public static CommunityViewModelFactory create(
      Provider<CommunityRepository> repositoryProvider) {
    return new CommunityViewModelFactory(repositoryProvider);
  }

  /**
   * The provider is resolved here, at build time, not when the factory is created.
   */
  public static CommunityViewModel newInstance(Provider<CommunityRepository> repositoryProvider) {
    return new CommunityViewModel(repositoryProvider.get());
  }
}
