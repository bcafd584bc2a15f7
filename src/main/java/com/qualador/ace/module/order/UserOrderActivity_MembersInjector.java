package com.qualador.ace.module.order;

import androidx.fragment.app.Fragment;

public final class UserOrderActivity_MembersInjector implements j.b<UserOrderActivity> {
    /**
     * This must run before the activity reads dispatchingAndroidInjector.
     */
    public static void injectFragmentInjector(UserOrderActivity instance, dagger.android.c<Fragment> injector) {
        instance.dispatchingAndroidInjector = injector;
    }
}
