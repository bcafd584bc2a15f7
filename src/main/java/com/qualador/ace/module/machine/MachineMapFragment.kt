/*
 * Shows nearby placement points as markers on a Baidu map, with a detail card for the selected
 * point, subscribing, and handing a route off to an external navigation app. The map position
 * comes first from coordinates stored in UserPrefs, then from location SDK fixes and camera moves.
 * Each becomes a LngLocationEntiry written to stationViewModel.locationQuery, and the nearbyPoints
 * result flows through handleNearbyResult, refreshMarkers and showRecentPointMarkers, which draw
 * markers and auto-select one. Zooming out switches to city or nationwide station markers through
 * reverse geocoding and cityMapQuery. Shared state ties these together: the search radius widens
 * on empty results, the selected marker is tracked, the delivery filter is applied, and the
 * selected position is the navigation target.
 */
package com.qualador.ace.module.machine

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.qualador.ace.AhsApplication
import com.qualador.ace.AppExecutors
import com.qualador.ace.R
import com.qualador.ace.api.Resource
import com.qualador.ace.di.FragmentInjectable
import com.qualador.ace.entiry.CityMapStationInfo
import com.qualador.ace.entiry.LngLocationEntiry
import com.qualador.ace.entiry.RecentlyUsedPointsEntry
import com.qualador.ace.entiry.SubscribeEntiry
import com.qualador.ace.entiry.dto.CityMapStationDto
import com.qualador.ace.entiry.dto.SubscribeDto
import com.qualador.ace.event.PlaceholderState
import com.qualador.ace.module.station.StationActivity
import com.qualador.ace.module.station.StationMapViewModel
import com.qualador.ace.UserPrefs
import com.qualador.ace.repository.ResourceStatus
import com.qualador.ace.util.DistanceFormatter
import com.qualador.ace.util.SimpleToast
import com.qualador.ace.widget.PointView
import com.qualador.ace.wxapi.WXEntryActivity
import com.qualador.core.ui.base.BaseFragment
import com.qualador.core.log.LogConfig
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
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import javax.inject.Inject

/**
 * 回收机设备地图界面Fragment
 */
class MachineMapFragment : BaseFragment(), OnGetGeoCoderResultListener, FragmentInjectable {
    /**
     * The factory lambda is evaluated on first access, so viewModelFactory must already be
     * injected before anything reads stationViewModel; the first read is in onViewCreated.
     */
    val stationViewModel: StationMapViewModel by viewModels { viewModelFactory }

    /**
     * Assigned in initMap; every marker, camera and location-layer call below goes through it, so
     * reading it before initMap throws UninitializedPropertyAccessException.
     */
    lateinit var mBaiduMap: BaiduMap

    lateinit var mLocationClient: LocationClient
    /**
     * Last accepted fix from MyLocationListener, 0.0 until one arrives; used as the navigation
     * origin and by moveToCurrentLocation once isFirstLoc is false.
     */
    private var latitude = 0.0
    private var longitude = 0.0
    //记录当前地图中心点
    private var mCurrLatLng: LatLng?= null
    private lateinit var mMyLocationListener: MyLocationListener

    /**
     * Despite the name, holds the Marker currently drawn with the selected icon, or null; it is
     * reset whenever the marker set is redrawn because mBaiduMap.clear() removes the old Marker
     * objects.
     */
    private var mPrevClickLatLng: Marker? = null

    lateinit var srcGeo: GeoCoder
    private lateinit var bottomNapChoosedDialog: BottomSheetDialog

    // 是否为外卖模式
    private var isDeliverOn = false

    // 当前正在展示的点位数据
    private var currentPoint: RecentlyUsedPointsEntry? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var appExecutors: AppExecutors

    /**
     * Position of the most recently selected marker; the three navigation buttons read it as the
     * destination and do nothing while it is still null.
     */
    val mLiveData: MutableLiveData<LatLng> =
        MutableLiveData<LatLng>()

    // 设置连续定位一次后为false
    var isFirstLoc = true

    // 附近点位数据
    private var nearbyPoints = ArrayList<RecentlyUsedPointsEntry>()

