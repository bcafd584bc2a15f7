/*
 * Dagger factory for NewsViewModel: each get call builds a new view model, passing the repository
 * taken from the wrapped provider at that moment.
 */
package com.qualador.ace.module.AFLNews;

import javax.inject.Provider;

import com.qualador.ace.repository.CommunityRepository;

import dagger.internal.Factory;

public final class NewsViewModel_Factory implements Factory<NewsViewModel> {
  private final Provider<CommunityRepository> repositoryProvider;

  public NewsViewModel_Factory(Provider<CommunityRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NewsViewModel get() {
    return newInstance(repositoryProvider);
  }

  public static NewsViewModel_Factory create(Provider<CommunityRepository> repositoryProvider) {
    return new NewsViewModel_Factory(repositoryProvider);
  }

  public static NewsViewModel newInstance(Provider<CommunityRepository> repositoryProvider) {
    // The repository is resolved here, once per view model, and not when the factory itself is
    // created.
    return new NewsViewModel(repositoryProvider.get());
  }
}
