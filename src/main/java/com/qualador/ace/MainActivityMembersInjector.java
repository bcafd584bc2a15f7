package com.qualador.ace;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

public final class MainActivityMembersInjector implements j.b<MainActivity> {
    /**
     * Sets the field read by supportFragmentInjector(); must run before that call.
     */
    public static void injectDispatchingInjector(MainActivity activity, DispatchingAndroidInjector<Fragment> injector) {
        activity.dispatchingAndroidInjector = injector;
    }
}
