package com.qualador.ace.module;

import androidx.lifecycle.b0;

import com.qualador.ace.AppExecutors;

import j.MembersInjector;

/**
 * Static helpers that assign values straight onto BearMainActivity fields, so those fields must
 * stay non-private.
 */
public final class BearMainActivityMembersInjector implements MembersInjector<BearMainActivity> {

  public static void injectNavigator(BearMainActivity instance, b0.b viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAppExecutors(BearMainActivity instance, AppExecutors appConfig) {
    instance.appExecutors = appConfig;
  }
}
