package com.qualador.ace.module.citycheck;

import androidx.lifecycle.b0;

import com.qualador.ace.AppExecutors;

public final class CitySelectActivityMembersInjector implements j.b<CitySelectActivity> {
    public static void injectViewModelFactory(CitySelectActivity instance, b0.b viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectAppSettings(CitySelectActivity instance, AppExecutors AppSettings) {
        // The AppExecutors argument is stored in the activity's cityStore field.
        instance.cityStore = AppSettings;
    }
}
