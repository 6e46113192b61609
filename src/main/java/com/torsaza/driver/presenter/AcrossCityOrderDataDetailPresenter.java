/*
 * Shows one cross-city order on a map and lets the driver submit it back to the server. The
 * constructor reads the order from the launching intent and parses its start and end coordinates.
 * It also loads the cached driver record. When the start point exists, initView places start and
 * end markers and starts an asynchronous drive-route query. That query's result comes back through
 * onDriveRouteSearched, which draws the first path. The map view's lifecycle is forwarded from the
 * presenter's own lifecycle callbacks. loadOrderData posts the order by id and, on status 1,
 * returns result code 101 to the caller and closes the screen.
 */
package com.torsaza.driver.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import rx.Subscriber;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.google.gson.Gson;
import com.torsaza.driver.R;
import com.torsaza.driver.api.ApiClient;
import com.torsaza.driver.dialog.LoadingDialog;
import com.torsaza.driver.entity.Base;
import com.torsaza.driver.entity.request.AcrossCityRequest;
import com.torsaza.driver.entity.response.AcrossCityOrderData;
import com.torsaza.driver.entity.response.DriverInfo;
import com.torsaza.driver.entity.response.ResponseBase;
import com.torsaza.driver.listener.StateCallback;
import com.torsaza.driver.ui.AcrossCityOrderDataDetailActivity;
import com.torsaza.driver.utils.DriveRouteOverlay;
import com.torsaza.driver.utils.FormatUtils;
import com.torsaza.driver.utils.MapUtils;
import com.torsaza.driver.utils.ToastUtils;

