/*
 * Declares the application-level injector for AhsApplication; its builder takes the application
 * before build is called.
 */
package com.qualador.ace.di;

import android.app.Application;

import com.qualador.ace.AhsApplication;

public interface AppComponent {

    void inject(AhsApplication application);

    interface Builder {
        AppComponent build();

        Builder setApplication(Application application);
    }
}