    // 定位圈半径
    var mLocationRadius = "3000"
    /**
     * Uses the stored UserPrefs coordinates rather than a live fix: it places the location dot,
     * queries nearby points with whatever radius is currently set (not reset to 3000), and
     * animates the camera to zoom 17 at that spot.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        super.onPermissionsGranted(requestCode, perms)
        // 设置定位数据
        val data = MyLocationData.Builder()
            .direction(100f)
            .latitude(UserPrefs.instance.getLat().toDouble())
            .longitude(UserPrefs.instance.getLng().toDouble())
            .build()
        mBaiduMap.setMyLocationData(data)
        val latlng =
            LatLng(UserPrefs.instance.getLat().toDouble(), UserPrefs.instance.getLng().toDouble())
        val mapstatusbulder = MapStatus.Builder()
        mapstatusbulder.target(latlng).zoom(17.0f)
        stationViewModel.locationQuery.value = LngLocationEntiry(
            latlng.latitude,
            latlng.longitude,
            mLocationRadius
        )
        mBaiduMap.animateMapStatus(
            MapStatusUpdateFactory.newMapStatus(
                mapstatusbulder.build()
            )
        )
    }

    /**
     * view转bitmap
     */
    private fun viewToBitmap(addViewContent: View): Bitmap {
        // The view is never attached to a window, so it is measured with UNSPECIFIED specs to take
        // its natural size and laid out at the origin before its drawing cache can hold any
        // pixels.
        addViewContent.isDrawingCacheEnabled = true
        addViewContent.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        addViewContent.layout(
            0, 0,
            addViewContent.measuredWidth,
            addViewContent.measuredHeight
        )
        addViewContent.buildDrawingCache()
        return Bitmap.createBitmap(addViewContent.drawingCache)
    }

    /**
     * 获取选中状态的marker图标
     */
    private fun getSelectedMarkerIcon(machinesingleinfo: RecentlyUsedPointsEntry?): BitmapDescriptor? {
        // Returns null when the entry or its status display is missing; status codes "02" and "03"
        // share one resource, "04" gets another, and any other code falls through to a third.
        if (machinesingleinfo?.placementPointStatusDisplay == null) {
            return null
        }
        return when (machinesingleinfo.placementPointStatusDisplay?.statusCode) {
            "02" -> BitmapDescriptorFactory.fromResource(2131624046)
            "03" -> BitmapDescriptorFactory.fromResource(2131624046)
            "04" -> BitmapDescriptorFactory.fromResource(2131624051)
            else -> BitmapDescriptorFactory.fromResource(2131624049)
        }
    }

    private fun handleCityMapResult(result: Resource<List<CityMapStationInfo>>) {
        // Only response code 200 is acted on; other codes and an empty or null list leave the
        // current overlays untouched.
        when (result.code) {
            200 -> {
                LogConfig.logger.debug(result.data?.toString())
                val records: List<CityMapStationInfo>? = result.data
                if (!records.isNullOrEmpty()) {
                    showStationMarkers(records)
                }
            }
        }
    }

    /**
     * 展示站点标记
     */
    private fun showStationMarkers(records: List<CityMapStationInfo>) {
        // 重置密集网点地图覆盖物
        mBaiduMap.clear()
        // 新建坐标集合
        val builder = LatLngBounds.Builder()
        // Records whose longitude is exactly 0.0 are treated as having no position and get no
        // marker; each kept record inflates the station layout, sets its name, and renders that
        // view into the marker bitmap.
        for (record in records) {
            if (record.longitude != 0.0) {
                val addViewContent =
                    LayoutInflater.from(context)
                        .inflate(R.layout.layout_station_marker, null)
                val txtStationName = addViewContent.findViewById<View>(R.id.txt_StationName) as TextView
                txtStationName.text = record.name
                val latLng = LatLng(record.latitude, record.longitude)
                builder.include(latLng)
                val bitmap =
                    BitmapDescriptorFactory.fromBitmap(viewToBitmap(addViewContent))
                // Anchor (0.5, 1.0) puts the bottom-center of the bitmap on the coordinate, so the
                // label sits above the point.
                val optionBulider =
                    MarkerOptions().anchor(0.5f, 1.0f).position(latLng).icon(bitmap)
                // 根据选项生成覆盖物
                val marker = mBaiduMap.addOverlay(optionBulider) as Marker
            }
        }
    }

