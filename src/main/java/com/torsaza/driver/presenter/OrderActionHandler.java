/*
 * Shows the details of one order passed in the launching intent's "data" extra, and draws two
 * maps. routeMap gets start and end markers plus a planned driving route from an asynchronous
 * RouteSearch, while map gets the recorded track that the server returns. Server replies reach
 * onReceive, which picks a branch by type: "orderlinelist" draws the track, and "chauffeurpay" or
 * "passengerpaycomplate" mark the order as paid on the local OrderInfo. Both map views must be
 * sent the activity lifecycle calls, with onCreate before anything is drawn. Public helpers format
 * status, price and duration text for the bound layout, and handle payment dialogs, phone calls
 * and showing or hiding the map panel.
 */
package com.torsaza.driver.presenter;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.torsaza.driver.R;
import com.torsaza.driver.api.DesJsonCodec;
import com.torsaza.driver.api.RequestHelper;
import com.torsaza.driver.dialog.OrderPayDialog;
import com.torsaza.driver.entity.Base;
import com.torsaza.driver.entity.request.OrderDealRequest;
import com.torsaza.driver.entity.request.OrderLineRequest;
import com.torsaza.driver.entity.response.DriverInfo;
import com.torsaza.driver.entity.response.LineResponse;
import com.torsaza.driver.entity.response.OrderInfo;
import com.torsaza.driver.entity.response.PersonPayInfoResponse;
import com.torsaza.driver.entity.response.ResponseBase;
import com.torsaza.driver.listener.StateCallback;
import com.torsaza.driver.ui.RouterDetailActivity;
import com.torsaza.driver.utils.DriveRouteOverlay;
import com.torsaza.driver.utils.MapUtils;
import com.torsaza.driver.utils.TimeFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements RouteSearch.OnRouteSearchListener so that onDriveRouteSearched receives the result
 * started by searchRoute; the bus, walk and ride callbacks are left empty.
 */
public class OrderActionHandler extends BasePresenter<RouterDetailActivity> implements RouteSearch.OnRouteSearchListener {

    /**
     * Taken from the intent and null if the extra is absent; onReceive changes its status fields
     * in place when a payment reply reports success.
     */
    private OrderInfo orderInfo;

    /**
     * map shows the recorded track from drawOrderLine, and routeMap shows the endpoints and the
     * planned route from showMarkersOnRouteMap and drawDriveRoute.
     */
    private AMap map, routeMap;

    public OrderActionHandler(RouterDetailActivity a) {
        super(a);
        a.binding.setActionHandler(this);

        // When the extra is missing, only the binding is skipped; onCreate still reads the order's
        // locations and id.
        orderInfo = (OrderInfo) a.getIntent().getSerializableExtra("data");

        if (orderInfo != null) {
            a.binding.setOrderInfo(orderInfo);
        }

        // The AMap objects are fetched here, but nothing is drawn on them until onCreate has sent
        // the views their own onCreate.
        map = a.binding.mapView.getMap();
        routeMap = a.binding.routeMapView.getMap();

        // Accept and reject both close the screen; reset does nothing.
        a.binding.setRouteInfo(new TitleBarViewModel(a, "行程详情", null, false, new StateCallback() {
            @Override
            public void onAccept() {
                a.finish();
            }

            @Override
            public void onReject() {
                a.finish();
            }

            @Override
            public void onReset() {

            }
        }));

        // Button visibility is decided once, at construction, from the stored driver profile.
        updateConfirmCashButton();
    }

