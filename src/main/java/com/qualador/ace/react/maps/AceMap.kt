/*
 * Wraps a map view that fills this frame layout and draws station pins on it, each optionally with
 * a popup showing content and time text. Construction builds the map with normal type, gestures
 * on, zoom buttons off and the scale bar on. Callers then use setOverlays to replace all pins and
 * fit the camera to them, or use addMarker and setMapCenter directly. Each marker map is read by
 * the keys "latlng" (a LatLng, required), "content" and "time".
 */
package com.qualador.ace.react.maps

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.qualador.ace.R
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BaiduMapOptions
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds

class AceMap : FrameLayout {
    constructor (context: Context) : this(context, null)
    /**
     * Both constructors end here, so the lateinit mMapView exists before any other method can
     * reach it.
     */
    constructor (context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initMap()
    }

    lateinit var mMapView: MapView
    fun initMap() {
        val mOptions = BaiduMapOptions()
        mOptions.mapType(BaiduMap.MAP_TYPE_NORMAL).rotateGesturesEnabled(true)
                .scrollGesturesEnabled(true)
                .zoomControlsEnabled(false)
                .scaleControlEnabled(true)
                .zoomGesturesEnabled(true)
        mMapView = MapView(context, mOptions)
        val params: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT)
        addView(mMapView, params)
    }

    /**
     * Adds a red pin whose bottom centre (anchor 0.5, 1) sits on data["latlng"]. A missing or
     * non-LatLng "latlng" throws a cast exception.
     */
    fun addMarker(data: HashMap<String, Any>) {
        val latitude = (data.get("latlng") as LatLng).latitude
        val longitude = (data.get("latlng") as LatLng).longitude
        val latlng = LatLng(latitude, longitude)
        val icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_station_location_red)

        val overlayOptions1 = MarkerOptions()
                .position(latlng)
                .anchor(0.5f, 1f)
                .icon(icon)
        mMapView.map.addOverlay(overlayOptions1)
        // Entries without content stop here, with only the pin drawn.
        if (data["content"] == null) return

        val content = data["content"] as String
        if (!TextUtils.isEmpty(content)){
            val stationRemovalTimeView = StationRemovalTimeView(context)
            stationRemovalTimeView.setContent(data["content"] as String)
            // The time text is added only when it is non-null and non-empty.
            val time = data["time"] as String?
            if (!TextUtils.isEmpty(time)){
                stationRemovalTimeView.setTime(data["time"] as String)
            }

            val latLng = data["latlng"] as LatLng
            // The popup is tied to the pin's coordinate, with -245 passed as the window's vertical
            // offset.
            val mInfoWindow = InfoWindow(stationRemovalTimeView, latLng, -245)
            mMapView.map.showInfoWindow(mInfoWindow)
        }


    }

    /**
     * Destroys the map whenever a child is removed from this layout; the map is the only child
     * this class adds.
     */
    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
        mMapView.onDestroy()
    }

    /**
     * Moves the camera centre to a copy of the given point, leaving the zoom as it is.
     */
    fun setMapCenter(latLng: LatLng) {
        val latitude = latLng.latitude
        val longitude = latLng.longitude
        val latlng = LatLng(latitude, longitude)
        mMapView.map.setMapStatus(MapStatusUpdateFactory.newLatLng(latlng))
    }

    /**
     * Replaces every overlay, including ones added elsewhere, with one pin per entry, then fits
     * the camera to all of them. An empty list leaves the map cleared and the camera untouched.
     */
    fun setOverlays(data: ArrayList<HashMap<String, Any>>) {
        mMapView.map.clear()
        for (map in data) {
            addMarker(map)
        }
        if (data.isEmpty()) return
        val builder = LatLngBounds.Builder()
        for (station in data) {
            val latLng = station["latlng"] as LatLng
            builder.include(latLng)
        }
        val latLngBounds = builder.build();

        // Fits the bounds into a box 110 px narrower and shorter than the view's current size; for
        // example, a 1080×1920 view gives 970×1810.
        val update = MapStatusUpdateFactory.newLatLngBounds(latLngBounds, mMapView.width - 110, mMapView.height - 110)
        mMapView.map.setMapStatus(update)

        // A single station gives bounds of zero size, so the camera then animates to zoom 19
        // instead.
        if (data.size == 1) {
            val builder = MapStatus.Builder()
            builder.zoom(19.0f)
            mMapView.map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
        }
    }
}
