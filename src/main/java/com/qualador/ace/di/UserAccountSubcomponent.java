/*
 * Declares the Dagger Android injector for UserAccountActivity, with the builder that creates it.
 */
package com.qualador.ace.di;

import com.qualador.ace.module.account.UserAccountActivity;

import dagger.android.AndroidInjector;

public interface UserAccountSubcomponent extends AndroidInjector<UserAccountActivity> {

    abstract class Builder extends AndroidInjector.Builder<UserAccountActivity> {
    }
}
