package com.qualador.ace.module.login;

import androidx.lifecycle.b0;

import com.qualador.ace.AppExecutors;

/**
 * Members injector for LoginActivity. Each setter only assigns one field and must run before the
 * activity reads it.
 */
public final class LoginActivityMembersInjector implements j.b<LoginActivity> {

  /**
   * Assigns viewModelFactory, not a router field.
   */
  public static void setRouter(LoginActivity instance, b0.b viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void setAppComponent(LoginActivity instance, AppExecutors appComponent) {
    instance.appExecutors = appComponent;
  }
}
