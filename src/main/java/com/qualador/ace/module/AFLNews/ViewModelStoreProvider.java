package com.qualador.ace.module.AFLNews;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import l.x.d.j_2;

/**
 * Supplies the activity's ViewModelStore on request, so the lazily created view model is scoped to
 * that activity.
 */
public final class ViewModelStoreProvider extends j_2<ViewModelStore> implements l.x.c.a_2<ViewModelStore> {

    final ComponentActivity activity;

    public ViewModelStoreProvider(ComponentActivity composeActivity) {
        super(0);
        this.activity = composeActivity;
    }

    @Override
    public final ViewModelStore c() {
        ViewModelStore viewModelStore = activity.getViewModelStore();
        return viewModelStore;
    }
}
