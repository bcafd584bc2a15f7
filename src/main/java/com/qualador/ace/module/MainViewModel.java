package com.qualador.ace.module;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.s;
import androidx.lifecycle.y;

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

    private final s<Boolean> apkTrigger;

    private final s<Boolean> openTrigger;

    private final s<ApplyOpenDto> applyOpenTrigger;

    private final s<Boolean> deviceTrigger;

    private final s<Boolean> statusTrigger;

    private final s<Boolean> billTrigger;

    private final LiveData<Resource<ApkInfo>> apkInfoLiveData;

    private final LiveData<Resource<GoodsPilot>> goodsPilotLiveData;

    private final LiveData<Resource<DeviceConfig>> deviceConfigLiveData;

    private final LiveData<Resource<Object>> statusLiveData;

    /**
     * Registering as the Router callback from the constructor means the most recently created
     * MainViewModel is the one whose openTrigger is set in onComplete.
     */
    public MainViewModel(AppRepository userRepo) {
        super(AhsApplication.Companion.getInstance());

        this.userRepo = userRepo;
        Router.INSTANCE.setCallback(this);

        this.apkTrigger = new s<>();
        this.openTrigger = new s<>();
        this.applyOpenTrigger = new s<>();
        this.deviceTrigger = new s<>();
        this.statusTrigger = new s<>();
        this.billTrigger = new s<>();

        // Each result is derived from its trigger. The token and repository call are evaluated per
        // trigger value, so a new value re-runs the request with the current token.
        this.deviceConfigLiveData = y.a(deviceTrigger, trigger -> userRepo.getDeviceConfig());
        y.a(billTrigger, trigger -> userRepo.getCurrentBill(UserPrefs.Companion.getInstance().getToken()));
        this.statusLiveData = y.a(statusTrigger, trigger -> userRepo.getStatus(UserPrefs.Companion.getInstance().getToken()));

        // Longitude and latitude are sent as their toString forms. Both must be non-null on every
        // posted ApplyOpenDto.
        this.goodsPilotLiveData = y.a(applyOpenTrigger, dto -> userRepo.getGoodsPilot(dto.getLongitude().toString(), dto.getLatitude().toString()));

        this.apkInfoLiveData = y.a(apkTrigger, trigger -> userRepo.getApkInfo());
    }

    @Override
    protected void c() {
        super.c();
    }

    public final s<Boolean> getApkTrigger() {
        return this.apkTrigger;
    }

    public final s<Boolean> getOpenTrigger() {
        return this.openTrigger;
    }

    public final s<ApplyOpenDto> getApplyOpenTrigger() {
        return this.applyOpenTrigger;
    }

    public final s<Boolean> getDeviceTrigger() {
        return this.deviceTrigger;
    }

    public final s<Boolean> getStatusTrigger() {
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

    @Override
    public void onComplete() {
        // Sets openTrigger to true each time the Router reports completion.
        this.openTrigger.b(true);
    }

}
