/*
 * Turns one DrivePath into AMap markers and polylines, keeping every added object in markers and
 * polylines so removeFromMap can take them off, and collecting the path's points in routePoints
 * for zoomToSpan. Both setters only matter if called before addToMap, because they are read while
 * drawing. Before addToMap, zoomToSpan frames only the start and end points. Calling addToMap
 * again without removeFromMap draws a second copy, because the marker and polyline lists are
 * appended to while only routePoints is cleared.
 */
package com.torsaza.driver.utils;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.TMC;

import java.util.ArrayList;
import java.util.List;

/**
 * 在地图上画驾车路线：起终点、途经点、每段路口节点，单色或按路况分色的路线
 */

public class DriveRouteOverlay {

    private static final float LINE_WIDTH = 18;
    /**
     * Color for the single-color line, steps without traffic data and unknown traffic states.
     */
    private static final int LINE_COLOR = Color.parseColor("#537edc");

    private final AMap aMap;
    private final DrivePath drivePath;
    private final LatLng startPoint;
    private final LatLng endPoint;
    private final List<LatLonPoint> throughPoints;
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<LatLng> routePoints = new ArrayList<>();
    private boolean nodeIconVisible = true;
    private boolean colorfulLine = true;

    public DriveRouteOverlay(Context context, AMap aMap, DrivePath drivePath, LatLonPoint start,
                             LatLonPoint end, List<LatLonPoint> throughPoints) {
        this.aMap = aMap;
        this.drivePath = drivePath;
        this.startPoint = MapUtils.toLatLng(start);
        this.endPoint = MapUtils.toLatLng(end);
        this.throughPoints = throughPoints;
    }

    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
    }

    //true 按路况（畅通/缓行/拥堵/严重拥堵）分色
    public void setIsColorfulline(boolean colorful) {
        colorfulLine = colorful;
    }

    public void addToMap() {
        routePoints.clear();
        routePoints.add(startPoint);
        for (DriveStep step : drivePath.getSteps()) {
            List<LatLng> stepPoints = toLatLngs(step.getPolyline());
            if (!stepPoints.isEmpty()) {
                // The node marker sits centered on the step's first point with the action as
                // title; it is still added when node icons are off, just invisible, so
                // removeFromMap clears it too.
                markers.add(aMap.addMarker(new MarkerOptions().position(stepPoints.get(0))
                        .title(step.getAction()).snippet(step.getInstruction()).anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE))
                        .visible(nodeIconVisible)));
            }
            // In colorful mode each step is drawn on its own: one polyline per traffic segment
            // when the step has traffic data, otherwise the step's points in the base color.
            if (colorfulLine && step.getTMCs() != null && !step.getTMCs().isEmpty()) {
                for (TMC tmc : step.getTMCs()) {
                    polylines.add(aMap.addPolyline(new PolylineOptions().addAll(toLatLngs(tmc.getPolyline()))
                            .width(LINE_WIDTH).color(trafficColor(tmc.getStatus()))));
                }
            } else if (colorfulLine) {
                polylines.add(aMap.addPolyline(new PolylineOptions().addAll(stepPoints)
                        .width(LINE_WIDTH).color(LINE_COLOR)));
            }
            // Points are collected in both modes, so zoomToSpan and the single-color line see the
            // whole route.
            routePoints.addAll(stepPoints);
        }
        routePoints.add(endPoint);
        // The single polyline runs from the start point through every step point to the end point,
        // so it also joins the start and end to the route, which colorful mode does not draw.
        if (!colorfulLine) {
            polylines.add(aMap.addPolyline(new PolylineOptions().addAll(routePoints)
                    .width(LINE_WIDTH).color(LINE_COLOR)));
        }
        markers.add(aMap.addMarker(new MarkerOptions().position(startPoint).title("起点")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))));
        markers.add(aMap.addMarker(new MarkerOptions().position(endPoint).title("终点")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))));
        // A null list simply means no waypoint markers.
        if (throughPoints != null) {
            for (LatLonPoint point : throughPoints) {
                markers.add(aMap.addMarker(new MarkerOptions().position(MapUtils.toLatLng(point)).title("途经点")
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE))));
            }
        }
    }

    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        // routePoints is kept, so zoomToSpan can still frame the route after removal.
        markers.clear();
        polylines.clear();
    }

    //移动地图使整条路线可见
    public void zoomToSpan() {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(startPoint);
        builder.include(endPoint);
        for (LatLng point : routePoints) {
            builder.include(point);
        }
        // The 100 is the padding kept around the bounds.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
    }

    private static List<LatLng> toLatLngs(List<LatLonPoint> points) {
        List<LatLng> latLngs = new ArrayList<>();
        // A null point list gives an empty list, so callers never check for null.
        if (points != null) {
            for (LatLonPoint point : points) {
                latLngs.add(MapUtils.toLatLng(point));
            }
        }
        return latLngs;
    }

    /**
     * E.g. "缓行" gives yellow; a null or unrecognized status falls back to LINE_COLOR.
     */
    private static int trafficColor(String status) {
        if ("畅通".equals(status)) {
            return Color.GREEN;
        } else if ("缓行".equals(status)) {
            return Color.YELLOW;
        } else if ("拥堵".equals(status)) {
            return Color.RED;
        } else if ("严重拥堵".equals(status)) {
            return Color.parseColor("#990033");
        }
        return LINE_COLOR;
    }
}
