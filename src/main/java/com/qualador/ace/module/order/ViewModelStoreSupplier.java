/*
 * Gives ViewModelLazy the store for the view model: each invoke returns the wrapped activity's
 * current ViewModelStore, so the model is kept in that activity's store and shares its life.
 */
package com.qualador.ace.module.order;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Supplies the activity's view model store to the lazily created view model
public final class ViewModelStoreSupplier extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final ComponentActivity $this_viewModelStore;

    public ViewModelStoreSupplier(ComponentActivity $receiver) {
        super(0);
        this.$this_viewModelStore = $receiver;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = this.$this_viewModelStore.getViewModelStore();
        // A null store fails here with an exception instead of being passed on to the lazy.
        Intrinsics.checkExpressionValueIsNotNull(viewModelStore, "viewModelStore");
        return viewModelStore;
    }
}
