/*
 * Supplies the activity's ViewModelStore on demand to ViewModelLazy, so view models created
 * through it live in the store of that activity.
 */
package com.qualador.ace.module.station;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreSupplier extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final ComponentActivity activity;

    public ViewModelStoreSupplier(ComponentActivity receiver) {
        super(0);
        this.activity = receiver;
    }

    @Override
    public final ViewModelStore invoke() {
        // Reads the store only when invoked, so the lazy view model gets the activity's store at
        // the moment of first access.
        return this.activity.getViewModelStore();
    }
}
