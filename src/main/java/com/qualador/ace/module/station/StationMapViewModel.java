/*
 * Supplies the station map with three request streams driven by MachineRepository: nearby points
 * for a location, stations for a city and type, and subscription results. The screen sets each
 * MutableLiveData query, and its paired LiveData result follows through switchMap, which swaps to
 * the newest repository call. The nearby and city lambdas re-read their query's current value
 * instead of using the argument, and return null when it is null so that no request is made.
 */
package com.qualador.ace.module.station;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.qualador.ace.AhsApplication;
import com.qualador.ace.api.Resource;
import com.qualador.ace.entiry.CityMapStationInfo;
import com.qualador.ace.entiry.LngLocationEntiry;
import com.qualador.ace.entiry.RecentlyUsedPointsEntry;
import com.qualador.ace.entiry.SubscribeEntiry;
import com.qualador.ace.entiry.dto.CityMapStationDto;
import com.qualador.ace.entiry.dto.SubscribeDto;
import com.qualador.ace.repository.MachineRepository;
import com.qualador.ace.viewmodel.BaseViewModel;

import java.util.List;

public final class StationMapViewModel extends BaseViewModel {

    private final MachineRepository deviceRepository;

    private final MutableLiveData<LngLocationEntiry> locationQuery = new MutableLiveData<>();

    public final MutableLiveData<LngLocationEntiry> getLocationQuery() {
        return locationQuery;
    }

    public final MutableLiveData<CityMapStationDto> getCityMapQuery() {
        return cityMapQuery;
    }

    private final MutableLiveData<CityMapStationDto> cityMapQuery = new MutableLiveData<>();

    private final LiveData<Resource<List<CityMapStationInfo>>> cityMapStations;

    private final LiveData<Resource<List<RecentlyUsedPointsEntry>>> nearbyPoints;

    public StationMapViewModel(MachineRepository deviceRepository) {
        super(AhsApplication.Companion.getInstance());
        this.deviceRepository = deviceRepository;
        // Example: a location with radius R leads to nearbyMachines with the latitude and
        // longitude as strings, a fixed 10 as the third argument, R as the fourth and null as the
        // last.
        nearbyPoints = Transformations.switchMap(locationQuery, (entiry) -> {
            LngLocationEntiry lngLocationEntiry = getLocationQuery().getValue();
            if (lngLocationEntiry != null) {
                return deviceRepository.nearbyMachines(
                        String.valueOf(lngLocationEntiry.getLatitude()),
                        String.valueOf(lngLocationEntiry.getLongitude()),
                        10,
                        lngLocationEntiry.getRadius(),
                        null
                );
            }
            return null;
        });
        // Returning null here leaves cityMapStations on its last value instead of clearing it.
        cityMapStations = Transformations.switchMap(cityMapQuery, (cityMapStationDto) -> {
            CityMapStationDto dto = getCityMapQuery().getValue();
            if (dto != null) {
                return deviceRepository.cityMapStations(
                        dto.getCityCode(),
                        dto.getType()
                );
            }
            return null;
        });
        // The posted SubscribeDto goes straight to subscribe with no null check.
        subscribeResult = Transformations.switchMap(subscribeQuery, deviceRepository::subscribe);
    }

    /**
     * This field is declared after the constructor but initialised before the constructor body
     * runs, because field initialisers run first, so subscribeQuery is already non-null when
     * switchMap receives it.
     */
    private final MutableLiveData<SubscribeDto> subscribeQuery = new MutableLiveData<>();

    private final LiveData<Resource<SubscribeEntiry>> subscribeResult;

    public final MutableLiveData<SubscribeDto> getSubscribeQuery() {
        return subscribeQuery;
    }

    public final LiveData<Resource<List<CityMapStationInfo>>> getCityMapStations() {
        return cityMapStations;
    }

    public final LiveData<Resource<List<RecentlyUsedPointsEntry>>> getNearbyPoints() {
        return nearbyPoints;
    }

    public final LiveData<Resource<SubscribeEntiry>> getSubscribeResult() {
        return subscribeResult;
    }

    static {
        new Companion();
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
