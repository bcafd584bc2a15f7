/*
 * Shows a Baidu map, locates the device once location permission is granted, and turns map
 * positions into a list of nearby points of interest from which the user picks one to submit as an
 * apply-open request. Control runs onCreate, then initViews (toolbar, locate button, result
 * observer), then initMap (geocoder, pan listener), then the permission check, whose granted
 * callback permissionAgreed starts the location client. Each accepted fix and each finished pan
 * calls requestAddress, whose asynchronous answer arrives in onGetReverseGeoCodeResult and fills
 * the apply-open view. Submit writes an ApplyOpenDto into the view model's request LiveData, and
 * the observed result either closes the screen or shows a toast.
 */
package com.qualador.ace.module.station;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import com.sellalin.ahslib.entiry.AhsPoiInfoEntiry;
import com.sellalin.ahslib.ui.widget.AhsApplyOpenView;
import com.sellalin.ahslib.ui.widget.AhsCommonNavigationBar;
import com.qualador.ace.AppExecutors;
import com.qualador.ace.R;
import com.qualador.ace.api.Resource;
import com.qualador.ace.entiry.dto.ApplyOpenDto;
import com.qualador.ace.UserPrefs;
import com.qualador.ace.repository.ResourceStatus;
import com.qualador.ace.util.SimpleToast;
import com.qualador.core.log.LogConfig;
import com.qualador.core.ui.activity.BaseActivity;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import dagger.android.AndroidInjection;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ApplyOpenStationActivity extends BaseActivity implements
        OnGetGeoCoderResultListener {

    /**
     * Filled by ApplyOpenStationActivityMembersInjector during AndroidInjection.inject in
     * onCreate. The lazy view model reads it through getViewModelFactory, so the view model must
     * not be requested before injection.
     */
    public ViewModelProvider.Factory viewModelFactory;

    public AppExecutors appExecutors;

    /**
     * Assigned in initMap; onDestroy uses it without a null check, so initMap must have run in
     * onCreate.
     */
    public BaiduMap baiduMap;

    /**
     * Created only in startLocation after permission is granted and stays null otherwise, hence
     * the null check in onDestroy.
     */
    public LocationClient locationClient;

    /**
     * Last accepted fix, written by MyLocationListener and read by centerMapOnLocation; it stays
     * 0.0 until the first fix arrives.
     */
    private double latitude;

    private double longitude;

    private MyLocationListener locationListener;

    /**
     * Created in initMap with this activity as its result listener and released in onDestroy.
     */
    public GeoCoder geoCoder;

    /**
     * Created on first use by findCachedViewById and maps a view id to the view found for it.
     */
    private HashMap<Integer, View> viewCache;

    /**
     * Built on first getValue, kept in this activity's ViewModelStore through
     * ViewModelStoreSupplier and created by the injected factory.
     */
    private final Lazy<ApplyOpenViewModel> applyOpenViewModel;

    /**
     * True until the first accepted fix animates the map to the user; it is then cleared so later
     * periodic fixes do not pull the map away from where the user has panned.
     */
    private boolean autoCenter;

    public ApplyOpenStationActivity() {
        // Defers reading the injected factory until the view model is first requested, because the
        // field is still null while the constructor runs.
        final class ViewModelFactorySupplier extends Lambda<ViewModelProvider.Factory>
                implements Function0<ViewModelProvider.Factory> {
            ViewModelFactorySupplier() {
                super(0);
            }

            @Override
            public final ViewModelProvider.Factory invoke() {
                return getViewModelFactory();
            }
        }
        applyOpenViewModel = new ViewModelLazy<ApplyOpenViewModel>(
                Reflection.getOrCreateKotlinClass(ApplyOpenViewModel.class),
                new ViewModelStoreSupplier(this), new ViewModelFactorySupplier());
        autoCenter = true;
        new MutableLiveData<>();
    }

    /**
     * Reached only through permissionAgreed. The listener is registered and the options are
     * applied before start(), so the first fix already uses them and is delivered.
     */
    private void startLocation() {
        locationClient = new LocationClient(getApplication());
        locationListener = new MyLocationListener();
        locationClient.registerLocationListener(locationListener);

        configureLocationClient();

        locationClient.start();
    }

    private void initMap() {
        baiduMap = ((MapView) findCachedViewById(R.id.bmapView)).getMap();
        geoCoder = GeoCoder.newInstance();
        // Reverse-geocode answers are delivered to onGetReverseGeoCodeResult on this activity.
        geoCoder.setOnGetGeoCodeResultListener(this);
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        baiduMap.setMyLocationEnabled(true);
        MyLocationConfiguration config = new MyLocationConfiguration(
                null, //定位模式
                true, //是否允许显示方向信息
                null  //用户自定义定位图标
        );
        baiduMap.setMyLocationConfigeration(config);
        // Limits zoom to the range 5 to 21; the zoom levels 17 and 18 used later fall inside it.
        baiduMap.setMaxAndMinZoomLevel(21f, 5f);
        MapStatusUpdateFactory.zoomBy(5f);
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChange(MapStatus status) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus status) {
                // status.target is the map centre once a pan or zoom has settled, so the POI list
                // follows whatever point the user centres.
                if (status != null) {
                    requestAddress(status.target);
                }
            }

            @Override
            public void onMapStatusChangeStart(MapStatus status) {
            }

            @Override
            public void onMapStatusChangeStart(MapStatus status, int reason) {
            }
        });
    }

    private void configureLocationClient() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        // bd09ll is the latitude/longitude system the Baidu map uses, so fixes can be drawn and
        // geocoded without conversion.
        option.setCoorType("bd09ll");
        // Scan span is in milliseconds: 1800000 ms means a periodic fix every 30 minutes after the
        // first one.
        option.setScanSpan(1800000);
        option.setIsNeedAddress(true); // 设置是否需要地址信息
        option.setOpenGps(true); // 设置是否打开gps进行定位
        locationClient.setLocOption(option);
    }

    /**
     * 将地图移动到当前定位点
     */
    private void centerMapOnLocation() {
        // Uses the coordinates of the last accepted fix, at zoom 17, one level wider than the 18
        // used for the automatic first centring.
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(new LatLng(latitude, longitude)).zoom(17f);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /**
     * 处理申请开通结果
     */
    public final void onApplyOpenResult(Resource<?> applyOpenResoure) {
        // Success needs both SUCCESS status and code 200; a SUCCESS carrying another code falls
        // into the else branch and shows the message. LOADING emissions show nothing.
        if (applyOpenResoure.getStatus() == ResourceStatus.SUCCESS && applyOpenResoure.getCode() == 200) {
            SimpleToast.instance.showDefaultToast("申请开通成功");
            finish();
        } else if (applyOpenResoure.getStatus() != ResourceStatus.LOADING) {
            SimpleToast.instance.showDefaultToast(applyOpenResoure.getMessage());
        }
    }

    /**
     * 请求地址信息
     */
    public final void requestAddress(LatLng latLng) {
        // Each call starts a separate asynchronous lookup; its result reaches
        // onGetReverseGeoCodeResult, so a pan during an earlier lookup simply causes another
        // delivery.
        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
        geoCoder.reverseGeoCode(reverseGeoCodeOption.location(latLng));
    }

    /**
     * Replaces the list, makes the view visible and installs a new submit listener on every call,
     * so the click handler always reads the selection of the latest list.
     */
    public final void showPoiResults(List<AhsPoiInfoEntiry> ahsPoiInfos) {
        ((AhsApplyOpenView) findCachedViewById(R.id.apply_open_view)).setData(ahsPoiInfos);
        ((AhsApplyOpenView) findCachedViewById(R.id.apply_open_view)).setVisibility(View.VISIBLE);
        ((AhsApplyOpenView) findCachedViewById(R.id.apply_open_view)).getSubmit().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
                AhsPoiInfoEntiry checkData = ((AhsApplyOpenView) findCachedViewById(R.id.apply_open_view)).getCheckData();
                // With nothing selected no request is sent. Setting the value fires the switchMap
                // in ApplyOpenViewModel, which starts the repository call; latitude and longitude
                // go out as decimal strings.
                if (checkData != null) {
                    getApplyOpenViewModel().getApplyOpenRequest().setValue(new ApplyOpenDto(checkData.getName(),
                            String.valueOf(checkData.getLat()), String.valueOf(checkData.getLng())));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Keeps the input order, copying name, latitude and longitude of each POI; an empty input
     * gives an empty list. poi.location is dereferenced without a check.
     */
    public final List<AhsPoiInfoEntiry> convertPoiInfos(List<? extends PoiInfo> poiAddrInfos) {
        ArrayList<AhsPoiInfoEntiry> ahsInfos = new ArrayList<>();
        for (PoiInfo poi : poiAddrInfos) {
            ahsInfos.add(new AhsPoiInfoEntiry(poi.name, poi.location.latitude, poi.location.longitude));
        }
        return ahsInfos;
    }

    /**
     * Looks each id up once and caches it: the first call for R.id.apply_open_view runs
     * findViewById, and later calls read the map. An id that finds nothing caches null, which
     * reads as absent, so that lookup repeats every time.
     */
    public View findCachedViewById(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }

    public final void setAutoCenter(boolean autoCenter) {
        this.autoCenter = autoCenter;
    }

    public final ApplyOpenViewModel getApplyOpenViewModel() {
        return applyOpenViewModel.getValue();
    }

    public final BaiduMap getBaiduMap() {
        return baiduMap;
    }

    public final ViewModelProvider.Factory getViewModelFactory() {
        return viewModelFactory;
    }

    /**
     * Must run after injection because it creates the view model through the injected factory.
     */
    public final void initViews() {
        ((AhsCommonNavigationBar) findCachedViewById(R.id.title_bar)).getTitle().setText("申请开通");
        ((AhsCommonNavigationBar) findCachedViewById(R.id.title_bar)).getLeftIcon().setImageResource(2131230985);
        ((AhsCommonNavigationBar) findCachedViewById(R.id.title_bar)).getLeftIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        ((AppCompatImageView) findCachedViewById(R.id.me_location)).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
                centerMapOnLocation();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // Observing with this activity as owner starts the switchMap chain and delivers results
        // only while the activity is at least started.
        getApplyOpenViewModel().getRequestApplyOpenResult().observe(this, new Observer<Resource<Object>>() {
            @Override
            public final void onChanged(Resource<Object> resource) {
                onApplyOpenResult(resource);
            }
        });
    }

    public final boolean getAutoCenter() {
        return autoCenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558430);
        // Injection has to come before initViews, which touches the view model, and before
        // initMap.
        AndroidInjection.inject(this);
        initViews();
        initMap();
        // Location starts only once the permission is granted, through permissionAgreed.
        checkAndRequestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"});
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when permission was never granted, because startLocation never ran.
        if (locationClient != null) {
            locationClient.stop();
        }
        baiduMap.setMyLocationEnabled(false);
        ((MapView) findCachedViewById(R.id.bmapView)).onDestroy();
        if (geoCoder != null) {
            geoCoder.destroy();
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult reGeoCodeResult) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // A null result or any error leaves the previously shown list unchanged; the address is
        // logged before the error is checked.
        if (result != null) {
            LogConfig.logger.info("address--" + result.getAddress());
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                List<PoiInfo> poiInfoList = result.getPoiList();
                // An empty but non-null list still reaches showPoiResults and shows an empty view.
                if (poiInfoList != null) {
                    List<AhsPoiInfoEntiry> ahsPoiInfolist = convertPoiInfos(poiInfoList);

                    showPoiResults(ahsPoiInfolist);
                }
            }
        }
    }

    @Override
    public void permissionAgreed() {
        startLocation();
    }

    /**
     * Accepts only network, GPS and offline fix types; any other type is ignored and the previous
     * coordinates stay in place.
     */
    public final class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            int locType = location.getLocType();
            if (locType == BDLocation.TypeNetWorkLocation || locType == BDLocation.TypeGpsLocation
                    || locType == BDLocation.TypeOffLineLocation) {
                LogConfig.logger.info("BaiduLocationApi" + location.getLatitude() + ":" + location.getLongitude());
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        .direction(100f)
                        .latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                getBaiduMap().setMyLocationData(locData);

                // Runs for the first accepted fix only, because the flag is cleared before the map
                // animates.
                if (getAutoCenter()) {
                    setAutoCenter(false);
                    LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(ll).zoom(18f);
                    getBaiduMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                }

                // Every accepted fix also refreshes the POI list and stores the coordinates as
                // strings in UserPrefs.
                requestAddress(new LatLng(location.getLatitude(), location.getLongitude()));
                UserPrefs.getInstance().setLat(String.valueOf(latitude));
                UserPrefs.getInstance().setLng(String.valueOf(longitude));
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
