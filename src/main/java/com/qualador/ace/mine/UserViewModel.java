/*
 * Exposes the data of the user's own page as LiveData streams, each fed by the AppRepository only
 * when its matching input LiveData gets a value. The screen sets a trigger (mostly a Boolean whose
 * value is ignored) and observes the paired result, and switchMap then calls the repository and
 * forwards that call's LiveData. Several requests read the token, and one the city code, from
 * UserPrefs when the trigger fires rather than when the view model is built, so a value saved
 * later is used on the next trigger.
 */
package com.qualador.ace.mine;

import android.os.Build;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import cn.jpush.android.api.JPushInterface;

import com.sellalin.ahslib.util.SystemUtil;
import com.qualador.ace.AhsApplication;
import com.qualador.ace.UserPrefs;
import com.qualador.ace.api.Resource;
import com.qualador.ace.entiry.AmbassadorInfo;
import com.qualador.ace.entiry.DeliverLimitInfo;
import com.qualador.ace.entiry.HomeBannerEntiry;
import com.qualador.ace.entiry.UserAccountEntiry;
import com.qualador.ace.entiry.MineCurrentBillMsg;
import com.qualador.ace.entiry.ThreeCParamsInfo;
import com.qualador.ace.entiry.UserInfo;
import com.qualador.ace.entiry.UserStatusEntiry;
import com.qualador.ace.entiry.dto.DeviceDto;
import com.qualador.ace.entiry.dto.HomeBannerDto;
import com.qualador.ace.repository.AppRepository;
import com.qualador.ace.viewmodel.BaseViewModel;

import java.util.List;

public final class UserViewModel extends BaseViewModel {

    private final AppRepository userRepository;

    /**
     * Getters hand out the MutableLiveData itself so the screen can set trigger values; setValue
     * must run on the main thread, while postValue works from any thread.
     */
    public final MutableLiveData<Boolean> getUserInfoTrigger() {
        return userInfoTrigger;
    }

    public final MutableLiveData<Boolean> getIntegralTrigger() {
        return integralTrigger;
    }

    public final MutableLiveData<Boolean> getUserStatusTrigger() {
        return userStatusTrigger;
    }

    public final MutableLiveData<Boolean> getThreeCTrigger() {
        return threeCTrigger;
    }

    public final MutableLiveData<Boolean> getDeliverLimitTrigger() {
        return deliverLimitTrigger;
    }

    public final MutableLiveData<Boolean> getAmbassadorTrigger() {
        return ambassadorTrigger;
    }

    public final MutableLiveData<HomeBannerDto> getBannerQuery() {
        return bannerQuery;
    }

    public final MutableLiveData<Boolean> getBillTrigger() {
        return billTrigger;
    }

    public final MutableLiveData<Boolean> getCountTrigger() {
        return countTrigger;
    }

    /**
     * Writing any value, even false, to this trigger starts a fresh user-info request, because the
     * Boolean itself is never read.
     */
    private final MutableLiveData<Boolean> userInfoTrigger = new MutableLiveData<>();

    private final LiveData<Resource<UserInfo>> userInfo;

    private final MutableLiveData<Boolean> integralTrigger = new MutableLiveData<>();

    private final LiveData<Resource<UserAccountEntiry>> integral;

    private final MutableLiveData<Boolean> userStatusTrigger = new MutableLiveData<>();

    private final LiveData<Resource<UserStatusEntiry>> userStatus;

    private final MutableLiveData<Boolean> threeCTrigger = new MutableLiveData<>();

    private final LiveData<Resource<ThreeCParamsInfo>> threeCParams;

    /**
     * Unlike the Boolean triggers, the banner query carries its parameters: the area, city and
     * province codes and the app location are all read from the posted HomeBannerDto.
     */
    private final MutableLiveData<HomeBannerDto> bannerQuery = new MutableLiveData<>();

    private final LiveData<Resource<List<HomeBannerEntiry>>> banners;

    private final MutableLiveData<Boolean> billTrigger = new MutableLiveData<>();

    private final LiveData<Resource<MineCurrentBillMsg>> currentBill;

    private final MutableLiveData<Boolean> deliverLimitTrigger = new MutableLiveData<>();

    private final LiveData<Resource<DeliverLimitInfo>> deliverLimit;

    private final MutableLiveData<Boolean> ambassadorTrigger = new MutableLiveData<>();

    private final LiveData<Resource<AmbassadorInfo>> ambassador;

    private final MutableLiveData<Boolean> phoneTrigger = new MutableLiveData<>();

    public final AppRepository getUserRepository() {
        return userRepository;
    }

    public final LiveData<Resource<UserInfo>> getUserInfo() {
        return userInfo;
    }