    /**
     * 获取Marker图标
     */
    private fun getMarkerIcon(machinesingleinfo: RecentlyUsedPointsEntry?): BitmapDescriptor? {
        // Unselected icon for a point, used by showMarkerInfo to restore the previously selected
        // marker; the code-to-icon mapping is the same as in showRecentPointMarkers.
        if (machinesingleinfo?.placementPointStatusDisplay == null) {
            return null
        }
        return when (machinesingleinfo.placementPointStatusDisplay?.statusCode) {
            "02" -> BitmapDescriptorFactory.fromResource(R.mipmap.icon_overlay_green)
            "03" -> BitmapDescriptorFactory.fromResource(R.mipmap.icon_overlay_green)
            "04" -> BitmapDescriptorFactory.fromResource(R.mipmap.icon_overlay_yellow)
            else -> BitmapDescriptorFactory.fromResource(R.mipmap.icon_overlay_red)
        }
    }

    /**
     * 处理附近点位结果
     */
    private fun handleNearbyResult(result: Resource<List<RecentlyUsedPointsEntry>>) {
        when (result.code) {
            200 -> {
                val records = result.data
                LogConfig.logger.debug(records?.toString())
                // Any successful response drops the tracked selection, even when the list turns
                // out empty and the old markers stay on the map.
                mPrevClickLatLng = null
                records?.let {
                    val size = it.size
                    // A non-empty list replaces the cached points and redraws; an empty list keeps
                    // the previous cache and markers and widens the search instead.
                    if (size > 0) {
                        nearbyPoints.clear()
                        nearbyPoints.addAll(records)
                        refreshMarkers()
                    } else { // 附近无回收机
                        // Radius widens in two steps and then stops: "3000" with no results
                        // becomes "50000" and the same center is re-queried, an empty "50000"
                        // becomes "100000", and an empty "100000" does nothing. The widened value
                        // stays in effect for later camera-driven queries until onViewCreated,
                        // onUserLoginInEvent or the first fix resets it to "3000".
                        if (mLocationRadius == "3000") {
                            mLocationRadius = "50000"
                            var listBody: LngLocationEntiry? = null
                            // The new query copies latitude and longitude from the current query
                            // so only the radius changes.
                            stationViewModel.locationQuery.value?.apply {
                                listBody =
                                    LngLocationEntiry(latitude, longitude, mLocationRadius)
                            }
                            stationViewModel.locationQuery.value = listBody
                        } else if (mLocationRadius == "50000") {
                            mLocationRadius = "100000"
                            var listBody: LngLocationEntiry? = null
                            stationViewModel.locationQuery.value?.apply {
                                listBody =
                                    LngLocationEntiry(latitude, longitude, mLocationRadius)
                            }
                            stationViewModel.locationQuery.value = listBody
                        }
                    }
                }
            }
        }
    }

