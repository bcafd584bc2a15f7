/*
 * Returns the given activity's ViewModelStore as a Kotlin no-argument function, so ViewModelLazy
 * gets the store only when the view model is first read.
 */
package com.qualador.ace.module.AFLNews;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {

    final ComponentActivity activity;

    public ViewModelStoreProvider(ComponentActivity composeActivity) {
        super(0);
        this.activity = composeActivity;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = activity.getViewModelStore();
        return viewModelStore;
    }
}
