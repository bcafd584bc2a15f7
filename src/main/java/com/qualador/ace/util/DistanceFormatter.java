/*
 * Turns distances into text and starts driving routes in external map apps. Each open method
 * builds that app's URI scheme from the start and end coordinates and the URI-encoded names. open
 * sends the URI as an ACTION_VIEW intent bound to the app's package. open checks nothing itself,
 * so startActivity throws ActivityNotFoundException when the package is missing; the
 * isXxxInstalled methods are the separate check.
 */
package com.qualador.ace.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.qualador.ace.AhsApplication;

import java.util.Locale;

/**
 * Distance text and navigation in the Baidu, Amap and Tencent map apps. Coordinates are the app's
 * Baidu ones (bd09ll); Amap and Tencent get them converted to GCJ-02.
 */
public final class DistanceFormatter {
    private static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";
    private static final String AMAP_PACKAGE = "com.autonavi.minimap";
    private static final String TENCENT_PACKAGE = "com.tencent.map";

    private DistanceFormatter() {
    }

    /**
     * Metres as text: under 1000 in whole metres ("350m"), from 1000 in kilometres with one
     * decimal ("1.2km"). No number gives "".
     */
    public static String formatDistance(String meters) {
        double distance;
        try {
            // Both null text and non-numeric text land in the catch below.
            distance = Double.parseDouble(meters);
        } catch (NullPointerException | NumberFormatException e) {
            return "";
        }
        if (distance < 1000) {
            // Math.round rounds half up to a long: 349.5 gives "350m", and 999.6 gives "1000m"
            // because it is still below 1000.
            return Math.round(distance) + "m";
        }
        // Locale.US keeps a point as the decimal separator even where the device locale uses a
        // comma: 1250 gives "1.3km".
        return String.format(Locale.US, "%.1fkm", distance / 1000);
    }

    public static boolean isBaiduMapInstalled() {
        return isInstalled(BAIDU_PACKAGE);
    }

    public static boolean isAmapInstalled() {
        return isInstalled(AMAP_PACKAGE);
    }

    public static boolean isTencentMapInstalled() {
        return isInstalled(TENCENT_PACKAGE);
    }

    public static void openBaiduMap(Context context, double startLatitude, double startLongitude, String startName,
                                    double endLatitude, double endLongitude, String endName) {
        // Baidu takes the bd09ll coordinates unchanged and is told their type through coord_type.
        // The app's package name goes in src.
        open(context, BAIDU_PACKAGE, "baidumap://map/direction?origin=latlng:" + startLatitude + "," + startLongitude
                + "|name:" + Uri.encode(startName) + "&destination=latlng:" + endLatitude + "," + endLongitude
                + "|name:" + Uri.encode(endName) + "&coord_type=bd09ll&mode=driving&src=" + context.getPackageName());
    }

    public static void openGaodeMap(Context context, double startLatitude, double startLongitude, String startName,
                                    double endLatitude, double endLongitude, String endName) {
        // Converted first because this app expects GCJ-02; each array is {latitude, longitude}.
        double[] start = bd09ToGcj02(startLatitude, startLongitude);
        double[] end = bd09ToGcj02(endLatitude, endLongitude);
        open(context, AMAP_PACKAGE, "amapuri://route/plan/?sourceApplication=" + context.getPackageName()
                + "&slat=" + start[0] + "&slon=" + start[1] + "&sname=" + Uri.encode(startName)
                + "&dlat=" + end[0] + "&dlon=" + end[1] + "&dname=" + Uri.encode(endName) + "&dev=0&t=0");
    }

    public static void openTencentMap(Context context, double startLatitude, double startLongitude, String startName,
                                      double endLatitude, double endLongitude, String endName) {
        double[] start = bd09ToGcj02(startLatitude, startLongitude);
        double[] end = bd09ToGcj02(endLatitude, endLongitude);
        open(context, TENCENT_PACKAGE, "qqmap://map/routeplan?type=drive&from=" + Uri.encode(startName)
                + "&fromcoord=" + start[0] + "," + start[1] + "&to=" + Uri.encode(endName)
                + "&tocoord=" + end[0] + "," + end[1] + "&referer=" + context.getPackageName());
    }

    private static boolean isInstalled(String packageName) {
        try {
            // Uses the application's package manager, so no context argument is needed.
            AhsApplication.Companion.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static void open(Context context, String packageName, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(packageName);
        // React Native hands in a context that is not an activity
        if (!(context instanceof Activity)) {
            // startActivity from a context that is not an activity needs FLAG_ACTIVITY_NEW_TASK;
            // without it the call throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Baidu's bd09 to the GCJ-02 the other map apps use: {latitude, longitude}.
     */
    private static double[] bd09ToGcj02(double latitude, double longitude) {
        // Removes the fixed bd09 offset from both axes, corrects the radius and angle in polar
        // form, then converts back: the sine gives latitude and the cosine gives longitude.
        double xPi = Math.PI * 3000.0 / 180.0;
        double x = longitude - 0.0065;
        double y = latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * xPi);
        // Latitude comes first because it is the sine component; callers read [0] as latitude and
        // [1] as longitude.
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }
}
