package com.qualador.ace.module.station;

import androidx.lifecycle.ViewModelProvider;

import com.qualador.ace.AppExecutors;

import dagger.MembersInjector;

/**
 * Assigns fields directly, so viewModelFactory and injector on the activity must stay non-private
 * and non-final.
 */
public final class ApplyOpenStationActivityMembersInjector implements MembersInjector<ApplyOpenStationActivity> {

  public static void injectViewModelFactory(
      ApplyOpenStationActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectInjector(ApplyOpenStationActivity instance, AppExecutors injector) {
    instance.injector = injector;
  }
}
