/*
 * Declares the Dagger Android injector for the RegisterAppService service, with its builder.
 */
package com.qualador.ace.di;

import com.qualador.ace.module.service.RegisterAppService;

import dagger.android.AndroidInjector;

public interface RegisterAppServiceSubcomponent extends AndroidInjector<RegisterAppService> {

    abstract class Builder extends AndroidInjector.Builder<RegisterAppService> {
    }
}
