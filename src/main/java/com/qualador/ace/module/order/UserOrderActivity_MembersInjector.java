/*
 * Gives a UserOrderActivity its DispatchingAndroidInjector for fragments. create wraps the
 * provider, and injectMembers resolves it once per call and stores it through the static
 * injectFragmentInjector.
 */
package com.qualador.ace.module.order;

import androidx.fragment.app.Fragment;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

public final class UserOrderActivity_MembersInjector implements MembersInjector<UserOrderActivity> {
    /**
     * Holds a provider, so the dispatcher is created or looked up only when injectMembers runs.
     */
    private final Provider<DispatchingAndroidInjector<Fragment>> injectorProvider;

    public UserOrderActivity_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> injectorProvider) {
        this.injectorProvider = injectorProvider;
    }

    public static MembersInjector<UserOrderActivity> create(Provider<DispatchingAndroidInjector<Fragment>> injectorProvider) {
        return new UserOrderActivity_MembersInjector(injectorProvider);
    }

    @Override
    public void injectMembers(UserOrderActivity instance) {
        // A second injection of the same activity replaces the stored dispatcher with a fresh get
        // from the provider.
        injectFragmentInjector(instance, injectorProvider.get());
    }

    public static void injectFragmentInjector(UserOrderActivity instance, DispatchingAndroidInjector<Fragment> injector) {
        // Writes straight into the activity's dispatchingAndroidInjector field, with no null
        // check.
        instance.dispatchingAndroidInjector = injector;
    }
}