public class AcrossCityOrderDataDetailPresenter extends BasePresenter<AcrossCityOrderDataDetailActivity> implements RouteSearch.OnRouteSearchListener {
    private static final String TAG = "AcrossCityOrderDataDeta";
    private LoadingDialog loadingDialog;
    private LatLonPoint startPoint, endPoint;
    private AMap aMap;
    private RouteSearch routeSearch;
    /**
     * Passed to searchRoute, whose only handled value is 2, which sends a drive query.
     */
    private final int routeType = 2; // 2代表驾车模式
    private AcrossCityOrderData orderData;
    private DriveRouteResult driveRouteResult;
    /**
     * Cached driver record, read once in the constructor. loadOrderData takes the car and
     * chauffeur ids from it, so it must be non-null by then.
     */
    DriverInfo driverInfo;
    public AcrossCityOrderDataDetailPresenter(AcrossCityOrderDataDetailActivity activity) {
        super(activity);
        // The intent must carry a non-null order under "data". The log line below dereferences it
        // straight away.
        orderData = (AcrossCityOrderData) activity.getIntent().getSerializableExtra("data");
        Log.e(TAG, "acrossCityOrderData: " + orderData.getStart_lnglat()+","+orderData.getEnd_address());
        // Both points are parsed only when the start coordinate string is non-empty, and an empty
        // end string leaves the end point null. If the start string is empty, both points stay null.
        if (!TextUtils.isEmpty(orderData.getStart_lnglat()))
        {
            startPoint = MapUtils.parseReversedLatLonPoint(orderData.getStart_lnglat());
            endPoint = TextUtils.isEmpty(orderData.getEnd_lnglat()) ? null : MapUtils.parseReversedLatLonPoint(orderData.getEnd_lnglat());
        }
        // Same cache key that the other presenters write after a "chauffeurinfo" reply.
        driverInfo = (DriverInfo) activity.app.loadObject("shenche1driver_info1");
        activity.binding.setPresenter(this);
        activity.binding.setOrderData(orderData);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map view is created before getMap is called in initView, so the AMap instance exists
        // when markers are added.
        activity.binding.mapView.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        loadingDialog = new LoadingDialog(activity);
        aMap = activity.binding.mapView.getMap();
        // If construction throws, routeSearch stays null. searchRoute then only shows a retry
        // toast instead of querying.
        try {
            routeSearch = new RouteSearch(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (routeSearch != null) {
            routeSearch.setRouteSearchListener(this);
        }
        // Both title-bar callbacks close the screen, so accept and reject behave the same here.
        activity.binding.setViewModel(new TitleBarViewModel(activity, "订单详情", null, false, new StateCallback() {
            @Override
            public void onAccept() {
                activity.finish();
            }

            @Override
            public void onReject() {
                activity.finish();
            }

            @Override
            public void onReset() {

            }
        }));
        // Uses the same condition as the constructor, so markers and the route are only requested
        // when the start point was parsed.
        if (!TextUtils.isEmpty(orderData.getStart_lnglat()))
        {
            addMarkers();
            searchRoute(routeType, 0);
        }
    }

    /**
     * Only routeType 2 issues a drive query, and mode is passed as the drive mode. The result
     * arrives later in onDriveRouteSearched. A null startPoint, routeSearch or endPoint shows a toast and sends no query.
     */
    public void searchRoute(int routeType, int mode)
    {
        // A missing start point or search object gives a retry toast. A missing end point gives a
        // separate "end not set" toast and returns before any query is built.
        if (startPoint == null || routeSearch == null) {
            ToastUtils.showToast(activity, "稍后再试...");
        } else {
            if (endPoint == null) {
                ToastUtils.showToast(activity, "终点未设置");
                return;
            }
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                    startPoint, endPoint);
            if (routeType == 2) {// 驾车路径规划
                RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode, null,
                        null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
                routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
            }
        }
    }

    /**
     * Identifies the order by type "getCity2OrderByOrderid" plus the cached driver's car and
     * chauffeur ids and this order's id.
     */
    public void loadOrderData() {
        AcrossCityRequest cityRequest = new AcrossCityRequest();
        cityRequest.setType("getCity2OrderByOrderid");
        cityRequest.setCarid(driverInfo.getCarid());
        cityRequest.setChauffeurid(driverInfo.getChauffeurid());
        cityRequest.setOrderid(orderData.getOrderid());
        ApiClient.getInstance(activity);
        ApiClient.fetchAcrossCityOrderData(cityRequest, new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                Log.e(TAG, "getAcrossCityData_onCompleted: ");
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "getAcrossCityData_Throwable: " + e.toString());
                ToastUtils.showToast(activity, "网络异常");
            }

            @Override
            public void onNext(Object o) {
                Log.e(TAG, "getAcrossCityData_onNext: " + o.toString());
                // The raw reply object is parsed through its string form into ResponseBase.
                ResponseBase responseBase = new Gson().fromJson(o.toString(), ResponseBase.class);
                // Status 1 returns result code 101 with an empty "data" extra before finishing.
                // The server message is toasted in every case, including failure.
                if (responseBase.getStatus() == 1)
                {
                    Intent intent = new Intent();
                    intent.putExtra("data","");
                    activity.setResult(101,intent);
                    activity.finish();
                }
                ToastUtils.showToast(activity,responseBase.getMsg());

            }
        });
    }

    /**
     * Source must be non-null and money must parse as a double. Only source "chauffeur" subtracts
     * the discount, via FormatUtils.round2. "company" and any other source use the money
     * unchanged, so money "30" gives "¥ 30.0". A negative result returns "¥ 0", where the zero is
     * an int and prints without a decimal.
     */
    public String formatMoney(AcrossCityOrderData model)
    {
        double discountMoney ;
        if (model.getSource().equals("chauffeur")) {
            discountMoney = FormatUtils.round2(Double.parseDouble(model.getMoney()) - model.getDiscountmoney());
        } else if (model.getSource().equals("company")) {
            discountMoney = Double.parseDouble(model.getMoney());
        } else {
            discountMoney = Double.parseDouble(model.getMoney());
        }
        if (discountMoney<0)
            return "¥ "+0;
        return "¥ "+discountMoney+"";
    }
    @Override
    public void onStart() {
        super.onStart();
        // The map view is resumed from onStart, not onResume.
        activity.binding.mapView.onResume();
        refreshOrder();
    }

    @Override
    public void onReceive(Base packet) {
        try {
            // The loading dialog is only dismissed for a "getCityLineOrderList" packet. Any
            // exception is printed and dropped.
            if ("getCityLineOrderList".equals(packet.getType())) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onStop() {

    }

    private void refreshOrder() {
    }

    /**
     * startPoint must be non-null here; the end marker is skipped when endPoint is null. This is
     * only reached after the start-coordinate check.
     */
    private void addMarkers() {
        // Always adds the start marker, so startPoint must be set. The end marker is added only
        // when the end coordinate was parsed.
        aMap.addMarker(new MarkerOptions()
                .position(MapUtils.toLatLng(startPoint))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.start)));
        if (endPoint != null) {
            aMap.addMarker(new MarkerOptions().
                    position(MapUtils.toLatLng(endPoint))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.end)));
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
        // Any non-success error code is shown to the driver as a bare number.
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                if (driveRouteResult.getPaths().size() > 0) {
                    // Only the first path is drawn. The result is kept in the field so the overlay
                    // reads its start and target positions from it.
                    this.driveRouteResult = driveRouteResult;
                    final DrivePath drivePath = this.driveRouteResult.getPaths()
                            .get(0);
                    DriveRouteOverlay drivingRouteOverlay = new DriveRouteOverlay(activity, this.aMap,
                            drivePath, this.driveRouteResult.getStartPos(),
                            this.driveRouteResult.getTargetPos(), null);
                    drivingRouteOverlay.setNodeIconVisibility(false);
                    drivingRouteOverlay.setIsColorfulline(true);
                    // Clears the overlay's own elements before adding them. zoomToSpan then fits
                    // the camera to the drawn route.
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();
                } else {
                    ToastUtils.showToast(activity, "没有相关数据");
                }
            } else {
                ToastUtils.showToast(activity, "没有相关数据");
            }
        } else {
            ToastUtils.showToast(activity, errorCode + "");
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the map view keeps its rendering in step with the activity.
        activity.binding.mapView.onPause();
    }

    @Override
    public void onRestoreInstanceState(Bundle outState) {
        super.onRestoreInstanceState(outState);
        activity.binding.mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activity.binding.mapView.onDestroy();
    }
}