    public final LiveData<Resource<UserAccountEntiry>> getIntegral() {
        return integral;
    }

    public final LiveData<Resource<UserStatusEntiry>> getUserStatus() {
        return userStatus;
    }

    public final LiveData<Resource<ThreeCParamsInfo>> getThreeCParams() {
        return threeCParams;
    }

    public final LiveData<Resource<List<HomeBannerEntiry>>> getBanners() {
        return banners;
    }

    public final LiveData<Resource<MineCurrentBillMsg>> getCurrentBill() {
        return currentBill;
    }

    public final LiveData<Resource<DeliverLimitInfo>> getDeliverLimit() {
        return deliverLimit;
    }

    public final LiveData<Resource<AmbassadorInfo>> getAmbassador() {
        return ambassador;
    }

    private final MutableLiveData<Boolean> countTrigger = new MutableLiveData<>();

    private final LiveData<Resource<Integer>> count;

    private final MutableLiveData<Boolean> deviceTrigger = new MutableLiveData<>();

    public final LiveData<Resource<Integer>> getCount() {
        return count;
    }

    /**
     * Builds each result by wiring a trigger to a repository call with switchMap. Every stored
     * result is final and set here, so its getter never returns null, but the result emits nothing
     * until its trigger is set while it is observed.
     */
    public UserViewModel(AppRepository userRepo) {
        // The base class receives the application singleton instead of an injected Application, so
        // AhsApplication must exist before this view model is built.
        super(AhsApplication.Companion.getInstance());
        this.userRepository = userRepo;
        // When the trigger fires again, switchMap drops the previous request's LiveData, so a late
        // response to an older request is not delivered.
        userInfo = Transformations.switchMap(userInfoTrigger, (transform_id) -> {
            return getUserRepository()
                    .getUserInfo(UserPrefs.Companion.getInstance().getToken());
        });
        // User status is the only request here that also sends the city code saved in UserPrefs.
        userStatus = Transformations.switchMap(userStatusTrigger, (transform_id) -> {
            return getUserRepository().getUserStatus(UserPrefs.Companion.getInstance().getToken(),
                    UserPrefs.Companion.getInstance().getCityCode());
        });
        integral = Transformations.switchMap(integralTrigger, (transform_id) -> {
            return getUserRepository()
                    .getIntegral(UserPrefs.Companion.getInstance().getToken());
        });
        currentBill = Transformations.switchMap(billTrigger, (transform_id) -> {
            return getUserRepository()
                    .getCurrentBill(UserPrefs.Companion.getInstance().getToken());
        });
        // The ambassador, threeC and deliver-limit requests pass neither a token nor a location.
        ambassador = Transformations.switchMap(ambassadorTrigger, (transform_id) -> {
            return getUserRepository().getAmbassadorInfo();
        });
        // The lambda parameter is the posted HomeBannerDto itself, so bannerQuery must not be set
        // to null, or the getAreaCode call would dereference it.
        banners = Transformations.switchMap(bannerQuery, (transform_id) -> {
            return getUserRepository()
                    .getHomeBanners(transform_id.getAreaCode(), transform_id.getCityCode(),
                            transform_id.getProvinceCode(), transform_id.getAppLocation());
        });
        threeCParams = Transformations.switchMap(threeCTrigger, (transform_id) -> {
            return getUserRepository().getThreeCParams();
        });
        deliverLimit = Transformations.switchMap(deliverLimitTrigger, (transform_id) -> {
            return getUserRepository().getDeliverLimit();
        });
        Transformations.switchMap(phoneTrigger, (transform_id) -> {
            return getUserRepository().getDeliverNotice();
        });
        // count carries whatever number getMessageCount returns for the current token.
        count = Transformations.switchMap(countTrigger, (aBoolean) -> {
            return getUserRepository()
                    .getMessageCount(UserPrefs.Companion.getInstance().getToken());
        });
        Transformations.switchMap(deviceTrigger, (aboolean) -> {
            AppRepository userRepository = getUserRepository();
            String uuid = AhsApplication.Companion
                    .getInstance().getDeviceUuid();
            String appName = AhsApplication.Companion
                    .getInstance().getAppName();
            DeviceDto deviceDto = new DeviceDto(
                    uuid,
                    appName,
                    "1.1.64",
                    SystemUtil.getDeviceBrand(),
                    Build.CPU_ABI, SystemUtil.getSystemModel(),
                    "Android",
                    SystemUtil.getSystemVersion(),
                    "JPUSH",
                    JPushInterface.getRegistrationID(
                            AhsApplication.Companion
                                    .getInstance()),
                    1,
                    "string");
            return userRepository.saveDevice(deviceDto);
        });
    }
}
