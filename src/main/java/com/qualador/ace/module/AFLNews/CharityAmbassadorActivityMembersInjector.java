package com.qualador.ace.module.AFLNews;

import androidx.lifecycle.b0;

public final class CharityAmbassadorActivityMembersInjector implements j.b<CharityAmbassadorActivity> {
    public CharityAmbassadorActivityMembersInjector() {
    }

    /**
     * Writes the field directly, so viewModelFactory must not be private in
     * CharityAmbassadorActivity.
     */
    public static void injectViewModelFactory(CharityAmbassadorActivity instance, b0.b viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
