/*
 * AndroidInjector that fills LoginActivity's dependencies. The nested abstract Builder seeds the
 * activity, then builds it.
 */
package com.qualador.ace.di;

import com.qualador.ace.module.login.LoginActivity;

import dagger.android.AndroidInjector;

public interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity> {
    abstract class Builder extends AndroidInjector.Builder<LoginActivity> {
    }
}
