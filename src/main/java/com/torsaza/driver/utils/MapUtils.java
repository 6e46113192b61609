/*
 * Converts coordinate text and JSON into AMap types and moves the map camera. The parse helpers
 * split "first,second" strings, and all of them except parseReversedLatLonPoint read latitude
 * first. A null string gives null. Text without a comma, or with non-numeric parts, throws from
 * the array index or the number parse.
 */
package com.torsaza.driver.utils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.google.gson.Gson;
import com.torsaza.driver.greendao.LocLocation;

public class MapUtils {

    public static LatLng parseLatLng(String latLngString) {
        LatLng latLng = null;
        if (latLngString != null) {
            String[] split = latLngString.split(",");
            // Both parts pass through Float first, so "39.9042,116.4074" keeps only float
            // precision before widening to double.
            latLng = new LatLng(Float.valueOf(split[0]), Float.valueOf(split[1]));
        }
        return latLng;
    }

    public static LatLng parseLocationJson(String locationJson) {
        if (locationJson != null) {
            // Gson fills LocLocation from the JSON text; if Gson yields null, the method returns
            // null.
            LocLocation loc = new Gson().fromJson(locationJson, LocLocation.class);
            if (loc != null) {
                return new LatLng(loc.getLatitude(), loc.getLongitude());
            }
        }
        return null;
    }

    public static NaviLatLng parseNaviLatLng(String latLngString) {
        NaviLatLng latLng = null;
        if (latLngString != null) {
            String[] split = latLngString.split(",");
            latLng = new NaviLatLng(Float.valueOf(split[0]), Float.valueOf(split[1]));
        }
        return latLng;
    }

    public static void zoomToBounds(AMap map, LatLng[] points) {
        LatLngBounds.Builder bb = LatLngBounds.builder();
        for (LatLng point : points) {
            bb.include(point);
        }
        LatLngBounds bounds = bb.build();
        // Fits every included point on screen with 200 px padding on each side, animated.
        map.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, 200, 200, 200, 200));
    }

    public static void moveCamera(AMap map, LatLng point, int zoom) {
        // Tilt and bearing are reset to 0 while animating to the point at the given zoom.
        map.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(point, zoom, 0, 0)));
    }

    public static LatLonPoint parseLatLonPoint(String latLngString) {
        LatLonPoint latLng = null;
        if (latLngString != null) {
            String[] split = latLngString.split(",");
            // Parsed as double, so unlike parseLatLng no precision is lost.
            latLng = new LatLonPoint(Double.valueOf(split[0]), Double.valueOf(split[1]));
        }
        return latLng;
    }

    public static LatLonPoint parseReversedLatLonPoint(String latLngString) {
        LatLonPoint latLng = null;
        if (latLngString != null) {
            String[] split = latLngString.split(",");
            // Expects longitude first: "116.4074,39.9042" gives latitude 39.9042.
            latLng = new LatLonPoint(Double.valueOf(split[1]), Double.valueOf(split[0]));
        }
        return latLng;
    }

    public static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    public static String[] splitCoordinates(String coordinates) {
        // Null passes through; otherwise the raw string parts are returned unparsed.
        return coordinates != null ? coordinates.split(",") : null;
    }

}
