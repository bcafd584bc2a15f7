/*
 * Builds a FashionViewModel for Dagger. get hands the stored CommunityRepository provider to
 * newInstance. newInstance takes one repository from the provider and constructs a fresh view
 * model on every call, with no instance kept here.
 */
package com.qualador.ace.module.fashion;

import javax.inject.Provider;

import com.qualador.ace.repository.CommunityRepository;

import dagger.internal.Factory;

public final class FashionViewModelFactory implements Factory<FashionViewModel> {
  private final Provider<CommunityRepository> homeRepoProvider;

  public FashionViewModelFactory(Provider<CommunityRepository> homeRepoProvider) {
    this.homeRepoProvider = homeRepoProvider;
  }

  public static FashionViewModelFactory create(Provider<CommunityRepository> homeRepoProvider) {
    return new FashionViewModelFactory(homeRepoProvider);
  }

  public static FashionViewModel newInstance(Provider<CommunityRepository> homeRepoProvider) {
    return new FashionViewModel(homeRepoProvider.get());
  }

  @Override
  public FashionViewModel get() { return newInstance(homeRepoProvider); }
}
