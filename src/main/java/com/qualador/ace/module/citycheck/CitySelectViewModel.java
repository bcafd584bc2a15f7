/*
 * Reports the device location to the city picker through a LiveData of BDLocation. startLocation
 * replaces any running LocationHelper with a new one whose callback pushes every received location
 * into that LiveData. onCleared stops the current helper when the view model is discarded.
 */
package com.qualador.ace.module.citycheck;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.qualador.ace.repository.UserRepository;
import com.qualador.ace.location.LocationCallback;
import com.qualador.ace.location.LocationHelper;
import com.baidu.location.BDLocation;

import kotlin.jvm.internal.Intrinsics;

public final class CitySelectViewModel extends ViewModel {
    private LocationHelper cityLocationClient;
    private MutableLiveData<BDLocation> locationLiveData;

    @Override
    protected void onCleared() {
        // Stops any running location client before passing on to super.onCleared().
        LocationHelper client = this.cityLocationClient;
        // The client is null when startLocation was never called.
        if (client != null) {
            client.stop();
        }


        super.onCleared();
    }

    public final  MutableLiveData<BDLocation> getLocation() {
        return this.locationLiveData;
    }

    public final void startLocation() {
        // The previous helper is stopped before being replaced, so repeated calls leave only the
        // newest one delivering locations.
        LocationHelper client = this.cityLocationClient;
        if (client != null && client != null) {
            client.stop();
        }

        this.cityLocationClient = new LocationHelper();
        LocationHelper newClient = this.cityLocationClient;
        if (newClient != null) {
            newClient.start(new LocationCallback() {
                @Override
                public void onLocationReceived( BDLocation location) {
                    Intrinsics.checkParameterIsNotNull(location, "location");
                    // LiveData.setValue must run on the main thread; a callback arriving on any
                    // other thread would throw here.
                    CitySelectViewModel.this.getLocation().setValue(location);
                }
            });
        }

    }

    public CitySelectViewModel(UserRepository loginRepository) {
        super();
        this.locationLiveData = new MutableLiveData<>();
        // Throws on a null repository; the argument is only checked and not stored.
        Intrinsics.checkParameterIsNotNull(loginRepository, "loginRepository");
    }
}
