/*
 * Dagger factory for CharityViewModel: get builds a new view model each time, taking the
 * repository from the provider it wraps at that moment.
 */
package com.qualador.ace.module.AFLNews;

import javax.inject.Provider;

import com.qualador.ace.repository.CommunityRepository;

import dagger.internal.Factory;

public final class CharityViewModel_Factory implements Factory<CharityViewModel> {
  private final Provider<CommunityRepository> repositoryProvider;

  public CharityViewModel_Factory(Provider<CommunityRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CharityViewModel get() {
    // Nothing is cached, so two get calls return two distinct view models that may share a
    // repository if the provider does.
    return newInstance(repositoryProvider);
  }

  public static CharityViewModel_Factory create(Provider<CommunityRepository> repositoryProvider) {
    return new CharityViewModel_Factory(repositoryProvider);
  }

  public static CharityViewModel newInstance(Provider<CommunityRepository> repositoryProvider) {
    return new CharityViewModel(repositoryProvider.get());
  }
}
