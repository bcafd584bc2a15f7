package com.qualador.ace.module.scan;

import androidx.lifecycle.ViewModelProvider;

public final class ScanQrcodeActivityMembersInjector implements j.b<ScanQrcodeActivity> {

    /**
     * Sets the factory field that getViewModelFactory checks.
     */
    public static void injectViewModelFactory(ScanQrcodeActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
