/*
 * Exposes machine and point lists and a subscription result to the UI as LiveData, each driven by
 * its own MutableLiveData trigger. Setting keyword starts a nearby-machines request on the machine
 * repository, setting reloadTrigger starts a recent-machines request on the community repository,
 * and posting a SubscribeDto to subscribeTrigger runs a subscribe call. Each pipeline is a
 * switchMap, so a new trigger value swaps the observed repository LiveData for a fresh one. After
 * the swap, later emissions from the older request no longer reach observers. The three pipelines
 * share no state beyond the two repositories.
 */
package com.qualador.ace.module.machine;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.qualador.ace.AhsApplication;
import com.qualador.ace.api.Resource;
import com.qualador.ace.entiry.RecentlyUsedPointsEntry;
import com.qualador.ace.entiry.SubscribeEntiry;
import com.qualador.ace.entiry.dto.SubscribeDto;
import com.qualador.ace.repository.CommunityRepository;
import com.qualador.ace.repository.MachineRepository;
import com.qualador.ace.viewmodel.BaseViewModel;
import androidx.arch.core.util.Function;

import java.util.List;

public final class MachineViewModel extends BaseViewModel {
    private final MachineRepository deviceRepository;
    private final CommunityRepository homeRepository;

    //点位名称或者地址关键字
    private final MutableLiveData<String> keyword;
    private final MutableLiveData<SubscribeDto> subscribeTrigger;
    private final MutableLiveData<Boolean> reloadTrigger;

    /**
     * Both repositories are checked with Kotlin intrinsics, which throw on null before any field
     * is set. The application instance comes from AhsApplication rather than from a parameter.
     * Each trigger is created just before the switchMap that reads it.
     */
    public MachineViewModel(MachineRepository deviceRepository, CommunityRepository homeRepository) {
        super(AhsApplication.Companion.getInstance());
        Intrinsics.checkParameterIsNotNull(deviceRepository, "deviceRepository");
        Intrinsics.checkParameterIsNotNull(homeRepository, "homeRepository");
        this.deviceRepository = deviceRepository;
        this.homeRepository = homeRepository;
        this.keyword = new MutableLiveData<>();
        // The repository call runs only while the switchMap result is observed and keyword
        // receives a value. Each new keyword replaces the previous request's LiveData.
        this.recentPointsBySearch = Transformations.switchMap(this.keyword, new Function<String, LiveData<Resource<List<RecentlyUsedPointsEntry>>>>() {
            public LiveData<Resource<List<RecentlyUsedPointsEntry>>> apply(String keyword) {
                // every optional argument left at its default
                return MachineRepository.nearbyMachines(deviceRepository, null, null, null, null, null, 31, null);
            }
        });
        this.reloadTrigger = new MutableLiveData<>();
        // Any value set on reloadTrigger, true or false alike, reissues the recent-machines
        // request; the Boolean itself is not used.
        this.recentPointsByReload = Transformations.switchMap(this.reloadTrigger, new Function<Boolean, LiveData<Resource<List<RecentlyUsedPointsEntry>>>>() {
            public LiveData<Resource<List<RecentlyUsedPointsEntry>>> apply(Boolean input) {
                // every optional argument left at its default
                return CommunityRepository.fetchRecentMachines(homeRepository, null, null, null, null, 15, null);
            }
        });
        this.subscribeTrigger = new MutableLiveData<>();
        // The DTO posted to subscribeTrigger is passed unchanged to subscribe, and the
        // repository's LiveData for that call becomes the subscribe result.
        this.subscribeResult = Transformations.switchMap(this.subscribeTrigger, new Function<SubscribeDto, LiveData<Resource<SubscribeEntiry>>>() {
            public LiveData<Resource<SubscribeEntiry>> apply(SubscribeDto subscribeDto) {
                return deviceRepository.subscribe(subscribeDto);
            }
        });
    }

    /**
     * 最近使用机器
     */
    private final LiveData<Resource<List<RecentlyUsedPointsEntry>>> recentPointsBySearch;
    private final LiveData<Resource<List<RecentlyUsedPointsEntry>>> recentPointsByReload;
    private final LiveData<Resource<SubscribeEntiry>> subscribeResult;

    public final MutableLiveData<String> getKeyword() {
        return keyword;
    }

    public final MutableLiveData<SubscribeDto> getSubscribeTrigger() {
        return subscribeTrigger;
    }

    public final MutableLiveData<Boolean> getReloadTrigger() {
        return reloadTrigger;
    }

    public final LiveData<Resource<List<RecentlyUsedPointsEntry>>> getRecentPointsBySearch() {
        return recentPointsBySearch;
    }

    public final LiveData<Resource<SubscribeEntiry>> getSubscribeResult() {
        return subscribeResult;
    }

    public final LiveData<Resource<List<RecentlyUsedPointsEntry>>> getRecentPointsByReload() {
        return recentPointsByReload;
    }
}
