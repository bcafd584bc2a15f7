/*
 * Drives the station points page: once a MutableLiveData query is set, switchMap calls
 * MachineRepository and forwards that call's LiveData as the paired result. Points detail and
 * recent deliveries re-read their query's current value and skip the call when it is null.
 * Subscribe and station prices pass the set value straight through.
 */
package com.qualador.ace.module.station;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.qualador.ace.AhsApplication;
import com.qualador.ace.UserPrefs;
import com.qualador.ace.api.Resource;
import com.qualador.ace.entiry.PointRecentDeliverInfo;
import com.qualador.ace.entiry.RecentlyUsedPointsEntry;
import com.qualador.ace.entiry.StationPriceInfo;
import com.qualador.ace.entiry.SubscribeEntiry;
import com.qualador.ace.entiry.dto.PointsDetailDto;
import com.qualador.ace.entiry.dto.SubscribeDto;
import com.qualador.ace.repository.MachineRepository;
import com.qualador.ace.viewmodel.BaseViewModel;

import java.util.List;

public final class StationPointsViewModel extends BaseViewModel {

    private final MachineRepository deviceRepository;

    private final MutableLiveData<PointsDetailDto> pointsDetailTrigger = new MutableLiveData<>();

    private final LiveData<Resource<RecentlyUsedPointsEntry>> recentlyUsedPoints;

    /**
     * The field initialisers, including the queries declared below, run before this body, so every
     * source handed to switchMap is already non-null.
     */
    public StationPointsViewModel(MachineRepository deviceRepository) {
        super(AhsApplication.Companion.getInstance());
        this.deviceRepository = deviceRepository;
        // The whole PointsDetailDto is passed to pointsDetail; a null query gives a null source,
        // so the result keeps its last value.
        recentlyUsedPoints = Transformations.switchMap(pointsDetailTrigger, transform_id -> {
            PointsDetailDto pointsDetailDto = getPointsDetailTrigger().getValue();
            return pointsDetailDto != null ? deviceRepository.pointsDetail(pointsDetailDto) : null;
        });
        // Example: setting the query to a station id asks recentDeliver for that id, with a fixed
        // 5 as the second argument.
        recentDeliverPoints = Transformations.switchMap(recentDeliverQuery, transform_id -> {
            String id = getRecentDeliverQuery().getValue();
            return id != null ? deviceRepository.recentDeliver(id, 5) : null;
        });
        Transformations.switchMap(serviceTimeQuery, transform_id -> deviceRepository
                .machineServiceTime(transform_id));
        Transformations.switchMap(availabilityQuery, transform_id -> deviceRepository
                .availabilityTips(transform_id, UserPrefs.Companion.getInstance().getToken()));
        // Through the method reference, each SubscribeDto set on subscribeTrigger goes unchanged
        // to subscribe, and subscribeResult follows the newest call.
        subscribeResult = Transformations.switchMap(subscribeTrigger, deviceRepository::subscribe);
        // The station price query is a plain id string passed on as is; unlike the two lookups
        // above, a null value is not filtered out here.
        stationPrices = Transformations.switchMap(stationPriceQuery, transform_id -> deviceRepository
                .stationPrices(transform_id));
    }

    public final MutableLiveData<PointsDetailDto> getPointsDetailTrigger() {
        return pointsDetailTrigger;
    }

    public final MutableLiveData<String> getRecentDeliverQuery() {
        return recentDeliverQuery;
    }

    /**
     * String query holding the id that is handed to recentDeliver.
     */
    private final MutableLiveData<String> recentDeliverQuery = new MutableLiveData<>();

    private final LiveData<Resource<PointRecentDeliverInfo>> recentDeliverPoints;

    private final MutableLiveData<String> serviceTimeQuery = new MutableLiveData<>();

    private final MutableLiveData<String> availabilityQuery = new MutableLiveData<>();

    private final MutableLiveData<SubscribeDto> subscribeTrigger = new MutableLiveData<>();

    private final LiveData<Resource<SubscribeEntiry>> subscribeResult;

    private final MutableLiveData<String> stationPriceQuery = new MutableLiveData<>();

    private final LiveData<Resource<List<StationPriceInfo>>> stationPrices;

    public final MutableLiveData<SubscribeDto> getSubscribeTrigger() {
        return subscribeTrigger;
    }

    public final MutableLiveData<String> getStationPriceQuery() {
        return stationPriceQuery;
    }

    public final MutableLiveData<String> getServiceTimeQuery() {
        return serviceTimeQuery;
    }

    public final LiveData<Resource<RecentlyUsedPointsEntry>> getRecentlyUsedPoints() {
        return recentlyUsedPoints;
    }

    public final LiveData<Resource<PointRecentDeliverInfo>> getRecentDeliverPoints() {
        return recentDeliverPoints;
    }

    public final LiveData<Resource<SubscribeEntiry>> getSubscribeResult() {
        return subscribeResult;
    }

    public final LiveData<Resource<List<StationPriceInfo>>> getStationPrices() {
        return stationPrices;
    }
}
