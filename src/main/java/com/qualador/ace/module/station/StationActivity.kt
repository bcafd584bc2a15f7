/*
 * Shows collection points on a map around the user, lets them pick one, see its status and start
 * navigation to it. Fixes from the Baidu location client feed the my-location layer, centre the
 * map on the first fix and are saved to UserPrefs. When the map stops moving, its zoom picks which
 * StationMapViewModel query to set. The view model's LiveData results return through
 * observeViewModel and redraw the markers. Tapping a nearby-point marker swaps its icon, fills the
 * info panel and updates latLngLiveData, which the navigation sheet uses as its destination.
 */
package com.qualador.ace.module.station

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.sellalin.ahslib.router.Router
import com.qualador.ace.AhsApplication
import com.qualador.ace.AppExecutors
import com.qualador.ace.R
import com.qualador.ace.UserPrefs
import com.qualador.ace.api.Resource
import com.qualador.ace.entiry.CityMapStationInfo
import com.qualador.ace.entiry.LngLocationEntiry
import com.qualador.ace.entiry.RecentlyUsedPointsEntry
import com.qualador.ace.entiry.SubscribeEntiry
import com.qualador.ace.entiry.dto.CityMapStationDto
import com.qualador.ace.repository.ResourceStatus
import com.qualador.ace.util.DistanceFormatter
import com.qualador.ace.util.SimpleToast
import com.qualador.core.log.LogConfig
import com.qualador.core.ui.activity.BaseActivity
import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BaiduMapOptions
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.baidu.mapapi.utils.DistanceUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_station.*

