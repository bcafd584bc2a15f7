package com.qualador.ace.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public class BaseViewModel extends AndroidViewModel {

    public BaseViewModel(Application application) {
        super(application);
    }

    /**
     * One instance per ViewModel, passed to b() in onCleared().
     */
    private final k.a.g.a_2 disposables = new k.a.g.a_2();

    @Override
    protected void onCleared() {
        super.onCleared();
        this.disposables.b();
    }

}
