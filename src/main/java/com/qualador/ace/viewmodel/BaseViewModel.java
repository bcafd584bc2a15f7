/*
 * Base AndroidViewModel that owns a CompositeDisposable and disposes it when the view model is
 * cleared.
 */
package com.qualador.ace.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import io.reactivex.disposables.CompositeDisposable;

public class BaseViewModel extends AndroidViewModel {

    public BaseViewModel(Application application) {
        super(application);
    }

    /**
     * One instance per ViewModel, disposed in onCleared().
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing here ends every subscription held in disposables together with this view
        // model.
        this.disposables.dispose();
    }

}
