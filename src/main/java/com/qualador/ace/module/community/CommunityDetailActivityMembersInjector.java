package com.qualador.ace.module.community;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class CommunityDetailActivityMembersInjector implements MembersInjector<CommunityDetailActivity> {

  /**
   * Writes the field directly, so the field must not be private; no null check is made here.
   */
  public static void injectViewModelFactory(CommunityDetailActivity instance,
                                            ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