    // The confirm-cash button is only shown for two specific driver accounts
    private void updateConfirmCashButton() {
        // If no profile is stored under this key, the button is hidden.
        DriverInfo driverInfo = (DriverInfo) activity.app.loadObject("shenche1driver_info1");
        if (driverInfo != null && (driverInfo.getPhone().equals("13800000001") || driverInfo.getPhone().equals("13800000002"))) {
            activity.binding.confirmCashButton.setVisibility(View.VISIBLE);
        } else {
            activity.binding.confirmCashButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReceive(Base base) {
        // Each branch decrypts base.getInfo() with DesJsonCodec into the response class for that
        // type, and other types are ignored; any exception while decoding is printed and
        // swallowed, so a bad reply leaves the screen as it was.
        try {
            if ("orderlinelist".equals(base.getType())) {
                LineResponse info = DesJsonCodec.fromEncryptedJson(base.getInfo(), LineResponse.class);
                if (info != null) {
                    drawOrderLine(info);
                }
            } else if ("chauffeurpay".equals(base.getType())) {
                ResponseBase response = DesJsonCodec.fromEncryptedJson(base.getInfo(), ResponseBase.class);
                // Status 1 is taken as success; order status 4 is shown as paid by buildPayStatus,
                // and callStatus is reset to 0.
                if (response != null && response.getStatus() == 1 && orderInfo != null) {
                    orderInfo.setOrderstatus(4);
                    orderInfo.setCallStatus(0);
                }
            } else if ("passengerpaycomplate".equals(base.getType())) {
                PersonPayInfoResponse response_wxPay = DesJsonCodec.fromEncryptedJson(base.getInfo(), PersonPayInfoResponse.class);
                // Unlike the chauffeurpay branch, this one also needs the flag "notify" next to
                // status 1.
                if (response_wxPay.getStatus() == 1&&("notify".equals(response_wxPay.getFlag()))) {
                    if (orderInfo != null) {
                        orderInfo.setOrderstatus(4);
                        orderInfo.setCallStatus(0);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map views must get onCreate before the markers and the route search below draw on
        // routeMap.
        activity.binding.mapView.onCreate(savedInstanceState);
        activity.binding.routeMapView.onCreate(savedInstanceState);
        // Markers and zoom are applied at once; the route overlay is added later, when
        // onDriveRouteSearched runs.
        showMarkersOnRouteMap();
        searchRoute(MapUtils.parseLatLonPoint(orderInfo.getStart_location()), MapUtils.parseLatLonPoint(orderInfo.getEnd_location()));
        // The recorded track for map comes back as "orderlinelist".
        requestOrderLines();
    }

    protected void searchRoute(LatLonPoint start, LatLonPoint end) {
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(start, end);
        // A drive query with the mode value 2, no passing points, no avoid areas and an empty
        // avoid-road string.
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 2, null, null, "");
        try {
            // If construction throws, the search is dropped and routeMap keeps only the markers.
            routeSearch = new RouteSearch(activity);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        routeSearch.setRouteSearchListener(this);
        routeSearch.calculateDriveRouteAsyn(query);
    }

    /**
     * Replaced on each searchRoute call; it holds the search whose listener is this handler.
     */
    private RouteSearch routeSearch;

    @Override
    public void onResume() {
        super.onResume();
        activity.binding.mapView.onResume();
        activity.binding.routeMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        activity.binding.mapView.onPause();
        activity.binding.routeMapView.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases both map views; it must come after the matching onCreate calls.
        activity.binding.mapView.onDestroy();
        activity.binding.routeMapView.onDestroy();
    }

    /**
     * The reply comes back through onReceive as "orderlinelist" and is passed to drawOrderLine.
     */
    private void requestOrderLines() {
        OrderLineRequest request = new OrderLineRequest();
        request.setOrderid(orderInfo.getOrderid());
        request.setEnews("orderlinelist");
        RequestHelper.prepareActivityRequest(activity, request, activity.app.clientTask, activity.app.clientTask.handler);
    }

    private void drawOrderLine(LineResponse response) {
        if (response != null) {
            // A null or empty line list draws nothing, and entries without a location are skipped.
            // For points A, B, C, the start marker goes on A, the end marker on C, a textured
            // polyline runs A-B-C, and the camera zooms to fit all three.
            if (response.getLine() != null && response.getLine().size() > 0) {
                List<LatLng> points = new ArrayList<>();
                for (LineResponse.LineBean bean : response.getLine()) {
                    if (bean != null && bean.getLocation() != null) {
                        points.add(MapUtils.parseLatLng(bean.getLocation()));
                    }
                }
                // Each marker is created without a position, then placed through the Marker that
                // addMarker returns.
                map.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.start)))
                        .setPosition(points.get(0));
                map.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.end)))
                        .setPosition(points.get(points.size() - 1));
                map.addPolyline(new PolylineOptions()
                        .addAll(points)
                        .width(10)
                        .setUseTexture(true)
                        .setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.custtexture)));
                MapUtils.zoomToBounds(map, points.toArray(new LatLng[points.size()]));
            }
        }
    }

    /**
     * Maps order status to a label: -1 cancelled in red, 1 accepted, 2 in progress, 3 unpaid, 4 or
     * higher paid in the primary colour. Any other value, such as 0 or -2, keeps the default
     * unpaid text with no colour.
     */
    public SpannableString buildPayStatus(int status) {
        SpannableString ss = new SpannableString("未支付");
        if (status == -1) {
            ss = new SpannableString("已取消");
            ss.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.red)), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (status == 1) {
            ss = new SpannableString("已接单");
        } else if (status == 2) {
            ss = new SpannableString("进行中");
        } else if (status == 3) {
            ss = new SpannableString("未支付");
        } else if (status >= 4) {
            ss = new SpannableString("已付款");
            ss.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.colorPrimary)), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    /**
     * The current visibility decides the direction: a visible panel leaves with bottom_out, and a
     * hidden one enters with bottom_in.
     */
    public void toggleMapLayout() {
        if (activity.binding.mapLayout.getVisibility() == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.bottom_out);
            activity.binding.mapLayout.setAnimation(animation);
            activity.binding.mapLayout.setVisibility(View.GONE);
        } else {
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.bottom_in);
            activity.binding.mapLayout.setAnimation(animation);
            activity.binding.mapLayout.startAnimation(animation);
            activity.binding.mapLayout.setVisibility(View.VISIBLE);
        }
    }

    public void showPaymentConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("乘客是否已支付，请确认");
        // The negative button, labelled as paid, sends a "chauffeurpay" request whose reply
        // onReceive handles; the positive button, labelled as unpaid, only dismisses.
        builder.setNegativeButton("已支付", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // With no order loaded, the dialog closes without sending anything.
                if (orderInfo != null) {
                    OrderDealRequest request = new OrderDealRequest();
                    request.setEnews("chauffeurpay");
                    request.setOrderid(orderInfo.getOrderid());
                    RequestHelper.prepareActivityRequest(activity, request, activity.app.clientTask, activity.app.clientTask.handler);
                }
            }
        });
        builder.setPositiveButton("未支付", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    public void showPayDialog() {
        OrderPayDialog payDialog = new OrderPayDialog(activity);
        payDialog.setOrderInfo(orderInfo);
        // The success callback does nothing, so this method updates no local state.
        payDialog.setListener(new OrderPayDialog.OnPaySuccessListener() {
            @Override
            public void onPaySuccess() {
            }
        });
        payDialog.show();
    }

    /**
     * A null phone does nothing. Otherwise CALL_PHONE is requested at runtime: if granted,
     * ACTION_CALL dials the "tel:" URI directly, and if refused, a short toast is shown.
     */
    public void callPhone(final String phone) {
        if (phone != null) {
            com.tbruyelle.rxpermissions.RxPermissions permissions = new com.tbruyelle.rxpermissions.RxPermissions(activity);
            permissions.request(Manifest.permission.CALL_PHONE).subscribe(new rx.functions.Action1() {
                @Override
                public void call(Object o) {
                    // The library emits the grant result as a Boolean, which is cast here.
                    handleResult((Boolean) o);
                }

                public void handleResult(Boolean passed) {
                    if (passed) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                        activity.startActivity(intent);
                    } else {
                        Toast.makeText(activity, "缺少权限", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Start and end times are multiplied by 1000L into long milliseconds before the difference is
     * taken, and diff[1] is printed as minutes. For example, 25 minutes with start_minutes 10
     * gives "25.0" and a billed "15.0". The fee text comes from orderInfo.getTimemoney(), and a
     * null order gives an empty string.
     */
    public String buildDurationText(int timeMoney) {
        String value = "";
        if (orderInfo != null) {
            double[] diff = TimeFormatter.diffDoubles(orderInfo.getEnd_time() * 1000L, orderInfo.getStart_time() * 1000L);
            DecimalFormat df = new DecimalFormat("#.0");
            value = "时长：" + df.format(diff[1]) + "分钟 （计费时长" + df.format(diff[1] - orderInfo.getStart_minutes()) + "分钟）" + orderInfo.getTimemoney() + "元";
        }
        return value;
    }

    public String formatPrice(double price) {
        // The pattern always prints two decimals, and the integer part may be empty: 12.5 gives
        // "12.50", and 0.5 gives ".50".
        DecimalFormat df = new DecimalFormat("#.00");
        return df.format(price);
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
        // Draws only on the success code with at least one path; other results leave just the
        // markers.
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                if (driveRouteResult.getPaths().size() > 0) {
                    DrivePath drivePath = driveRouteResult.getPaths().get(0);
                    drawDriveRoute(driveRouteResult);
                }
            }
        }
    }

    /**
     * Both markers are parsed from the order's location strings, and the camera is fitted to the
     * two points until the route overlay zooms again.
     */
    private void showMarkersOnRouteMap() {
        routeMap.addMarker(new MarkerOptions().position(MapUtils.parseLatLng(orderInfo.getStart_location()))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.start)));
        routeMap.addMarker(new MarkerOptions().position(MapUtils.parseLatLng(orderInfo.getEnd_location()))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.end)));
        LatLng[] latLngs = new LatLng[2];
        latLngs[0] = MapUtils.parseLatLng(orderInfo.getStart_location());
        latLngs[1] = MapUtils.parseLatLng(orderInfo.getEnd_location());
        MapUtils.zoomToBounds(routeMap, latLngs);
    }

    /**
     * Draws only the first path, as one colour without node icons; zoomToSpan then refits routeMap
     * to the whole route.
     */
    protected void drawDriveRoute(DriveRouteResult result) {
        DriveRouteOverlay drivingRouteOverlay = new DriveRouteOverlay(activity, routeMap, result.getPaths().get(0), result.getStartPos(),
                result.getTargetPos(), null);
        drivingRouteOverlay.setIsColorfulline(false);
        drivingRouteOverlay.setNodeIconVisibility(false);
        drivingRouteOverlay.addToMap();
        drivingRouteOverlay.zoomToSpan();
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }
}
