/*
 * Launches driving directions in one of three external map apps and converts coordinates between
 * the two systems named in the method names. The isXInstalled checks ask the package manager about
 * each fixed package name. The openXRoute methods build an app-specific URI, pin the intent to
 * that package and start it. Only openBaiduRoute converts its inputs, passing both points through
 * gcj02ToBd09, so callers of all three openers supply the same kind of coordinates.
 */
package com.torsaza.driver.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.amap.api.maps.model.LatLng;
import com.torsaza.driver.base.App;

public class MapNavigator {
    /**
     * These package names serve both the installed checks and Intent.setPackage, so each route
     * intent resolves only inside that one app.
     */
    public static final String amapPackage = "com.autonavi.minimap";

    public static final String tencentMapPackage = "com.tencent.map";

    public static final String baiduMapPackage = "com.baidu.BaiduMap";

    public static boolean isAmapInstalled() {
        return isAppInstalled(amapPackage);
    }

    public static boolean isBaiduMapInstalled() {
        return isAppInstalled(baiduMapPackage);
    }

    public static boolean isTencentMapInstalled() {
        return isAppInstalled(tencentMapPackage);
    }

    /**
     * An app counts as installed when the package manager knows its package.
     */
    private static boolean isAppInstalled(String packageName) {
        try {
            // Flags 0 asks for no extra package details, because only success or
            // NameNotFoundException matters. Using the App application context lets these checks
            // run without a caller-supplied Context.
            App.getAppContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Subtracts the fixed 0.0065 and 0.006 offsets, then corrects radius and angle. The returned
     * array holds the cosine term first and the sine term second. The LatLng overload reads the
     * sine term as latitude.
     */
    public static double[] bd09ToGcj02(double lat, double lng) {
        double x = lng - 0.0065,
                y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * 52.35987755982988),
                theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * 52.35987755982988);
        return new double[]{z * Math.cos(theta), z * Math.sin(theta)};
    }

    /**
     * Inverse of bd09ToGcj02; it returns the sine term plus 0.006 first. For input (0, 0), z is 0
     * and theta is 0.000003, so the result is {0.006, 0.0065}.
     */
    private static double[] gcj02ToBd09(double lat, double lng) {
        double z = Math.sqrt(lat * lat + lng * lng) + 0.00002 * Math.sin(lat * 52.35987755982988),
                theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * 52.35987755982988);
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }

    /**
     * Uses the same math as the array overload but packs the result into a LatLng. Input (0.006,
     * 0.0065) gives x = y = 0, so z = 0 and the result is (0, 0), which undoes gcj02ToBd09 at the
     * origin.
     */
    public static LatLng bd09ToGcj02(LatLng oldLatLng) {
        double x = oldLatLng.longitude - 0.0065,
                y = oldLatLng.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * 52.35987755982988),
                theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * 52.35987755982988);
        double lat = z * Math.sin(theta),
                lng = z * Math.cos(theta);
        return new LatLng(lat, lng);
    }

    /**
     * LatLng form of the private array version. It adds both offsets after the rotation and
     * returns a new LatLng built from the computed values.
     */
    public static LatLng gcj02ToBd09(LatLng oldLatLng) {
        double lat = oldLatLng.latitude,
                lng = oldLatLng.longitude;
        double z = Math.sqrt(lat * lat + lng * lng) + 0.00002 * Math.sin(lat * 52.35987755982988),
                theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * 52.35987755982988);
        double oldlat = z * Math.sin(theta) + 0.006,
                oldlng = z * Math.cos(theta) + 0.0065;
        return new LatLng(oldlat, oldlng);
    }

    /**
     * The start is left out of the URI when slat is exactly 0, so only the destination is sent.
     * Names are URL-encoded.
     */
    public static void openAmapRoute(Context context, double slat, double slon, String sname, double dlat, double dlon, String dname) {
        StringBuilder uri = new StringBuilder("amapuri://route/plan?sourceApplication=YOUR_APP_NAME");
        if (slat != 0) {
            uri.append("&sname=").append(Uri.encode(sname)).append("&slat=").append(slat).append("&slon=").append(slon);
        }
        uri.append("&dlat=").append(dlat).append("&dlon=").append(dlon).append("&dname=").append(Uri.encode(dname)).append("&dev=").append(0).append("&t=0");

        // Because setPackage pins the intent to amapPackage, startActivity throws
        // ActivityNotFoundException when that app is absent, so check isAmapInstalled first.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(amapPackage);
        intent.setData(Uri.parse(uri.toString()));
        context.startActivity(intent);
    }

    /**
     * Follows the same start-omission rule as openAmapRoute. Coordinates go in as "lat,lon" pairs
     * after fromcoord and tocoord, passed through without conversion. Check isTencentMapInstalled
     * before calling.
     */
    public static void openTencentRoute(Context context, double slat, double slon, String sname, double dlat, double dlon, String dname) {
        StringBuilder uri = new StringBuilder("qqmap://map/routeplan?type=drive&policy=0&referer=YOUR_REFERER_KEY");
        if (slat != 0) {
            uri.append("&from=").append(Uri.encode(sname)).append("&fromcoord=").append(slat).append(",").append(slon);
        }
        uri.append("&to=").append(Uri.encode(dname)).append("&tocoord=").append(dlat).append(",").append(dlon);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(tencentMapPackage);
        intent.setData(Uri.parse(uri.toString()));
        context.startActivity(intent);
    }

    /**
     * Converts the destination, and the start when slat is non-zero, with gcj02ToBd09 before
     * writing them into the URI. The zero test runs on the unconverted slat.
     */
    public static void openBaiduRoute(Context context, double slat, double slon, String sname, double dlat, double dlon, String dname) {
        double[] dpoint = MapNavigator.gcj02ToBd09(dlat, dlon);
        dlat = dpoint[0];
        dlon = dpoint[1];
        StringBuilder uri = new StringBuilder("baidumap://map/direction?mode=driving&");
        if (slat != 0) {
            double[] spoint = MapNavigator.gcj02ToBd09(slat, slon);
            slat = spoint[0];
            slon = spoint[1];
            uri.append("origin=latlng:").append(slat).append(",").append(slon).append("|name:").append(Uri.encode(sname));
        }
        uri.append("&destination=latlng:").append(dlat).append(",").append(dlon).append("|name:").append(Uri.encode(dname));

        // As with the other openers, the target app must be installed (isBaiduMapInstalled), or
        // startActivity throws.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(baiduMapPackage);
        intent.setData(Uri.parse(uri.toString()));
        context.startActivity(intent);
    }
}
