/*
 * Provides AhsService by asking AhsService.FACTORY to create one on every call.
 */
package com.qualador.ace.di;

import com.qualador.ace.api.AhsService;

public final class AppProvidesModule {
    public final AhsService provideCore(){
        return AhsService.FACTORY.create();
    }
}
