/*
 * Supplies a ComponentActivity's ViewModelStore to ViewModelLazy, which calls invoke when the view
 * model is first needed. As a result, DeliveringActivity's DeliverModel is kept in and reused from
 * that activity's own store.
 */
package com.qualador.ace.module.deliver;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreOwnerProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final ComponentActivity activity;

    public ViewModelStoreOwnerProvider(ComponentActivity activity) {
        // Arity 0 matches Function0. The activity is held for the provider's whole lifetime.
        super(0);
        this.activity = activity;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = this.activity.getViewModelStore();
        // Throws if the activity returns a null store, for example when it is asked before the
        // activity is attached.
        Intrinsics.checkExpressionValueIsNotNull(viewModelStore, "viewModelStore");
        return viewModelStore;
    }
}
