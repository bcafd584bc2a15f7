/*
 * Supplies the given activity's ViewModelStore to ViewModelLazy, so view models created through it
 * live as long as that activity's store.
 */
package com.qualador.ace.module.msgcenter;

import kotlin.jvm.internal.Intrinsics;
import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final ComponentActivity activity;

    public ViewModelStoreProvider(ComponentActivity owner) {
        super(0);
        this.activity = owner;
    }

    @Override
    public final ViewModelStore invoke() {
        // The store is read at each invoke rather than in the constructor, and a null store throws
        // instead of being returned.
        ViewModelStore viewModelStore = this.activity.getViewModelStore();
        Intrinsics.checkExpressionValueIsNotNull(viewModelStore, "viewModelStore");
        return viewModelStore;
    }
}
