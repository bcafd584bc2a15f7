/*
 * Supplies MessageCenterViewModel instances for dependency injection. get resolves an
 * AppRepository from the stored provider through newInstance and passes it to the view model's
 * injected constructor, so each call yields a new view model.
 */
package com.qualador.ace.module.msgcenter;

import com.qualador.ace.repository.AppRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MessageCenterViewModel_Factory implements Factory<MessageCenterViewModel> {
  private final Provider<AppRepository> userRepositoryProvider;

  public MessageCenterViewModel_Factory(Provider<AppRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public MessageCenterViewModel get() {
    return newInstance(userRepositoryProvider);
  }

  public static MessageCenterViewModel_Factory create(Provider<AppRepository> userRepositoryProvider) {
    return new MessageCenterViewModel_Factory(userRepositoryProvider);
  }

  /**
   * Throws from the view model constructor if the provider yields null.
   */
  public static MessageCenterViewModel newInstance(Provider<AppRepository> userRepositoryProvider) {
    return new MessageCenterViewModel(userRepositoryProvider.get());
  }
}
