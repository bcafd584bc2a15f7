/*
 * Shows a bottom sheet where the user picks Baidu, Gaode (Amap) or Tencent maps to open a route
 * between two points. showNavigationChooser reads latitude, longitude and name from two React
 * Native ReadableMaps, inflates the sheet, and gives each of its three TextViews its own click
 * listener holding those six values. On a tap, the listener asks DistanceFormatter whether its map
 * app is installed. It then opens the route or shows a "not installed" toast, and finally reports
 * the click through SensorsDataAutoTrackHelper. The dialog and listeners are built anew on each
 * call, and the singleton keeps no state.
 */
package com.qualador.ace.location;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.qualador.ace.util.DistanceFormatter;
import com.qualador.ace.util.SimpleToast;
import com.facebook.react.bridge.ReadableMap;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationLauncher {
    /**
     * Handler for the Baidu option. It holds the route values copied at dialog build time, so it
     * never reads the ReadableMaps again.
     */
    private static final class BaiduNavigationClickListener implements View.OnClickListener {
        BaiduNavigationClickListener(Context context, double startLatitude, double startLongitude, String startName, double endLatitude, double endLongitude, String endName) {
            this.context = context;
            this.startLatitude = startLatitude;
            this.startLongitude = startLongitude;
            this.startName = startName;
            this.endLatitude = endLatitude;
            this.endLongitude = endLongitude;
            this.endName = endName;
        }

        @Override
        @SensorsDataInstrumented
        public final void onClick(View view) {
            // Only opens Baidu Map when DistanceFormatter reports it installed; otherwise the user
            // sees a toast saying Baidu Map is not installed.
            if (DistanceFormatter.isBaiduMapInstalled()) {
                DistanceFormatter.openBaiduMap(this.context, this.startLatitude, this.startLongitude, this.startName, this.endLatitude, this.endLongitude, this.endName);
            } else {
                SimpleToast.instance.showDefaultToast("尚未安装百度地图");
            }

            // Runs after either branch, so a tap is reported whether or not the map opened.
            // Nothing here dismisses the dialog, so the user can try another option.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        /**
         * Start and end coordinates and display names, passed unchanged and in this order to
         * DistanceFormatter.openBaiduMap.
         */
        private final Context context;
        private final double startLatitude;
        private final double startLongitude;
        private final String startName;
        private final double endLatitude;
        private final double endLongitude;
        private final String endName;
    }

    /**
     * Handler for the Gaode option; same shape as the Baidu handler, but it checks and opens Amap
     * instead.
     */
    private static final class AmapNavigationClickListener implements View.OnClickListener {
        AmapNavigationClickListener(Context context, double startLatitude, double startLongitude, String startName, double endLatitude, double endLongitude, String endName) {
            this.context = context;
            this.startLatitude = startLatitude;
            this.startLongitude = startLongitude;
            this.startName = startName;
            this.endLatitude = endLatitude;
            this.endLongitude = endLongitude;
            this.endName = endName;
        }

        @Override
        @SensorsDataInstrumented
        public final void onClick(View view) {
            // Without Amap installed, a toast saying Gaode Map is not installed is shown instead.
            if (DistanceFormatter.isAmapInstalled()) {
                DistanceFormatter.openGaodeMap(this.context, this.startLatitude, this.startLongitude, this.startName, this.endLatitude, this.endLongitude, this.endName);
            } else {
                SimpleToast.instance.showDefaultToast("尚未安装高德地图");
            }

            // Reported after either branch, like the Baidu handler.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        /**
         * Same route values as the other handlers, passed to DistanceFormatter.openGaodeMap.
         */
        private final Context context;
        private final double startLatitude;
        private final double startLongitude;
        private final String startName;
        private final double endLatitude;
        private final double endLongitude;
        private final String endName;
    }

    /**
     * Handler for the Tencent option; same shape as the other two, but it checks and opens Tencent
     * Map.
     */
    private static final class TencentNavigationClickListener implements View.OnClickListener {
        TencentNavigationClickListener(Context context, double startLatitude, double startLongitude, String startName, double endLatitude, double endLongitude, String endName) {
            this.context = context;
            this.startLatitude = startLatitude;
            this.startLongitude = startLongitude;
            this.startName = startName;
            this.endLatitude = endLatitude;
            this.endLongitude = endLongitude;
            this.endName = endName;
        }

        @Override
        @SensorsDataInstrumented
        public final void onClick(View view) {
            // Without Tencent Map installed, a toast saying it is not installed is shown instead.
            if (DistanceFormatter.isTencentMapInstalled()) {
                DistanceFormatter.openTencentMap(this.context, this.startLatitude, this.startLongitude, this.startName, this.endLatitude, this.endLongitude, this.endName);
            } else {
                SimpleToast.instance.showDefaultToast("尚未安装腾讯地图");
            }

            // Reported after either branch, like the other handlers.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        /**
         * Same route values as the other handlers, passed to DistanceFormatter.openTencentMap.
         */
        private final Context context;
        private final double startLatitude;
        private final double startLongitude;
        private final String startName;
        private final double endLatitude;
        private final double endLongitude;
        private final String endName;
    }
    /**
     * Stateless singleton; the private constructor keeps callers on INSTANCE.
     */
    public static final NavigationLauncher INSTANCE = new NavigationLauncher();

    private NavigationLauncher() {
    }

    /**
     * Throws if context or either map is null. Each map is expected to hold numeric latitude and
     * longitude plus a name string.
     */
    public final void showNavigationChooser(Context context, ReadableMap startPoint, ReadableMap endPoint){
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(startPoint, "startPoint");
            Intrinsics.checkParameterIsNotNull(endPoint, "endPoint");
            // Values are read once and copied into all three listeners. For example, a start of
            // latitude 39.9 and longitude 116.4 reaches each map app unchanged.
            double startLatitude = startPoint.getDouble("latitude");
            double startLongitude = startPoint.getDouble("longitude");
            String startName = startPoint.getString("name");
            double endLatitude = endPoint.getDouble("latitude");
            double endLongitude = endPoint.getDouble("longitude");
            String endName = endPoint.getString("name");
            // The inflated sheet is passed a null parent and then set as the dialog's content.
            BottomSheetDialog dialog = new BottomSheetDialog(context);
            View sheetView = LayoutInflater.from(context).inflate(2131558498, null);
            dialog.setContentView(sheetView);
            // The three option views are looked up in the inflated sheet and cast to TextView, so
            // each id must resolve to a TextView in that layout.
            TextView baiduView = (TextView)sheetView.findViewById(2131363039);
            TextView aMapView = (TextView)sheetView.findViewById(2131363052);
            TextView tencentView = (TextView)sheetView.findViewById(2131363075);
            // Each view gets a distinct handler type, so tapping the Baidu view can only launch
            // Baidu Map, and likewise for the other two.
            baiduView.setOnClickListener((View.OnClickListener)(new NavigationLauncher.BaiduNavigationClickListener(context, startLatitude, startLongitude, startName, endLatitude, endLongitude, endName)));
            aMapView.setOnClickListener((View.OnClickListener)(new NavigationLauncher.AmapNavigationClickListener(context, startLatitude, startLongitude, startName, endLatitude, endLongitude, endName)));
            tencentView.setOnClickListener((View.OnClickListener)(new NavigationLauncher.TencentNavigationClickListener(context, startLatitude, startLongitude, startName, endLatitude, endLongitude, endName)));
            // The dialog is shown last, after all three handlers are attached, so every option
            // responds from the first tap.
            dialog.show();

    }
}