class StationActivity : BaseActivity(), OnGetGeoCoderResultListener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var appExecutors: AppExecutors

    // Assigned in initBaiduMap from bmapView; onDestroy and every marker method rely on that
    // having run in onCreate.
    lateinit var baiduMap: BaiduMap
    // Replaced on every startLocation call, so it always holds the newest client.
    lateinit var locationClient: LocationClient
    // Stay 0.0 until the first accepted fix, so distance, navigation origin and
    // moveMapToMyLocation all use (0, 0) before then.
    private var myLatitude: Double = 0.0
    private var myLongitude: Double = 0.0
    // Set only when the map settles at zoom 13 or more.
    private var currentLatLng: LatLng? = null
    // True until the first accepted fix, which animates the map once to zoom 17; later fixes only
    // move the location dot.
    var firstLocation = true
    private lateinit var myLocationListener: MyLocationListener

    // The overlay currently drawn with the checked icon; selectMarker reads it to restore the
    // previous icon, and handleNearbyPoints clears it because baiduMap.clear removes that overlay.
    private var selectedMarker: Marker? = null
    // Position of the last selected marker; the navigation buttons do nothing while it holds no
    // value.
    val latLngLiveData = MutableLiveData<LatLng>()

    // The delegate builds the view model from the injected factory on first access, which is in
    // observeViewModel after injection.
    val stationViewModel: StationMapViewModel by viewModels { viewModelFactory }

    lateinit var geoCoder: GeoCoder
    private lateinit var bottomSheetDialog: BottomSheetDialog

    // Entry shown in the info panel; updateDeliverStatus dereferences it with !!, so
    // showMachineInfo sets it before any status update.
    private var selectedPoint: RecentlyUsedPointsEntry? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setGrayStatusBar(false)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_station)
        applyStatusBarStyle(true)

        // Injection has to come before observeViewModel, which is the first place stationViewModel
        // and so viewModelFactory are touched.
        AndroidInjection.inject(this)

        initClickListeners()
        initBaiduMap()
        observeViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Location updates are stopped first so a late fix cannot call setMyLocationData on a map
        // that is being destroyed.
        locationClient.stop()
        baiduMap.isMyLocationEnabled = false
        bmapView.onDestroy()
        geoCoder.destroy()
    }

    override fun onGetGeoCodeResult(geoCodeResult: GeoCodeResult?) {
    }

    // Turns a reverse-geocode of the map centre into a city query. For adcode 110105 the first
    // four digits give CityMapStationDto("1101", 3). An error, or an adcode shorter than four
    // digits, sets no query and the old markers stay.
    override fun onGetReverseGeoCodeResult(reverseGeoCodeResult: ReverseGeoCodeResult?) {
        reverseGeoCodeResult?.apply {
            LogConfig.logger.error("address--" + reverseGeoCodeResult.address)
            if (error == SearchResult.ERRORNO.NO_ERROR && reverseGeoCodeResult.adcode.toString().length >= 4) {
                val adcode = reverseGeoCodeResult.adcode.toString().substring(0, 4)
                stationViewModel.cityMapQuery.value = CityMapStationDto(adcode, 3)
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
        currentLatLng?.apply {
        }
    }

    override fun onResume() {
        super.onResume()
        // Location is restarted on every resume; if the permission is granted later,
        // permissionAgreed starts it once more.
        checkAndRequestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))
        startLocation()
    }

    // Builds the navigation bottom sheet and wires the page buttons; must run before any click, as
    // the lambdas use bottomSheetDialog.
    fun initClickListeners() {
        my_location.setOnClickListener {
            moveMapToMyLocation()
        }
        // The sheet opens only while a marker is selected; the lambda can refer to
        // bottomSheetDialog before it is assigned below, as it runs only on a later click.
        iv_GoDelive.setOnClickListener {
            selectedMarker?.let {
                bottomSheetDialog.show()
            }
        }
        bottomSheetDialog = BottomSheetDialog(this)
        val bottomSheetView = layoutInflater.inflate(R.layout.dialog_navigation, null)
        bottomSheetDialog.setContentView(bottomSheetView)
        val baidu = bottomSheetView.findViewById<TextView>(R.id.baidu)
        val gaode = bottomSheetView.findViewById<TextView>(R.id.gaode)
        val tencent = bottomSheetView.findViewById<TextView>(R.id.tencent)
        // Each of the three buttons checks its app is installed, then passes the last fix as
        // origin and latLngLiveData as target; with no selection nothing opens.
        baidu.setOnClickListener {
            if (DistanceFormatter.isBaiduMapInstalled()) {
                latLngLiveData.value?.let { latLng ->
                    DistanceFormatter.openBaiduMap(this, myLatitude, myLongitude, "我的位置",
                            latLng.latitude, latLng.longitude, "目标点")
                }
            } else {
                SimpleToast.instance.showDefaultToast("尚未安装百度地图")
            }
        }
        gaode.setOnClickListener {
            if (DistanceFormatter.isAmapInstalled()) {
                latLngLiveData.value?.let { latLng ->
                    DistanceFormatter.openGaodeMap(this, myLatitude, myLongitude, "我的位置",
                            latLng.latitude, latLng.longitude, "目标点")
                }
            } else {
                SimpleToast.instance.showDefaultToast("尚未安装高德地图")
            }
        }
        tencent.setOnClickListener {
            if (DistanceFormatter.isTencentMapInstalled()) {
                latLngLiveData.value?.let { latLng ->
                    DistanceFormatter.openTencentMap(this, myLatitude, myLongitude, "我的位置",
                            latLng.latitude, latLng.longitude, "目标点")
                }
            } else {
                SimpleToast.instance.showDefaultToast("尚未安装腾讯地图")
            }
        }
    }

    // Called after the permission is granted, so a client started without permission is rebuilt.
    override fun permissionAgreed() {
        startLocation()
    }

    // Each call stops any earlier client, then builds a fresh client and listener and replaces the
    // field, so onDestroy stops the one still running.
    private fun startLocation() {
        if (::locationClient.isInitialized) {
            locationClient.unRegisterLocationListener(myLocationListener)
            locationClient.stop()
        }
        locationClient = LocationClient(application)
        this.myLocationListener = MyLocationListener()
        locationClient.registerLocationListener(myLocationListener)
        configureLocationClient()
        locationClient.start()
    }

    // Sets up the map, the geocoder whose results come back to this activity, and the listeners
    // that drive every query.
    private fun initBaiduMap() {
        baiduMap = bmapView.map
        bmapView.showZoomControls(false)
        geoCoder = GeoCoder.newInstance()
        geoCoder.setOnGetGeoCodeResultListener(this)
        val mapOptions = BaiduMapOptions().apply {
            mapType(com.baidu.mapapi.map.BaiduMap.MAP_TYPE_NORMAL)
            rotateGesturesEnabled(true)
            scrollGesturesEnabled(true)
            zoomControlsEnabled(false)
            scaleControlEnabled(true)
            zoomGesturesEnabled(true)
        }
        baiduMap.mapType = BaiduMap.MAP_TYPE_NORMAL
        // 开启地图的定位图层
        baiduMap.isMyLocationEnabled = true
        val config = MyLocationConfiguration(null, true, null)
        baiduMap.setMyLocationConfigeration(config)
        // Zoom is limited to 5–21, so the below-8 band in onMapStatusChangeFinish covers levels 5
        // up to 8.
        baiduMap.setMaxAndMinZoomLevel(21f, 5f)
        val zoomMap = MapStatusUpdateFactory.zoomBy(5f)
        // Returning true consumes the tap. City-map markers carry no extraInfo, so only
        // nearby-point markers reach selectMarker.
        baiduMap.setOnMarkerClickListener(object : BaiduMap.OnMarkerClickListener {
            override fun onMarkerClick(marker: Marker): Boolean {
                marker.extraInfo?.let {
                    selectMarker(it, marker)
                }
                return true
            }
        })
        baiduMap.setOnMapClickListener(object : BaiduMap.OnMapClickListener {
            override fun onMapClick(latLng: LatLng) {
                baiduMap.hideInfoWindow()
            }

            override fun onMapPoiClick(mapPoi: MapPoi?) {
            }

        })
        baiduMap.setOnMapStatusChangeListener(object : BaiduMap.OnMapStatusChangeListener {
            override fun onMapStatusChange(mapStatus: MapStatus) {
            }

            override fun onMapStatusChangeStart(mapStatus: MapStatus?, reason: Int) {

            }

            // Also fires after programmatic animations, so the first-fix move to zoom 17 leads
            // straight to a nearby query with radius "3000" around the user.
            override fun onMapStatusChangeFinish(mapStatus: MapStatus?) {
                mapStatus?.apply {
                    LogConfig.logger.error("$mapStatus" + "zoom" + mapStatus.zoom)
                    // There are three zoom bands. At 13 and above the centre is remembered and the
                    // points within 3000 m of it are requested. From 8 up to 13 the centre is
                    // reverse-geocoded and the query runs by city code in
                    // onGetReverseGeoCodeResult. Below 8 the query runs with no code.
                    if (mapStatus.zoom >= 13) {
                        currentLatLng = mapStatus.target
                        stationViewModel.locationQuery.value = LngLocationEntiry(mapStatus.target.latitude, mapStatus.target.longitude, "3000")
                    } else if (mapStatus.zoom >= 8) {
                        val reverseGeoCodeOption = ReverseGeoCodeOption().location(mapStatus.target)
                        geoCoder.reverseGeoCode(reverseGeoCodeOption)
                    } else stationViewModel.cityMapQuery.value = CityMapStationDto(null, 0)

                }
            }

            override fun onMapStatusChangeStart(mapStatus: MapStatus?) {

            }

        })

    }

    // Accepts only the three locType codes listed; any other fix is ignored and the stored
    // coordinates keep their previous values.
    inner class MyLocationListener : BDLocationListener {
        override fun onReceiveLocation(bdLocation: BDLocation) {
            LogConfig.logger.error("BaiduLocationApi" + bdLocation.latitude + ":" + bdLocation.longitude)
            if (bdLocation.locType == 161 || bdLocation.locType == 61||bdLocation.locType == 66) {
                myLatitude = bdLocation.latitude
                myLongitude = bdLocation.longitude
                val locationData = MyLocationData.Builder()
                        .accuracy(bdLocation.radius)
                        .direction(100f)
                        .latitude(bdLocation.latitude)
                        .longitude(bdLocation.longitude).build()
                // Moves the blue dot on every accepted fix, independent of whether the map is
                // recentred.
                baiduMap.setMyLocationData(locationData)
                if (firstLocation) {
                    firstLocation = false
                    val latlng = LatLng(bdLocation.latitude, bdLocation.longitude)
                    val build = MapStatus.Builder()
                    build.target(latlng).zoom(17f)
                    baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(build.build()))
                }
                // Saved as strings on every accepted fix, so other screens can read the latest
                // position.
                UserPrefs.getInstance().setLat(myLatitude.toString())
                UserPrefs.getInstance().setLng(myLongitude.toString())
            }
        }

    }

    // Requests high-accuracy fixes with GPS in bd09ll, the Baidu map's own coordinates, so results
    // go straight into LatLng. scanSpan 1800000 ms gives one fix every 30 minutes.
    private fun configureLocationClient() {
        val locationClientOption = LocationClientOption()
        locationClientOption.locationMode = LocationClientOption.LocationMode.Hight_Accuracy
        locationClientOption.setCoorType("bd09ll")
        locationClientOption.scanSpan = 1800000
        locationClientOption.setIsNeedAddress(true)
        locationClientOption.setOpenGps(true)

        locationClient.locOption = locationClientOption
    }

    // Each LiveData is bound to this activity's lifecycle, so handlers run only while it is
    // started and stop after destroy.
    private fun observeViewModel() {
        stationViewModel.nearbyPoints.observe(this, Observer {
            handleNearbyPoints(it)
        })
        stationViewModel.cityMapStations.observe(this, Observer { handleCityMapResult(it) })
        stationViewModel.subscribeResult.observe(this, Observer { handleSubscribeResult(it) })
    }

    // Animates to the last fix at zoom 17; when the move finishes, onMapStatusChangeFinish queries
    // the points around it.
    private fun moveMapToMyLocation() {
        val mapStatusBuilder = MapStatus.Builder()
        mapStatusBuilder.target(LatLng(myLatitude, myLongitude)).zoom(17f)
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatusBuilder.build()))
    }

    // Only SUCCESS is handled; loading and error statuses are ignored. A body code other than 200
    // shows the server message.
    private fun handleSubscribeResult(resource: Resource<SubscribeEntiry>) {
        when (resource.status) {
            ResourceStatus.SUCCESS -> {
                if (resource.code == 200) {
                    SimpleToast.instance.showDefaultToast("订阅成功")
                    //刷新当前收货机查询接口
                    stationViewModel.locationQuery.value = stationViewModel.locationQuery.value
                    this.selectedPoint?.let {
                        // The status is changed locally so the panel reflects the subscription
                        // without waiting for the refreshed list.
                        it.subscriptionStatus = "1"
                        showMachineInfo(it)
                    }
                } else {
                    SimpleToast.instance.showDefaultToast(resource.message)
                }
            }
            else -> {}
        }
    }

    // Only a code-200 result with at least one entry replaces the markers; an empty list or any
    // other code leaves the current overlays in place.
    private fun handleCityMapResult(resource: Resource<List<CityMapStationInfo>>) {
        if (resource.code == 200) {
            LogConfig.logger.debug(resource.data?.toString())
            resource.data?.apply {
                if (size > 0) {
                    addCityMapMarkers(this)
                }
            }
        }
    }

    // Clears every overlay, then draws each station with a non-zero longitude as a text bubble
    // holding its name. The bubble's bottom centre sits on the point, and no extraInfo is
    // attached, so taps on it are ignored.
    private fun addCityMapMarkers(data: List<CityMapStationInfo>) {
        baiduMap.clear()
        val builder = LatLngBounds.Builder()
        data.forEachIndexed { _, cityMapStationInfo ->
            if (cityMapStationInfo.longitude != 0.0) {
                val infoWindow: View = LayoutInflater.from(this).inflate(R.layout.view_custom_info_window_text, null)
                val textView: TextView = infoWindow.findViewById(R.id.tv_info)
                textView.text = cityMapStationInfo.name
                //对应每个点的经纬度
                val point = LatLng(cityMapStationInfo.latitude, cityMapStationInfo.longitude)
                builder.include(point)
                //如何将一个view对象变成一个bitmap
                val bitmap = viewToBitmap(infoWindow)
                val bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap)
                //指定marker必须设置
                //anchor确定图标放置的位置
                val option = MarkerOptions().anchor(0.5f, 1f)
                        .position(point).icon(bitmapDescriptor)
                val marker = baiduMap.addOverlay(option) as Marker
            }
        }
    }

    // Measures with UNSPECIFIED so the view takes its natural wrap size, lays it out at the
    // origin, then copies the drawing cache into a new bitmap so the marker keeps its own image.
    private fun viewToBitmap(viewCustomInfoWindow: View) : Bitmap{
        viewCustomInfoWindow.isDrawingCacheEnabled = true;
        //测量View大小
        viewCustomInfoWindow.measure(View.MeasureSpec.makeMeasureSpec(
                0,View.MeasureSpec.UNSPECIFIED),View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED));
        //发送位置和尺寸到View及其所有的子View
        viewCustomInfoWindow.layout(0, 0, viewCustomInfoWindow.getMeasuredWidth(), viewCustomInfoWindow.getMeasuredHeight());

        viewCustomInfoWindow.buildDrawingCache();
        return Bitmap.createBitmap(viewCustomInfoWindow.getDrawingCache());
    }

    // selectedMarker is reset before drawing because clear removes its overlay, and a stale
    // reference would make selectMarker restore a marker that no longer exists.
    private fun handleNearbyPoints(resource: Resource<List<RecentlyUsedPointsEntry>>) {
        if (resource.code == 200) {
            LogConfig.logger.debug(resource.data?.toString())
            selectedMarker = null
            resource.data?.apply {
                if (this.size > 0) {
                    addNearbyMarkers(this)
                }
            }
        }
    }

    // Icons follow status: 1 and 5 green, 7 yellow, anything else red. Each entry is stored under
    // BUNDLE_KEY for selectMarker. Only index 0 is auto-selected, and only if its longitude is
    // non-zero; when the first entry is skipped, nothing starts selected.
    private fun addNearbyMarkers(data: List<RecentlyUsedPointsEntry>) {
        baiduMap.clear()
        val builder = LatLngBounds.Builder()
        data.forEachIndexed { index, recentlyUsedPointsEntry ->
            if (recentlyUsedPointsEntry.longitude != 0.0) {
                val point = LatLng(recentlyUsedPointsEntry.latitude, recentlyUsedPointsEntry.longitude)
                builder.include(point)
                val bitmap = when (recentlyUsedPointsEntry.status) {
                    1 -> {
                        BitmapDescriptorFactory.fromResource(R.mipmap.icon_overlay_green)
                    }
                    7 -> {
                        BitmapDescriptorFactory.fromResource(R.mipmap.icon_overlay_yellow)
                    }
                    5 -> {
                        BitmapDescriptorFactory.fromResource(R.mipmap.icon_overlay_green)
                    }
                    else -> {
                        BitmapDescriptorFactory.fromResource(R.mipmap.icon_overlay_red)
                    }
                }
                val option = MarkerOptions().position(point).icon(bitmap)
                val marker = baiduMap.addOverlay(option) as Marker
                val bundle = Bundle()
                bundle.putParcelable(BUNDLE_KEY, recentlyUsedPointsEntry)
                marker.extraInfo = bundle
                if (index == 0) {
                    selectMarker(bundle, marker)
                }
            }
        }
    }

    // Always refreshes the panel, but returns early when the tapped point's pointCode matches the
    // current selection. Otherwise the old selected overlay is swapped for a plain icon with the
    // same bundle. The tapped one is removed and redrawn with the checked icon and a fresh bundle,
    // and that new overlay becomes selectedMarker. Icons are changed by remove-and-add.
    fun selectMarker(bundle: Bundle, marker: Marker) {
        //当前item信息
        val recentlyUsedPointsEntry = bundle.getParcelable<RecentlyUsedPointsEntry>(BUNDLE_KEY)
        val lastMarkerEntry = selectedMarker?.let { it.extraInfo.getParcelable<RecentlyUsedPointsEntry>(BUNDLE_KEY) }
        showMachineInfo(recentlyUsedPointsEntry!!)
        if (lastMarkerEntry != null && recentlyUsedPointsEntry.pointCode == lastMarkerEntry.pointCode) {
            return
        }
        //前一个选中的marker恢复为未选中的图标
        selectedMarker?.apply {
            val overlayOptions = MarkerOptions().position(selectedMarker?.position)
                    .icon(createMarkerIcon(selectedMarker?.extraInfo?.getParcelable(BUNDLE_KEY)))
            selectedMarker?.remove()
            val oldMark = baiduMap.addOverlay(overlayOptions) as Marker
            oldMark.extraInfo = selectedMarker?.extraInfo
        }
        latLngLiveData.value = marker.position

        if (selectedMarker != marker || selectedMarker == null) {
            // 新选中的marker换成选中状态的图标
            val selectedMarkerOption = MarkerOptions().position(marker.position)
                    //让图标的底部正中对着坐标点
                    .anchor(0.5f, 1f)
                    .icon(createSelectedIcon(recentlyUsedPointsEntry))
            marker.remove()
            val newMark = baiduMap.addOverlay(selectedMarkerOption) as Marker
            val bundle0 = Bundle()
            bundle0.putParcelable(BUNDLE_KEY, recentlyUsedPointsEntry)
            newMark.extraInfo = bundle0
            selectedMarker = newMark
        }
    }

    // Distance is DistanceUtil's straight-line metres from the last fix, passed as a string to the
    // formatter. A delivery count of "0" hides its row. With no placementPointStatusDisplay the
    // status area keeps what the previous point set.
    @SuppressLint("SetTextI18n")
    private fun showMachineInfo(entry: RecentlyUsedPointsEntry) {
        this@StationActivity.selectedPoint = entry
        tv_MachineName.text = entry.pointName
        val distance = DistanceUtil
                .getDistance(LatLng(myLatitude, myLongitude), LatLng(entry.latitude, entry.longitude))
        tv_Distance.text = DistanceFormatter.formatDistance(distance.toString())
        tv_MachineAddress.text = entry.areaName + "\t\t\t" + entry.subDistrictName
        tv_DeliverTime.text = "投过" + entry.userDeliveryTimes + "次"
        if ("0" == entry.userDeliveryTimes) tv_DeliverTime.visibility = View.GONE else tv_DeliverTime.visibility = View.VISIBLE
        if (entry.announcement != null) {
            ll_Notice_Depreciate.visibility = View.VISIBLE
        } else {
            ll_Notice_Depreciate.visibility = View.GONE
        }
        // Codes "02" and "03" use the normal style, "04" the compressing style, and any other code
        // uses style 2 with the server's own title and button text.
        entry.placementPointStatusDisplay?.apply {

            //02 正常可投 03 即将满仓 04 压缩中
            when (this.statusCode) {
                "02" -> {
                    updateDeliverStatus(1, "正常可投", "快去投递吧")
                }

                "03" -> {
                    updateDeliverStatus(1, "即将满仓", "请尽快前往投递")
                }

                "04" -> {
                    updateDeliverStatus(3, "压缩中，请等待压缩完成", "")
                }

                else -> {
                    updateDeliverStatus(2, title, buttonDesc)
                }


            }
        }
        // The listener is re-set on every call, so the panel opens the page for the point shown
        // last, passing the saved token and this device's id.
        ll_MachineInfo.setOnClickListener {
            val path = Router.getMachineStationPath()
            val token = UserPrefs.getInstance().getToken()
            val userId = entry.pointCode as String?
            val deviceId = AhsApplication.getInstance().getDeviceUuid()
            Router.openReactViewWithPointCode(this, path, token, userId, deviceId)
        }
    }

    //点击marker刷新
    private fun createSelectedIcon(recentlyUsedPointsEntry: RecentlyUsedPointsEntry?): BitmapDescriptor? {
        return recentlyUsedPointsEntry?.let {
            return when (it.status) {
                1, 5 -> {
                    BitmapDescriptorFactory.fromResource(R.mipmap.icon_overlay_green_checked)
                }
                7 -> {
                    BitmapDescriptorFactory.fromResource(R.mipmap.icon_overlay_yellow_checked)
                }
                else -> {
                    BitmapDescriptorFactory.fromResource(R.mipmap.icon_overlay_red_checked)
                }
            }
        }
    }

    // Same colour mapping as addNearbyMarkers, used to redraw a marker when it stops being
    // selected.
    private fun createMarkerIcon(recentlyUsedPointsEntry: RecentlyUsedPointsEntry?): BitmapDescriptor? {
        return recentlyUsedPointsEntry?.let {
            return when (it.status) {
                1, 5 -> {
                    BitmapDescriptorFactory.fromResource(R.mipmap.icon_overlay_green)
                }
                7 -> {
                    BitmapDescriptorFactory.fromResource(R.mipmap.icon_overlay_yellow)
                }
                else -> {
                    BitmapDescriptorFactory.fromResource(R.mipmap.icon_overlay_red)
                }
            }

        }
    }

    // Status 1 shows the green style, status 2 shows the notice in red, and status 3 shows a full
    // gauge with the caption hidden but still taking space. Any other number leaves the views
    // unchanged.
    private fun updateDeliverStatus(status: Int, deliverText: String?, noticeText: String?) {
        when (status) {
            1 -> { //正常
                tv_GoDeliver.text = deliverText
                tv_Notice.visibility = View.GONE
                tv_GoDeliver.setTextColor(resources.getColor(R.color.green_005ac800))

                // The gauge is clamped to 20–80: a volumeRatio of 5 shows 20, 50 shows 50, and 95
                // shows 80.
                if(selectedPoint!!.volumeRatio<20){
                    gmv_Machine.setDeliverProgress(20,true)
                }
                if(selectedPoint!!.volumeRatio in 20..80){
                    gmv_Machine.setDeliverProgress(selectedPoint!!.volumeRatio,true)
                }
                if(selectedPoint!!.volumeRatio>80){
                    gmv_Machine.setDeliverProgress(80,true)
                }

                gmv_Machine.deliverDesc.text = "可投"
                gmv_Machine.deliverDesc.visibility = View.VISIBLE
                gmv_Machine.deliverDesc.setTextColor(resources.getColor(R.color.machine_can_green))
                Log.d("setMachineErrorView", "------1")
            }
            2 ->{
                tv_GoDeliver.text = deliverText
                tv_Notice.text = noticeText
                tv_Notice.visibility = View.VISIBLE
                tv_GoDeliver.setTextColor(resources.getColor(R.color.red_ffff9400))
                gmv_Machine.deliverDesc.text = "不可投"
                gmv_Machine.deliverDesc.visibility = View.VISIBLE
                gmv_Machine.deliverDesc.setTextColor(resources.getColor(R.color.machine_no_red))

            }
            3 ->{ //压缩中
                tv_GoDeliver.text = deliverText
                tv_Notice.visibility = View.GONE
                tv_GoDeliver.setTextColor(resources.getColor(R.color.blue_00a8e3))

                gmv_Machine.showFull()
                gmv_Machine.deliverDesc.visibility = View.INVISIBLE
            }

        }
    }

    // BUNDLE_KEY is the key for the entry Parcelable in each marker's extraInfo; getBundleKey lets
    // other code read the same key.
    companion object {
        private var BUNDLE_KEY = "machinesingleinfo"

        fun getBundleKey(): String {
            return BUNDLE_KEY
        }
    }

}
