/*
 * Holds the splash screen's two streams. One is a countdown that publishes 2, 1, 0 one second
 * apart; the other is a goods-pilot request that runs whenever a new location is posted to
 * openRequest. switchMap turns each ApplyOpenDto into a repository call, and SplashActivity
 * observes both results. onCleared disposes the countdown subscription that startCountDown
 * created.
 */
package com.qualador.ace.module.splash;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.qualador.ace.api.Resource;
import com.qualador.ace.entiry.GoodsPilot;
import com.qualador.ace.entiry.dto.ApplyOpenDto;
import com.qualador.ace.repository.MachineRepository;
import com.qualador.core.log.LogConfig;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

public final class SplashViewModel extends ViewModel {

    private final MachineRepository deviceRepository;

    /**
     * Starting value of the countdown in seconds; startCountDown emits maxCount + 1 values, ending
     * at 0.
     */
    private final int maxCount = 2;

    private final MutableLiveData<Long> countDown = new MutableLiveData<>();

    private final MutableLiveData<ApplyOpenDto> openRequest = new MutableLiveData<>();

    /**
     * Fed only by the switchMap in the constructor; a newer openRequest value drops the previous
     * repository LiveData.
     */
    private final LiveData<Resource<GoodsPilot>> requestGoodsPilot;

    private Disposable disposable;

    public SplashViewModel(MachineRepository deviceRepo) {
        super();
        Intrinsics.checkParameterIsNotNull(deviceRepo, "deviceRepo");
        this.deviceRepository = deviceRepo;
        // instance that is created and never used
        new MutableLiveData<>();
        // Longitude is passed first, then latitude, each converted with toString, so a dto with a
        // null coordinate throws here.
        LiveData<Resource<GoodsPilot>> result = Transformations.switchMap(this.openRequest, (Function) (new Function() { @Override public Object apply(Object x0 ) { LiveData<Resource<GoodsPilot>> res = apply((ApplyOpenDto)x0); return res;} public final LiveData<Resource<GoodsPilot>> apply(ApplyOpenDto dto) { return SplashViewModel.getDeviceRepository(SplashViewModel.this).goodsPilot(dto.getLongitude().toString(), dto.getLatitude().toString()); } }));
        this.requestGoodsPilot = result;
    }

    public static final MachineRepository getDeviceRepository(SplashViewModel viewModel) {
        return viewModel.deviceRepository;
    }

    @Override
    protected void onCleared() {
        LogConfig.logger.debug("onCleared");
        Disposable disposable = this.disposable;
        if(disposable != null) {
            // Stops the interval so nothing more is posted to countDown once the view model is
            // gone.
            disposable.dispose();
        }

        super.onCleared();
    }

    public final MutableLiveData<ApplyOpenDto> getOpenRequest() {
        return this.openRequest;
    }

    public final MutableLiveData<Long> getCountDown() {
        return this.countDown;
    }

    public final int getMaxCount() {
        return this.maxCount;
    }

    public final LiveData<Resource<GoodsPilot>> getRequestGoodsPilot() {
        return this.requestGoodsPilot;
    }

    public final void startCountDown() {
        // Trace: interval emits 0 at once, then 1, 2, 3 each second. The filter keeps 0, 1 and 2,
        // and the map turns them into 2, 1, 0. Each result is set on countDown on the main thread,
        // where setValue must run.
        this.disposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .filter(new Predicate<Long>() { @Override public final boolean test(Long count) { Intrinsics.checkParameterIsNotNull(count, "count");
                    // Ticks above maxCount are dropped, but the interval itself keeps running
                    // until disposed.
                    return count <= SplashViewModel.this.getMaxCount(); }
                }).map((io.reactivex.functions.Function) (new io.reactivex.functions.Function() { @Override public Object apply(Object x0 ) { Long res = remaining((Long)x0); return res;} public final long remaining(Long count) { Intrinsics.checkParameterIsNotNull(count, "count"); return (long)SplashViewModel.this.getMaxCount() - count; } }))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() { @Override public final void accept(Long it) { SplashViewModel.this.getCountDown().setValue(it);}}).doOnComplete(EmptyAction.EMPTY)
                .subscribe();
    }

}
