/*
 * AndroidInjector that injects ScanQrcodeActivity. Its abstract Builder seeds the activity
 * instance and builds the injector.
 */
package com.qualador.ace.di;

import com.qualador.ace.module.scan.ScanQrcodeActivity;

import dagger.android.AndroidInjector;

public interface ScanQrcodeActivitySubcomponent extends AndroidInjector<ScanQrcodeActivity> {
    abstract class Builder extends AndroidInjector.Builder<ScanQrcodeActivity> {
    }
}
