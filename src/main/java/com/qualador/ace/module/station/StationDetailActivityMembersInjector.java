package com.qualador.ace.module.station;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

/**
 * Injects only the view model factory into StationDetailActivity; no AppExecutors is set.
 */
public final class StationDetailActivityMembersInjector implements MembersInjector<StationDetailActivity> {

  public static void injectViewModelFactory(
      StationDetailActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
