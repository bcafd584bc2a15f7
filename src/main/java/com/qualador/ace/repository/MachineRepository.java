/*
 * Wraps machine and station requests to AhsService as LiveData streams of Resource results: nearby
 * and detail lookups, price rules, service times, subscriptions and delivery tips. Each instance
 * method makes its service call immediately and gives the result, with the shared AppExecutors, to
 * a new ApiBackedResource whose asLiveData() it returns. The two constructor-set fields are the
 * only state. applyOpen, nearbyMachines and cityMapStations do not null-check their reference
 * arguments; the other methods do. The static nearbyMachines fills masked arguments with stored or
 * fixed defaults before calling the five-argument overload.
 */
package com.qualador.ace.repository;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LiveData;

import com.qualador.ace.AppExecutors;
import com.qualador.ace.api.AhsService;
import com.qualador.ace.api.Resource;
import com.qualador.ace.api.NetworkBoundResource.ApiBackedResource;
import com.qualador.ace.UserPrefs;
import com.qualador.ace.entiry.AvailabilityTipsInfo;
import com.qualador.ace.entiry.CityMapStationInfo;
import com.qualador.ace.entiry.GoodsPilot;
import com.qualador.ace.entiry.MachineServiceTimeInfo;
import com.qualador.ace.entiry.PointRecentDeliverInfo;
import com.qualador.ace.entiry.RecentlyUsedPointsEntry;
import com.qualador.ace.entiry.StationPriceInfo;
import com.qualador.ace.entiry.SubscribeEntiry;
import com.qualador.ace.entiry.dto.ApplyOpenDto;
import com.qualador.ace.entiry.dto.MachineTipsNoDeliverDto;
import com.qualador.ace.entiry.dto.NearByMachineDto;
import com.qualador.ace.entiry.dto.PointsDetailDto;
import com.qualador.ace.entiry.dto.SubscribeDto;

import java.util.List;

public final class MachineRepository {
    private final AppExecutors executors;
    private final AhsService service;

    public MachineRepository(AppExecutors executors, AhsService service) {
        super();
        // Null arguments throw here; the messages name "ahsExcecutors" and "ahsService".
        Intrinsics.checkParameterIsNotNull(executors, "ahsExcecutors");
        Intrinsics.checkParameterIsNotNull(service, "ahsService");
        this.executors = executors;
        this.service = service;
    }

    // Replaces each argument whose bit is set in mask with its default value.
    public static LiveData nearbyMachines(MachineRepository repository, String lat, String lng, Integer pageSize, String range, String cityCode, int mask, Object marker) {
        // Bits are 1 lat, 2 lng, 4 pageSize, 8 range, 16 cityCode; bit 1 reads the stored latitude
        // from UserPrefs.
        if ((mask & 1) != 0) {
            lat = UserPrefs.getInstance().getLat();
        }

        if ((mask & 2) != 0) {
            // Bit 2 does the same for longitude, independently of bit 1.
            lng = UserPrefs.getInstance().getLng();
        }

        if ((mask & 4) != 0) {
            // Bit 4 forces a page size of 10.
            pageSize = 10;
        }

        if ((mask & 8) != 0) {
            // Bit 8 sets the range to the text "3000"; it stays a String and is sent as given.
            range = "3000";
        }

        if ((mask & 16) != 0) {
            // cityCode uses bit 16 here because range holds bit 8, so a mask built for
            // CommunityRepository's helper would set range instead of cityCode.
            cityCode = UserPrefs.getInstance().getCityCode();
        }

        // Example: mask 24 (8+16) keeps the given lat, lng and pageSize, sets range to "3000" and
        // cityCode from UserPrefs, then delegates.
        return repository.nearbyMachines(lat, lng, pageSize, range, cityCode);
    }

    public final LiveData<Resource<Object>> applyOpen(ApplyOpenDto dto) {
        // The dto goes straight to applyOpenPoints; a null here is not rejected by this method.
        return (new ApiBackedResource<>(this.executors, this.service.applyOpenPoints(dto))).asLiveData();
    }

    public final LiveData<Resource<RecentlyUsedPointsEntry>> pointsDetail(PointsDetailDto dto) {
        Intrinsics.checkParameterIsNotNull(dto, "dto");
        return (new ApiBackedResource<>(this.executors, this.service.getPointsDetail(dto))).asLiveData();
    }

    public final LiveData<Resource<SubscribeEntiry>> subscribe(SubscribeDto subscribeDto) {
        Intrinsics.checkParameterIsNotNull(subscribeDto, "subscribeDto");
        return (new ApiBackedResource<>(this.executors, this.service.subscribe(subscribeDto))).asLiveData();
    }

    public final LiveData<Resource<List<StationPriceInfo>>> stationPrices(String pointCode) {
        Intrinsics.checkParameterIsNotNull(pointCode, "pointCode");
        return (new ApiBackedResource<>(this.executors, this.service.getPointPriceRules(pointCode))).asLiveData();
    }

    public final LiveData<Resource<PointRecentDeliverInfo>> recentDeliver(String placementPointCode, int recentHours) {
        Intrinsics.checkParameterIsNotNull(placementPointCode, "placementPointCode");
        // recentHours is forwarded unchanged, with no range check.
        return (new ApiBackedResource<>(this.executors, this.service.getCommunityOrderStatistic(placementPointCode, recentHours))).asLiveData();
    }

    public final LiveData<Resource<GoodsPilot>> goodsPilot(String lon, String lat) {
        Intrinsics.checkParameterIsNotNull(lon, "lon");
        Intrinsics.checkParameterIsNotNull(lat, "lat");
        // The service call takes lon before lat, matching this method's parameter order.
        return (new ApiBackedResource<>(this.executors, this.service.getNeighborPilot(lon, lat))).asLiveData();
    }

    public final LiveData<Resource<List<RecentlyUsedPointsEntry>>> nearbyMachines(String lat, String lng, Integer pageSize, String range, String cityCode) {
        // Each value passes through String.valueOf, so null becomes "null"; the DTO takes lat,
        // lng, cityCode, pageSize, range, which differs from the parameter order.
        return (new ApiBackedResource<>(this.executors, this.service.listNearbyMachine(new NearByMachineDto(String.valueOf(lat), String.valueOf(lng), String.valueOf(cityCode), String.valueOf(pageSize), String.valueOf(range))))).asLiveData();
    }

    public final LiveData<Resource<MachineServiceTimeInfo>> machineServiceTime(String pointCode) {
        Intrinsics.checkParameterIsNotNull(pointCode, "pointCode");
        return (new ApiBackedResource<>(this.executors, this.service.getServiceTime(pointCode))).asLiveData();
    }

    public final LiveData<Resource<List<CityMapStationInfo>>> cityMapStations(String cityCode, int pageSize) {
        // cityCode is not null-checked and pageSize is forwarded as is.
        return (new ApiBackedResource<>(this.executors, this.service.getCityMapStations(cityCode, pageSize))).asLiveData();
    }

    public final LiveData<Resource<AvailabilityTipsInfo>> availabilityTips(String hardwareCode, String token) {
        Intrinsics.checkParameterIsNotNull(hardwareCode, "hardwareCode");
        Intrinsics.checkParameterIsNotNull(token, "token");
        // hardwareCode and token are bundled into one DTO, in that order, for the single service
        // call.
        return (new ApiBackedResource<>(this.executors, this.service.getTipsNoDelivery(new MachineTipsNoDeliverDto(hardwareCode, token)))).asLiveData();
    }
}
