/*
 * View model for the main screen that turns trigger LiveData into repository requests. Each
 * trigger goes through Transformations.switchMap: setting a value calls the matching repository
 * method and switches the exposed LiveData to that result. The value itself is ignored, except for
 * applyOpenTrigger, whose coordinates are passed on. For its lifetime the view model is registered
 * as the Router callback, and it sets openTrigger to true when the Router reports completion.
 */
package com.qualador.ace.module;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.sellalin.ahslib.router.Router;
import com.sellalin.ahslib.router.RouterCallback;
import com.qualador.ace.AhsApplication;
import com.qualador.ace.UserPrefs;
import com.qualador.ace.api.Resource;
import com.qualador.ace.entiry.ApkInfo;
import com.qualador.ace.entiry.DeviceConfig;
import com.qualador.ace.entiry.GoodsPilot;
import com.qualador.ace.entiry.dto.ApplyOpenDto;
import com.qualador.ace.repository.AppRepository;
import com.qualador.ace.viewmodel.BaseViewModel;

/**
 * 功能描述：MainActivity ViewModel
 */
public final class MainViewModel extends BaseViewModel implements RouterCallback {

    private final AppRepository userRepo;

    private final MutableLiveData<Boolean> apkTrigger;

    /**
     * Not mapped to any request; only onComplete writes to it, so observers see true after the
     * Router finishes.
     */
    private final MutableLiveData<Boolean> openTrigger;

    /**
     * Carries the location for the goods pilot request. Its longitude and latitude must be
     * non-null, because both are converted with toString.
     */
    private final MutableLiveData<ApplyOpenDto> applyOpenTrigger;

    private final MutableLiveData<Boolean> deviceTrigger;

    private final MutableLiveData<Boolean> statusTrigger;

    private final MutableLiveData<Boolean> billTrigger;

    private final LiveData<Resource<ApkInfo>> apkInfoLiveData;

    private final LiveData<Resource<GoodsPilot>> goodsPilotLiveData;

    private final LiveData<Resource<DeviceConfig>> deviceConfigLiveData;

    private final LiveData<Resource<Object>> statusLiveData;

    public MainViewModel(AppRepository userRepo) {
        super(AhsApplication.Companion.getInstance());

        this.userRepo = userRepo;
        // Registers this instance with the Router; onCleared undoes this registration.
        Router.INSTANCE.setCallback(this);

        this.apkTrigger = new MutableLiveData<>();
        this.openTrigger = new MutableLiveData<>();
        this.applyOpenTrigger = new MutableLiveData<>();
        this.deviceTrigger = new MutableLiveData<>();
        this.statusTrigger = new MutableLiveData<>();
        this.billTrigger = new MutableLiveData<>();

        // switchMap only evaluates while the result is observed, and each new trigger value
        // replaces the previous repository source. Any value posted to deviceTrigger therefore
        // fetches the config again.
        this.deviceConfigLiveData = Transformations.switchMap(deviceTrigger, trigger -> userRepo.getDeviceConfig());
        Transformations.switchMap(billTrigger, trigger -> userRepo.getCurrentBill(UserPrefs.Companion.getInstance().getToken()));
        // The token is read each time the trigger fires, not at construction, so a login made
        // after this view model was created is picked up.
        this.statusLiveData = Transformations.switchMap(statusTrigger, trigger -> userRepo.getStatus(UserPrefs.Companion.getInstance().getToken()));

        this.goodsPilotLiveData = Transformations.switchMap(applyOpenTrigger, dto -> userRepo.getGoodsPilot(dto.getLongitude().toString(), dto.getLatitude().toString()));

        this.apkInfoLiveData = Transformations.switchMap(apkTrigger, trigger -> userRepo.getApkInfo());
    }

    @Override
    protected void onCleared() {
        // Removes this instance as the Router callback before the parent cleanup runs.
        Router.INSTANCE.setCallback(null);
        super.onCleared();
    }

    public final MutableLiveData<Boolean> getApkTrigger() {
        return this.apkTrigger;
    }

    public final MutableLiveData<Boolean> getOpenTrigger() {
        return this.openTrigger;
    }

    public final MutableLiveData<ApplyOpenDto> getApplyOpenTrigger() {
        return this.applyOpenTrigger;
    }

    public final MutableLiveData<Boolean> getDeviceTrigger() {
        return this.deviceTrigger;
    }

    public final MutableLiveData<Boolean> getStatusTrigger() {
        return this.statusTrigger;
    }

    public final LiveData<Resource<ApkInfo>> getApkInfo() {
        return this.apkInfoLiveData;
    }

    public final LiveData<Resource<GoodsPilot>> getGoodsPilot() {
        return this.goodsPilotLiveData;
    }

    public final LiveData<Resource<DeviceConfig>> getDeviceConfig() {
        return this.deviceConfigLiveData;
    }

    public final LiveData<Resource<Object>> getStatus() {
        return this.statusLiveData;
    }

    /**
     * LiveData.setValue requires the main thread, so onComplete must be called on it.
     */
    @Override
    public void onComplete() {
        this.openTrigger.setValue(true);
    }

}
