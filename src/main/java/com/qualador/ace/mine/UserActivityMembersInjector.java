/*
 * Fills the two injected fields of a MineFragment, its view-model factory and its executors, from
 * Dagger providers. injectMembers takes one value from each provider per call and passes it to the
 * static setters, which other generated code can also call directly.
 */
package com.qualador.ace.mine;

import androidx.lifecycle.ViewModelProvider;

import com.qualador.ace.AppExecutors;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class UserActivityMembersInjector implements MembersInjector<MineFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
  private final Provider<AppExecutors> appExecutorsProvider;

  public UserActivityMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  @Override
  public void injectMembers(MineFragment instance) {
    // Each injection asks the providers again, so whether fragments share one factory depends on
    // how the providers are bound.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAppExecutors(instance, appExecutorsProvider.get());
  }

  public static void injectViewModelFactory(MineFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAppExecutors(MineFragment instance, AppExecutors appExecutors) {
    // The AppExecutors instance goes into the field named appExecutors.
    instance.appExecutors = appExecutors;
  }
}
