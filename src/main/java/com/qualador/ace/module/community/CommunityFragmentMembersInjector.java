package com.qualador.ace.module.community;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class CommunityFragmentMembersInjector implements MembersInjector<CommunityFragment> {

  /**
   * Overwrites the fragment's factory field with the given value; no null check is made.
   */
  public static void injectViewModelFactory(CommunityFragment instance,
                                            ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