    /**
     * 展示附近机器标记
     */
    private fun showRecentPointMarkers(homePointInfo: List<RecentlyUsedPointsEntry>?) {
        // The point card is shown only when there is at least one point to list.
        if (homePointInfo.isNullOrEmpty()) {
            requireView().findViewById<ConstraintLayout>(R.id.ll_CardView)!!.visibility =
                View.GONE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.ll_CardView)!!.visibility =
                View.VISIBLE
        }
        // 重置地图覆盖物
        mBaiduMap.clear()
        // 新建坐标集合
        val builder = LatLngBounds.Builder()
        // index counts every entry, including skipped ones, so auto-selection happens only if the
        // very first entry gets a marker; for example, if entry 1 has longitude 0.0, entry 2 is
        // drawn with index 2 and nothing is selected.
        var index = 0
        for (machinesingleinfo in homePointInfo!!) {
            index++
            if (machinesingleinfo.longitude != 0.0) {
                val latLng = LatLng(machinesingleinfo.latitude, machinesingleinfo.longitude)
                // 添加坐标点
                builder.include(latLng)
                // Points without a status display still count toward the bounds but get no marker,
                // since the icon depends on the status code.
                if (machinesingleinfo.placementPointStatusDisplay == null) {
                    continue
                }
                val bitmap: BitmapDescriptor =
                    when (machinesingleinfo.placementPointStatusDisplay?.statusCode) {
                        "02" -> BitmapDescriptorFactory.fromResource(R.mipmap.icon_overlay_green)
                        "03" -> BitmapDescriptorFactory.fromResource(R.mipmap.icon_overlay_green)
                        "04" -> BitmapDescriptorFactory.fromResource(R.mipmap.icon_overlay_yellow)
                        else -> BitmapDescriptorFactory.fromResource(R.mipmap.icon_overlay_red)
                    }
                val ooA: OverlayOptions = MarkerOptions().position(latLng).icon(bitmap)
                val marker = mBaiduMap.addOverlay(ooA) as Marker
                val bundle = Bundle()
                // showMarkerInfo and the marker click handler read this Parcelable back through
                // StationActivity.getBundleKey(), so this key has to match that constant.
                bundle.putParcelable(
                    "machinesingleinfo", machinesingleinfo
                )
                marker.extraInfo = bundle
                // The first drawn point is selected immediately, which fills the card and swaps
                // its icon to the selected one.
                if (index == 1) {
                    showMarkerInfo(bundle, marker)
                }
            }
        }
    }

    // 订阅附近机器
    @SuppressLint("SetTextI18n")
    private fun bindPointView(point: RecentlyUsedPointsEntry) {
        // currentPoint is remembered so handleSubscribeResult can update and rebind the card after
        // a subscription succeeds; each call replaces the PointView listener with a new one.
        currentPoint = point
        requireView().findViewById<PointView>(R.id.pv_Home).setViewContent(point)
        requireView().findViewById<PointView>(R.id.pv_Home)
            .setOnViewEventListener(object : PointView.OnViewEventListener {
                override fun onMachineAction(
                    code: String,
                    statue: String,
                    reason: String
                ) {
                    // A logged-out user is sent to the login activity instead; a logged-in user
                    // triggers the request by writing subscribeQuery, and the reply arrives
                    // through the subscribeResult observer.
                    if (UserPrefs.instance.getLoginStatus()){
                        val subscribeBody = SubscribeDto(
                            code,
                            statue,
                            reason,
                            "1"
                        )
                        // 调用订阅
                        stationViewModel.subscribeQuery.value = subscribeBody
                    }else{
                        startActivity(Intent(context, WXEntryActivity::class.java))
                    }
                }

                override fun onTipsChoice(isFromTips: Boolean) {
                }
            })
    }

    // 处理订阅结果
    private fun handleSubscribeResult(result: Resource<SubscribeEntiry>) {
        // Only SUCCESS results are inspected; within them code 200 counts as subscribed, any other
        // code shows the server message, and every other status is ignored.
        when (result.status) {
            ResourceStatus.SUCCESS -> {
                val body = result.code
                if (body == 200) {
                    SimpleToast.instance.showDefaultToast("订阅成功")
                    // Marks the shown point as subscribed locally and rebinds the card so it
                    // reflects the change without a new query.
                    currentPoint?.apply {
                        subscriptionStatus = "1"
                        bindPointView(this)
                    }
                } else {
                    SimpleToast.instance.showDefaultToast(result.message)
                }
            }
            else -> {
            }
        }
    }

    /**
     * 初始化定位信息
     */
    private fun initLocation() {
        // The Baidu location SDK requires privacy consent to be set before a LocationClient is
        // constructed.
        LocationClient.setAgreePrivacy(true)
        // Each call builds a new client and listener and overwrites both fields; initLocation runs
        // from onViewCreated and again from permissionAgreed.
        mLocationClient = LocationClient(context?.applicationContext)
        mMyLocationListener = MyLocationListener()

        mLocationClient.registerLocationListener(mMyLocationListener)
        // Options are applied before start() so the first request already uses them.
        configureLocationOption()

        mLocationClient.start()
    }

    override fun onGetGeoCodeResult(geoCodeResult: GeoCodeResult?) {
    }

    /*
     *7、地图初始化
     */
    private fun initMap(){
        // Sets up the map, the reverse geocoder whose results come back to
        // onGetReverseGeoCodeResult, the zoom limits, and the marker, map-click and camera-change
        // listeners.
        val mMapView =  requireView().findViewById<MapView>(R.id.bmapView)
        mBaiduMap = mMapView.map
        requireView().findViewById<MapView>(R.id.bmapView).showZoomControls(false)
        srcGeo = GeoCoder.newInstance()
        srcGeo.setOnGetGeoCodeResultListener(this)

        val mapOptions =  BaiduMapOptions()
        mapOptions.mapType(BaiduMap.MAP_TYPE_NORMAL)
        mapOptions.rotateGesturesEnabled(true)
        mapOptions.scrollGesturesEnabled(true)
        mapOptions.zoomControlsEnabled(false)
        mapOptions.scaleControlEnabled(true)
        mapOptions.zoomGesturesEnabled(true)
        mBaiduMap.mapType = BaiduMap.MAP_TYPE_NORMAL

        // The location layer has to be enabled for setMyLocationData calls elsewhere to draw the
        // user's position.
        mBaiduMap.isMyLocationEnabled = true
        val config = MyLocationConfiguration(null, true, null)
        mBaiduMap.setMyLocationConfigeration(config)
        val maxZoom = 21f
        val minZoom = 5f
        // Zoom is clamped to 5..21, which keeps the 13 and 8 thresholds in onMapStatusChangeFinish
        // inside the reachable range.
        mBaiduMap.setMaxAndMinZoomLevel(maxZoom, minZoom)

        val yourZoomValue = minZoom

        MapStatusUpdateFactory.zoomBy(yourZoomValue)
        // Returning true consumes the click; markers without extras, such as the station markers
        // from showStationMarkers, are ignored.
        mBaiduMap.setOnMarkerClickListener(object : BaiduMap.OnMarkerClickListener {
            override fun onMarkerClick(marker: Marker): Boolean {
                val bundle = marker.extraInfo
                bundle?.apply {
                    showMarkerInfo(this, marker)
                }
                return true
            }
        })
        mBaiduMap.setOnMapClickListener(object : BaiduMap.OnMapClickListener {
            override fun onMapClick(latLng: LatLng) {
                // 点击地图让弹窗消失
                mBaiduMap.hideInfoWindow()
            }

            override fun onMapPoiClick(mapPoi: MapPoi?) {}
        })

        // 地图拖拽改变监听器
        mBaiduMap.setOnMapStatusChangeListener(object : BaiduMap.OnMapStatusChangeListener {
            override fun onMapStatusChangeStart(mapStatus: MapStatus?) {
            }

            override fun onMapStatusChangeStart(mapStatus: MapStatus?, i: Int) {}
            override fun onMapStatusChange(mapStatus: MapStatus?) {
            }

            // Chooses the data set by zoom: at 14, nearby points are queried around the new center
            // with the current radius; at 10, the center is reverse-geocoded and the result drives
            // a regional station query; at 6, a nationwide station query with a null code and 0 is
            // posted.
            override fun onMapStatusChangeFinish(status: MapStatus?) {
                status?.apply {
                    LogConfig.logger.error(this.toString() + "zoom" + zoom)
                    when {
                        this.zoom >= 13 -> {
                            // mCurrLatLng is written only here, recording the center of the last
                            // nearby-point query triggered by the camera.
                            mCurrLatLng = this.target
                            stationViewModel.locationQuery.value = LngLocationEntiry(
                                this.target.latitude,
                                this.target.longitude,
                                mLocationRadius
                            )
                        }
                        this.zoom >= 8 -> { // 显示地图上省内网点
                            this@MachineMapFragment.srcGeo.reverseGeoCode(
                                ReverseGeoCodeOption().location(
                                    this.target)
                            )
                        }
                        else -> {
                            // 显示全国网点
                            stationViewModel.cityMapQuery.value = CityMapStationDto(null,0)
                        }
                    }
                }
            }
        })
    }

    /**
     * 设置定位参数
     */
    private fun configureLocationOption() {
        // 配置定位SDK各配置参数，比如定位模式、定位时间间隔、坐标系类型等
        val option = LocationClientOption()
        //设置定位模式为高精度
        option.locationMode = LocationClientOption.LocationMode.Hight_Accuracy
        //bd09ll：百度经纬度坐标
        option.coorType = "bd09ll"
        //设置发起定位请求的间隔，单位ms
        option.setScanSpan(1800000)
        //设置需要地址信息
        option.setIsNeedAddress(true)
        //设置使用gps
        option.isOpenGps = true
        // The scan span of 1800000 ms means a new fix is requested every 30 minutes after the
        // first one.
        mLocationClient.setLocOption(option)
    }

    /**
     * 观察ViewModel
     */
    private fun observeViewModel() {
        // Observers are tied to viewLifecycleOwner so they stop with the view; they must be added
        // after initMap because every handler draws on mBaiduMap.
        stationViewModel.nearbyPoints.observe(viewLifecycleOwner, Observer { result ->
            handleNearbyResult(result)
        })
        stationViewModel.cityMapStations.observe(viewLifecycleOwner, Observer { result ->
            handleCityMapResult(result)
        })
        stationViewModel.subscribeResult.observe(viewLifecycleOwner, Observer { result ->
            handleSubscribeResult(result)
        })
    }

    /**
     * Only moves the camera to zoom 17; it does not issue a query itself.
     */
    private fun moveToCurrentLocation() {
        Log.d("moveToCurrentLocation", "-------")
        val mapstatusbulder = MapStatus.Builder()
        // Before the first accepted fix the stored coordinates are used.
        val latlng = if (isFirstLoc) LatLng(UserPrefs.instance.getLat().toDouble(), UserPrefs.instance.getLng().toDouble()) else LatLng(latitude, longitude)
        mapstatusbulder.target(latlng).zoom(17.0f)
        mBaiduMap.animateMapStatus(
            MapStatusUpdateFactory.newMapStatus(
                mapstatusbulder.build()
            )
        )
    }

    /**
     * 刷新标记
     */
    private fun refreshMarkers() {
        // 若为外卖模式 只展示可以外卖的点位
        val pointsToShow = if (isDeliverOn) {
            nearbyPoints.filter {
                // In delivery mode, a point is shown only when its userDeliveryTimes is present
                // and above 0.
                (it.userDeliveryTimes?.toInt() ?: 0) > 0
            }
        } else {
            nearbyPoints
        }
        // The old selected Marker will be removed by clear(), so the reference is dropped before
        // redrawing.
        mPrevClickLatLng = null
        showRecentPointMarkers(pointsToShow)
    }

    /**
     * 展示marker信息View
     * @param bundle Bundle
     * @param marker Marker
     */
    fun showMarkerInfo(bundle: Bundle, marker: Marker) {
        // Swaps the selected marker. The card is always rebound, even for the same point. If the
        // tapped point has the same pointCode as the current selection, the method stops there.
        // Otherwise the previously selected marker is removed and re-added with its normal icon
        // and its extras copied, and the tapped marker is removed and re-added with the selected
        // icon and a fresh bundle, which becomes the new selection.
        val point = bundle.getParcelable<RecentlyUsedPointsEntry>(StationActivity.getBundleKey())
        val prevPoint = mPrevClickLatLng?.let {
            it.extraInfo.getParcelable<RecentlyUsedPointsEntry>(StationActivity.getBundleKey())
        }
        // The bundle must carry the entry under StationActivity.getBundleKey(); both callers pass
        // bundles built by this fragment.
        bindPointView(point!!)
        // 点击相同点位 直接返回
        if (prevPoint != null && prevPoint.pointCode == point.pointCode) return
        if (mPrevClickLatLng != null) {
            val option =
                MarkerOptions().position(mPrevClickLatLng?.position).icon(getMarkerIcon(mPrevClickLatLng?.extraInfo?.getParcelable(
                    StationActivity.getBundleKey())))
            mPrevClickLatLng?.remove()
            val markerPrev = mBaiduMap.addOverlay(option) as Marker
            markerPrev.extraInfo = mPrevClickLatLng?.extraInfo
        }

        // Publishes the tapped position as the navigation destination before the marker is
        // replaced.
        mLiveData.value = marker.position
        if (mPrevClickLatLng != marker || mPrevClickLatLng == null) {
            val option =
                MarkerOptions()
                    .position(marker.position)
                    .anchor(0.5f, 1.0f)
                    .icon(getSelectedMarkerIcon(point))
            marker.remove()
            // Shadows the parameter on purpose: the original marker was just removed, and only the
            // re-added one is kept as the selection.
            val marker = mBaiduMap.addOverlay(option) as Marker
            val bundle = Bundle()
            bundle.putParcelable("machinesingleinfo", point)
            marker.extraInfo = bundle
            mPrevClickLatLng = marker
        }
   }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.machine_map_fragment, null)
    }

    /**
     * 绑定控件点击事件
     */
    fun bindClickListeners() {
        // 定位到我的位置
        requireView().findViewById<AppCompatImageView>(R.id.my_location).setOnClickListener {
            moveToCurrentLocation()
        }

        // 打开底部导航
        requireView().findViewById<ImageView>(R.id.iv_GoDelive).setOnClickListener {
            // The dialog is built further down in this same method, so it is initialized by the
            // time any click can reach this listener.
            bottomNapChoosedDialog.show()
        }

        // 用户控制会否开启外卖专区
        requireView().findViewById<LinearLayout>(R.id.ll_DeliverStatus).setOnClickListener {
            // Turning delivery mode on requires login, turning it off does not; either change
            // re-filters the cached nearbyPoints without a new server query.
            if (!isDeliverOn){
                if (!UserPrefs.instance.getLoginStatus()) {
                    startActivity(Intent(context, WXEntryActivity::class.java))
                }else{
                    isDeliverOn = true
                    requireView().findViewById<ImageView>(R.id.iv_DeliverStatus).setImageResource(R.drawable.deliver_status_open)
                    refreshMarkers()
                }
            }else{
                requireView().findViewById<ImageView>(R.id.iv_DeliverStatus).setImageResource(R.drawable.deliver_status)
                isDeliverOn = false
                refreshMarkers()
            }

        }

        // 底部导航
        val context = this.context!!
        // The bottom-sheet dialog is created once per view and reused by every tap on the
        // navigation icon.
        bottomNapChoosedDialog = BottomSheetDialog(context)
        val bottomSheet = layoutInflater.inflate(R.layout.bottomnavdialog_layout, null)
        bottomNapChoosedDialog.setContentView(bottomSheet)
        val baiduNav = bottomSheet.findViewById<TextView>(R.id.btn_BaiduNav)
        val amapNav = bottomSheet.findViewById<TextView>(R.id.btn_AmapNav)
        val tencentNav = bottomSheet.findViewById<TextView>(R.id.btn_TencentNav)
        baiduNav.setOnClickListener {
            // Each navigation button passes the last live fix as the origin (0.0, 0.0 before any
            // fix) and the selected marker position as the destination, and does nothing when
            // nothing has been selected.
            if (DistanceFormatter.isBaiduMapInstalled()) {
                val latLng = mLiveData.value
                latLng?.let {
                    DistanceFormatter.openBaiduMap(this@MachineMapFragment.context, latitude, longitude, "我的位置",
                        latLng.latitude, latLng.longitude, "目标点")
                }
            } else {
                SimpleToast.instance.showDefaultToast("尚未安装百度地图")
            }
        }
        amapNav.setOnClickListener {
            if (DistanceFormatter.isAmapInstalled()) {
                val latLng = mLiveData.value
                latLng?.let {
                    DistanceFormatter.openGaodeMap(this@MachineMapFragment.context, latitude, longitude, "我的位置",
                        latLng.latitude, latLng.longitude, "目标点")
                }
            } else {
                SimpleToast.instance.showDefaultToast("尚未安装高德地图")
            }
        }
        tencentNav.setOnClickListener {
            if (DistanceFormatter.isTencentMapInstalled()) {
                val latLng = mLiveData.value
                latLng?.let {
                    DistanceFormatter.openTencentMap(this@MachineMapFragment.context, latitude, longitude, "我的位置",
                        latLng.latitude, latLng.longitude, "目标点")
                }
            } else {
                SimpleToast.instance.showDefaultToast("尚未安装腾讯地图")
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Balances the register call in onViewCreated.
        EventBus.getDefault().unregister(this)
        try {
            // Without privacy consent the location client and map teardown is skipped; exceptions,
            // such as an uninitialized lateinit field, are caught and ignored.
            if(!AhsApplication.instance.isPrivacyAgreed){
                return
            }

            mLocationClient.stop()
            mBaiduMap.isMyLocationEnabled = false
            requireView().findViewById<MapView>(R.id.bmapView).onDestroy()
            srcGeo.destroy()
        } catch (e: Exception) {

        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * 用户登录后按当前位置重新查询周边机器
     * @param event PlaceholderState
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLoginInEvent(event: PlaceholderState) {
        Log.d("onUserLo", "loginin")
        val latlng =
            LatLng(
                UserPrefs.instance.getLat().toDouble(),
                UserPrefs.instance.getLng().toDouble()
            )
        // Resets the radius widening and re-queries nearby points from the stored coordinates.
        mLocationRadius = "3000"
        stationViewModel.locationQuery.value = LngLocationEntiry(
            latlng.latitude,
            latlng.longitude,
            mLocationRadius
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val latlng =
            LatLng(
                UserPrefs.instance.getLat().toDouble(),
                UserPrefs.instance.getLng().toDouble()
            )
        // Registration must come before any login event can be delivered and is undone in
        // onDestroyView.
        EventBus.getDefault().register(this)
        mLocationRadius = "3000"
        stationViewModel.locationQuery.value = LngLocationEntiry(
            latlng.latitude,
            latlng.longitude,
            mLocationRadius
        )
        // initMap runs before observeViewModel because the result handlers draw on mBaiduMap; the
        // starting query is posted first, using the stored coordinates and the base radius of
        // "3000".
        initLocation()
        bindClickListeners()
        initMap()
        observeViewModel()
    }

    override fun permissionAgreed() {
        // Runs initLocation again after consent, so a new client replaces the earlier one.
        initLocation()
    }

    /*
     *10、逆地理位置码查询
     */
    override fun onGetReverseGeoCodeResult(address: ReverseGeoCodeResult?) {
        // Needs no error and an adcode of at least four digits; the first four characters become
        // the region code for a station query with 3, for example adcode 123456 becomes "1234".
        // Anything else is ignored.
        if (address != null) {
            LogConfig.logger.error("address--" + address.address)
            //获取省市区
            if (address.error == SearchResult.ERRORNO.NO_ERROR && address.adcode.toString()
                    .length >= 4
            ) {
                val adcode = address.adcode.toString()
                val province = adcode.substring(0, 4)
                stationViewModel.cityMapQuery.value = CityMapStationDto(province, 3)
            }
        }
    }

    /**
     * 回收机地图界面定位回调类
     */
    inner class MyLocationListener : BDLocationListener {
        /**
         * 位置监听
         */
        override fun onReceiveLocation(location: BDLocation) {
            // Only network, GPS and offline fixes are accepted; any other location type leaves
            // latitude, longitude and the stored coordinates unchanged.
            LogConfig.logger.error( "BaiduLocationApi" + location.latitude + ":" + location.longitude)
            val locType = location.locType
            if (locType == BDLocation.TypeNetWorkLocation ||
                locType == BDLocation.TypeGpsLocation ||
                locType == BDLocation.TypeOffLineLocation
            ) {
                latitude = location.latitude
                longitude = location.longitude
                // 设置定位数据
                val data = MyLocationData.Builder()
                    .accuracy(location.radius)
                    .direction(100f)
                    .latitude(location.latitude)
                    .longitude(location.longitude)
                    .build()
                mBaiduMap.setMyLocationData(data)
                // Only the first accepted fix recenters the map and re-queries with the radius
                // reset to "3000"; later fixes just move the location dot.
                if (isFirstLoc) {
                    isFirstLoc = false
                    // The recenter uses this fix, which is also written through setLat/setLng
                    // below.
                    val latlng =
                        LatLng(latitude, longitude)
                    val mapstatusbulder = MapStatus.Builder()
                    mapstatusbulder.target(latlng).zoom(17.0f)
                    mLocationRadius = "3000"
                    stationViewModel.locationQuery.value = LngLocationEntiry(
                        latlng.latitude,
                        latlng.longitude,
                        mLocationRadius
                    )
                    mBaiduMap.animateMapStatus(
                        MapStatusUpdateFactory.newMapStatus(
                            mapstatusbulder.build()
                        )
                    )
                }
                // Stores every accepted fix so onViewCreated, onPermissionsGranted,
                // onUserLoginInEvent and moveToCurrentLocation before a fix can start from it.
                UserPrefs.instance.setLat(latitude.toString())
                UserPrefs.instance.setLng(longitude.toString())
            }
        }
    }

    companion object {
        /**
         * 创建回收机设备地图界面Fragment
         * @return MachineMapFragment
         */
        fun newInstance(): MachineMapFragment {
            return MachineMapFragment()
        }
    }
}
