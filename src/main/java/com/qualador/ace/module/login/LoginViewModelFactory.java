/*
 * Dagger factory for LoginViewModel. Both get and newInstance build a new view model on every call
 * and take one UserRepository from the provider each time. create only wraps the provider.
 */
package com.qualador.ace.module.login;

import com.qualador.ace.repository.UserRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LoginViewModelFactory implements Factory<LoginViewModel> {
  private final Provider<UserRepository> provider;

  public LoginViewModelFactory(Provider<UserRepository> provider) {
    this.provider = provider;
  }

  @Override
  public LoginViewModel get() {
    return newInstance(provider);
  }

  public static LoginViewModelFactory create(Provider<UserRepository> provider) {
    return new LoginViewModelFactory(provider);
  }

  public static LoginViewModel newInstance(Provider<UserRepository> loginRepository) {
    return new LoginViewModel(loginRepository.get());
  }
}
