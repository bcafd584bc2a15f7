/*
 * Dagger members injector for MainActivity that reads a view-model factory, an AppExecutors and a
 * fragment dispatching injector from three providers. injectMembers passes the first two to
 * BearMainActivityMembersInjector's static setters for the inherited fields, then sets the
 * activity's own dispatchingAndroidInjector, which supportFragmentInjector needs before it is
 * called.
 */
package com.qualador.ace;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.qualador.ace.module.BearMainActivityMembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    private final Provider<AppExecutors> appExecutorsProvider;
    private final Provider<DispatchingAndroidInjector<Fragment>> injectorProvider;

    /**
     * Only stores the providers; none of them is asked for a value until injectMembers runs, and
     * then each get() runs once per injected activity.
     */
    public MainActivityMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<AppExecutors> appExecutorsProvider,
            Provider<DispatchingAndroidInjector<Fragment>> injectorProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.appExecutorsProvider = appExecutorsProvider;
        this.injectorProvider = injectorProvider;
    }

    public static MembersInjector<MainActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<AppExecutors> appExecutorsProvider,
            Provider<DispatchingAndroidInjector<Fragment>> injectorProvider) {
        return new MainActivityMembersInjector(viewModelFactoryProvider, appExecutorsProvider, injectorProvider);
    }

    /**
     * Fills the fields inherited from BearMainActivity first, then the fragment injector.
     */
    @Override
    public void injectMembers(MainActivity instance) {
        BearMainActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        BearMainActivityMembersInjector.injectAppExecutors(instance, appExecutorsProvider.get());
        injectDispatchingInjector(instance, injectorProvider.get());
    }

    /**
     * Plain field assignment with no null check: a null injector is stored and makes
     * supportFragmentInjector throw later, not here.
     */
    public static void injectDispatchingInjector(MainActivity activity, DispatchingAndroidInjector<Fragment> injector) {
        activity.dispatchingAndroidInjector = injector;
    }
}
