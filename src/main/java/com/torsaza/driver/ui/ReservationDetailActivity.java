/*
 * Shows one reservation on an embedded map. initViews hands the "data" intent extra to the
 * presenter. showOrderDialog takes an OrderInfo, frames both endpoints, drops start and end
 * markers, binds the order to the layout and requests a driving route. The route answer arrives
 * asynchronously in onDriveRouteSearched, which draws the first path. The map view follows this
 * activity's lifecycle, so the lifecycle overrides forward to it.
 */
package com.torsaza.driver.ui;

import android.os.Bundle;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.torsaza.driver.R;
import com.torsaza.driver.api.ResultCallback;
import com.torsaza.driver.binding.ActivityReservationDetailBinding;
import com.torsaza.driver.entity.response.OrderInfo;
import com.torsaza.driver.presenter.ReservationDetailPresenter;
import com.torsaza.driver.utils.DriveRouteOverlay;
import com.torsaza.driver.utils.MapUtils;

public class ReservationDetailActivity extends BaseActivity<ActivityReservationDetailBinding, ReservationDetailPresenter> implements
        RouteSearch.OnRouteSearchListener, ResultCallback {

    /**
     * Taken from the map view in initViews. showOrderDialog and drawDriveRoute draw on it, so they
     * need initViews to have run first.
     */
    private AMap aMap;

    /**
     * Replaced on every searchDriveRoute call with a new instance that has this activity as its
     * listener.
     */
    private RouteSearch routeSearch;

    @Override
    public ReservationDetailPresenter createPresenter() {
        return registerDownloadReceiver();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reservation_detail;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        ((ActivityReservationDetailBinding) binding).mapView.onCreate(savedInstanceState);
        // mapView.onCreate runs first so the map exists when getMap is called.
        aMap = ((ActivityReservationDetailBinding) binding).mapView.getMap();
        String data = getIntent().getStringExtra("data");
        // Without the extra, no order is requested and the map stays empty.
        if (data != null) {
            ((ReservationDetailPresenter) presenter).sendOrderLine(data);
        }
    }

    public void showOrderDialog(OrderInfo orderInfo) {
        // A null order leaves the map and the binding unchanged.
        if (orderInfo != null) {
            LatLngBounds.Builder builder = LatLngBounds.builder();
            builder.include(MapUtils.parseLatLng(orderInfo.getStart_location()));
            builder.include(MapUtils.parseLatLng(orderInfo.getEnd_location()));
            LatLngBounds bounds = builder.build();

            // Measured heights are 0 before the layout has been measured, leaving only the fixed
            // 100 px parts. Example: bottomLayout 300 and locationLayout 120 give top padding 120
            // + 120 + 100 = 340 and bottom padding 300 + 100 = 400.
            int hBottom = ((ActivityReservationDetailBinding) binding).bottomLayout.getMeasuredHeight();
            int hTop = ((ActivityReservationDetailBinding) binding).locationLayout.getMeasuredHeight() +
                    ((ActivityReservationDetailBinding) binding).locationLayout.getMeasuredHeight() + 100;

            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBoundsRect(bounds, 10, 10, hTop, hBottom + 100);
            aMap.animateCamera(cameraUpdate);
            // Each call adds two new markers and removes none, so a repeated call stacks
            // duplicates.
            aMap.addMarker(new MarkerOptions().position(MapUtils.parseLatLng(orderInfo.getStart_location()))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.start)));
            aMap.addMarker(new MarkerOptions().position(MapUtils.parseLatLng(orderInfo.getEnd_location()))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.end)));

            ((ActivityReservationDetailBinding) binding).setOrderInfo(orderInfo);
            // The route is requested after the camera animation starts. When it is drawn,
            // zoomToSpan in drawDriveRoute frames the camera again.
            searchDriveRoute(MapUtils.parseLatLonPoint(orderInfo.getStart_location()),
                    MapUtils.parseLatLonPoint(orderInfo.getEnd_location()));
        }
    }

    @Override
    public void onMessage(String message) {
        super.onMessage(message);
    }

    /**
     * Builds the presenter around this activity; createPresenter returns it.
     */
    public ReservationDetailPresenter registerDownloadReceiver() {
        return new ReservationDetailPresenter(this);
    }

    /**
     * The pause, resume, destroy and save overrides forward to mapView, which needs these calls to
     * track the activity's state.
     */
    @Override
    protected void onDestroy() {
        ((ActivityReservationDetailBinding) binding).mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        ((ActivityReservationDetailBinding) binding).mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        ((ActivityReservationDetailBinding) binding).mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Map state is written into the same bundle that initViews later passes to
        // mapView.onCreate.
        super.onSaveInstanceState(outState);
        ((ActivityReservationDetailBinding) binding).mapView.onSaveInstanceState(outState);
    }

    /**
     * 开始进行路线规划搜索
     */
    private void searchDriveRoute(LatLonPoint startPoint, LatLonPoint toPoint) {
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, toPoint);
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 2,
                null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        try {
            routeSearch = new RouteSearch(this);
            routeSearch.setRouteSearchListener(this);
            routeSearch.calculateDriveRouteAsyn(query);
        } catch (AMapException e) {
            // A failed construction is only printed, so no route is drawn.
            e.printStackTrace();
        }
    }


    /**
     * Only drive queries are issued, so the bus, walk and ride callbacks do nothing.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
        // Any code other than 1000, a null result, a null path list or an empty one ends here with
        // nothing drawn.
        if (i == 1000) {
            if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                if (driveRouteResult.getPaths().size() > 0) {
                    drawDriveRoute(driveRouteResult);
                }
            }
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    protected void drawDriveRoute(DriveRouteResult result) {
        // Only the first returned path is drawn, between the start and target positions reported
        // by the result.
        DriveRouteOverlay drivingRouteOverlay = new DriveRouteOverlay(this, aMap, result.getPaths().get(0),
                result.getStartPos(),
                result.getTargetPos(), null);
        // Node icons are hidden and the line uses one color before the overlay is added.
        // zoomToSpan then fits the camera to the route.
        drivingRouteOverlay.setNodeIconVisibility(false);
        drivingRouteOverlay.setIsColorfulline(false);
        drivingRouteOverlay.addToMap();
        drivingRouteOverlay.zoomToSpan();
    }
}
