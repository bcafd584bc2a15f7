/*
 * Builds a UserViewModel from whatever AppRepository the injected provider yields. get delegates
 * to newInstance, which reads the provider once per call, so each get returns a new view model;
 * create is the static way to build the factory.
 */
package com.qualador.ace.mine;

import com.qualador.ace.repository.AppRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UserViewModelFactory implements Factory<UserViewModel> {
  private final Provider<AppRepository> userRepositoryProvider;

  public UserViewModelFactory(Provider<AppRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public UserViewModel get() {
    return newInstance(userRepositoryProvider);
  }

  public static UserViewModelFactory create(Provider<AppRepository> userRepositoryProvider) {
    return new UserViewModelFactory(userRepositoryProvider);
  }

  public static UserViewModel newInstance(Provider<AppRepository> userRepositoryProvider) {
    return new UserViewModel(userRepositoryProvider.get());
  }
}
