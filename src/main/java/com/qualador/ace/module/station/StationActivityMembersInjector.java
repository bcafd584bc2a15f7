package com.qualador.ace.module.station;

import androidx.lifecycle.ViewModelProvider;

import com.qualador.ace.AppExecutors;

import dagger.MembersInjector;

/**
 * Same direct field assignment for StationActivity, whose viewModelFactory and injector must
 * therefore stay non-private.
 */
public final class StationActivityMembersInjector implements MembersInjector<StationActivity> {

  public static void injectViewModelFactory(
      StationActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectInjector(StationActivity instance, AppExecutors injector) {
    instance.injector = injector;
  }
}
