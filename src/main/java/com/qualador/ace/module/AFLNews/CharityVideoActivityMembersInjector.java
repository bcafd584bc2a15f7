package com.qualador.ace.module.AFLNews;

import androidx.lifecycle.b0;

public final class CharityVideoActivityMembersInjector implements j.b<CharityVideoActivity> {
    public CharityVideoActivityMembersInjector() {
    }

    /**
     * Writes the field directly, so viewModelFactory must not be private in CharityVideoActivity.
     */
    public static void injectViewModelFactory(CharityVideoActivity instance, b0.b viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
