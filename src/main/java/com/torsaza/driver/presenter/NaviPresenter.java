/*
 * Runs a turn-by-turn drive navigation screen for NaviActivity on the AMap navigation SDK, acting
 * both as the SDK's navigation listener and as its view listener. The constructor calls initNavi,
 * which reads start and end points from the launching intent, requests a drive route and builds
 * the arrival dialog. Navigation starts once the route result arrives. Location callbacks update a
 * timestamp that a background timer uses to force a recalculation when fixes stop. Server pushes
 * about a passenger cancellation end the activity with result code 1, and onDestroy detaches
 * everything from the shared AMapNavi instance.
 */
package com.torsaza.driver.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.torsaza.driver.R;
import com.torsaza.driver.api.DesJsonCodec;
import com.torsaza.driver.dialog.FeeConfirmDialog;
import com.torsaza.driver.entity.Base;
import com.torsaza.driver.entity.response.ResponseBase;
import com.torsaza.driver.sound.SoundPlayer;
import com.torsaza.driver.ui.NaviActivity;
import com.torsaza.driver.utils.LocationHelper;
import com.torsaza.driver.utils.MapUtils;
import com.torsaza.driver.utils.MessageUtils;
import com.torsaza.driver.utils.NaviErrorUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NaviPresenter extends BasePresenter<NaviActivity> implements
        AMapNaviListener, AMapNaviViewListener {
    /**
     * Default for the "type" intent extra: 1 selects the pick-up label and title, and 2 selects
     * the destination ones.
     */
    public static final int ARRIVE_PASSENGER_TYPE = 1;
    /**
     * Set at construction so the watchdog measures the stall from startup until the first fix
     * arrives.
     */
    private long lastLocationTime = System.currentTimeMillis();
    private long lastYawRecalcTime = System.currentTimeMillis();
    /**
     * Used both as the stall threshold and as the timer's delay and period, in milliseconds.
     */
    private long offRouteTimeout = 10 * 1000;
    // Recalculates the route when no location update arrived within the timeout
    private TimerTask routeCheckTask = new TimerTask() {
        @Override
        public void run() {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastLocationTime > offRouteTimeout) {
                if (aMapNavi != null) {
                    aMapNavi.reCalculateRoute(2);
                }
            }

        }
    };
    /**
     * A TimerTask can be scheduled only once, so startRouteCalculation, which schedules
     * routeCheckTask on this timer, must run only once per presenter; initNavi is its one caller.
     */
    private Timer routeTimer = new Timer();
    private List<NaviLatLng> startPoints = new ArrayList<>();
    private List<NaviLatLng> endPoints = new ArrayList<>();
    /**
     * Only ever cleared, so routes have no intermediate stops.
     */
    private List<NaviLatLng> wayPoints = new ArrayList<>();
    private AMapNavi aMapNavi;
    private AlertDialog arriveDialog;
    private int arriveType;
    /**
     * Stays null when the intent has no parseable start, which makes startRouteCalculation plan
     * from the current position.
     */
    private NaviLatLng startPoint;
    private NaviLatLng endPoint;

    /**
     * initNavi must run before the binding gets this presenter as its view model, because it sets
     * up the fields the bound methods use.
     */
    public NaviPresenter(NaviActivity activity) {
        super(activity);
        initNavi();
        activity.binding.setViewModel(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The navigation view is forwarded every lifecycle step here and in onResume, onPause and
        // onDestroy.
        this.activity.binding.naviView.onCreate(savedInstanceState);
    }

    /**
     * The AMapNavi instance comes from getInstance with the application context and is shared, so
     * settings made here apply to that shared instance until onDestroy removes this listener.
     */
    private void initNavi() {
        try {
            aMapNavi = AMapNavi.getInstance(activity.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        aMapNavi.addAMapNaviListener(this);
        aMapNavi.setUseInnerVoice(true);
        aMapNavi.switchParallelRoad();
        aMapNavi.setEmulatorNaviSpeed(60);
        this.activity.binding.naviView.setAMapNaviViewListener(this);

        // The label uses a plain two-way choice: any value other than 1 shows the destination
        // text.
        arriveType = activity.getIntent().getIntExtra("type", ARRIVE_PASSENGER_TYPE);
        this.activity.binding.arriveText.setText(ARRIVE_PASSENGER_TYPE == arriveType ? "到达乘客处" : "到达目的地");
        // Each location string goes through MapUtils.parseNaviLatLng. A null result leaves its
        // list empty rather than adding a null point.
        String startlocation = activity.getIntent().getStringExtra("startlocation");
        String endlocation = activity.getIntent().getStringExtra("endlocation");
        if (startlocation != null) {
            startPoint = MapUtils.parseNaviLatLng(startlocation);
            if (startPoint != null)
                startPoints.add(startPoint);
        }
        if (endlocation != null) {
            endPoint = MapUtils.parseNaviLatLng(endlocation);
            if (endPoint != null)
                endPoints.add(endPoint);
        }
        startRouteCalculation();
        // Built once and reused by showArriveDialog. The negative button carries the confirm label
        // and returns result -1 (Activity.RESULT_OK) before finishing. The positive button carries
        // the cancel label and only dismisses.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("是否到达");
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.setResult(-1);
                activity.finish();
                arriveDialog.dismiss();
            }
        });
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                arriveDialog.dismiss();
            }
        });
        arriveDialog = builder.create();

    }

    /**
     * In initNavi, a non-null startPoint always has been added to startPoints. The else branch
     * uses the overload without a start list, so the SDK plans from the current location.
     */
    private void startRouteCalculation() {
        if (startPoint != null && startPoints.size() > 0) {
            aMapNavi.calculateDriveRoute(startPoints, endPoints, wayPoints,
                    2);
        } else {
            aMapNavi.calculateDriveRoute(endPoints, wayPoints,
                    2);
        }
        // Scheduled right after the route request, so the first stall check comes one timeout
        // after calculation starts.
        routeTimer.schedule(routeCheckTask, offRouteTimeout, offRouteTimeout);

    }

    /**
     * info is decrypted into a ResponseBase, and only status 1 acts. A null info does nothing. Any
     * decode or cast failure is caught and printed, so a bad push never reaches the screen.
     */
    @Override
    public void onReceive(Base response) {
        try {
            if (response.getInfo() != null) {
                ResponseBase responseBase = (ResponseBase) DesJsonCodec.fromEncryptedJson(response.getInfo(), ResponseBase.class);
                //乘客取消订单
                if ("passengertakingcancel".equals(response.getType())) {
                    // Only status 1 acts. The result code 1 with the "cancle" extra is set after
                    // the sound finishes, and then the activity is finished.
                    if (responseBase.getStatus() == 1) {
                        SoundPlayer.playResourceWithCallback(activity, R.raw.order_cancle, new SoundPlayer.OnPlayCompletedListener() {
                            @Override
                            public void onPlayCompleted() {
                                SoundPlayer.stop();
                                Intent intent = new Intent();
                                intent.putExtra("cancle", true);
                                activity.setResult(1, intent);
                                activity.finish();
                            }
                        });
                        MessageUtils.showMessage(activity, "订单已取消!");
                    }
                } else if ("taxipassengercancelorder".equals(response.getType())) {
                    if (responseBase.getStatus() == 1) {
                        SoundPlayer.playResourceWithCallback(activity, R.raw.order_cancle, new SoundPlayer.OnPlayCompletedListener() {
                            @Override
                            public void onPlayCompleted() {
                                SoundPlayer.stop();
                            }
                        });
                        showCancelDialog(activity, "订单已取消");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same result code 1 and "cancle" extra as the sound-completion path, so the caller
     * gets an identical result whichever cancellation type arrived.
     */
    private void showCancelDialog(Activity context, String message) {
        FeeConfirmDialog confirmDialog = new FeeConfirmDialog(context, R.style.dialog, true, message, new FeeConfirmDialog.ConfirmCallback() {
            @Override
            public void onConfirm(Dialog dialog, boolean isConfirmed) {
                if (isConfirmed) {
                    dialog.dismiss();
                    Intent intent = new Intent();
                    intent.putExtra("cancle", true);
                    activity.setResult(1, intent);
                    context.finish();
                }

            }
        });
        confirmDialog.show();

    }

    @Override
    public void onStop() {

    }


    /**
     * The isShowing guard stops repeated calls from stacking the dialog. Types other than 1 and 2
     * keep the title set when the dialog was built.
     */
    public void showArriveDialog() {
        if (!arriveDialog.isShowing()) {
            if (arriveType == 1) {
                arriveDialog.setTitle("到达乘客处");
            } else if (arriveType == 2) {
                arriveDialog.setTitle("到达目的地");
            }
            arriveDialog.show();
        }
    }

    /**
     * Finishes without setting a result, unlike the arrival and cancellation paths.
     */
    public void finishNavi() {
        activity.finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.activity.binding.naviView.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        this.activity.binding.naviView.onPause();

    }

    /**
     * Navigation is stopped and the listener is removed from the shared AMapNavi, so SDK callbacks
     * no longer reach this finished activity. Cancelling the task stops further forced
     * recalculations.
     */
    @Override
    public void onDestroy() {
        this.activity.binding.naviView.onDestroy();
        startPoints.clear();
        wayPoints.clear();
        endPoints.clear();
        aMapNavi.stopNavi();
        aMapNavi.removeAMapNaviListener(this);
        LocationHelper.getInstance(activity).stop();
        if (routeCheckTask != null) routeCheckTask.cancel();
        super.onDestroy();
    }

    @Override
    public void onInitNaviSuccess() {

    }

    @Override
    public void onInitNaviFailure() {
        Toast.makeText(activity, "init navi Failed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStartNavi(int type) {
        Log.d("导航", "onStartNavi: ");

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
        // The only writer of lastLocationTime after construction; this feeds the routeCheckTask
        // stall check.
        lastLocationTime = System.currentTimeMillis();
    }

    @Override
    public void onGetNavigationText(int type, String text) {

    }

    @Override
    public void onGetNavigationText(String text) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onArriveDestination() {


    }

    /**
     * Only logs the code and its message from NaviErrorUtils, with no retry here. The watchdog may
     * still trigger a recalculation later.
     */
    @Override
    public void onCalculateRouteFailure(int errorInfo) {
        Log.e("dm", "--------------------------------------------");
        Log.i("dm", "路线计算失败：错误码=" + errorInfo + ",Error Message= " + NaviErrorUtils.getErrorMessage(errorInfo));
        Log.i("dm", "错误码详细链接见：http://lbs.amap.com/api/android-navi-sdk/guide/tools/errorcode/");
        Log.e("dm", "--------------------------------------------");

    }

    /**
     * Because lastYawRecalcTime starts at construction, yaw events in the first 3 s are ignored.
     * For yaw callbacks at 4 s, 5 s and 8 s, the first recalculates, the second is skipped (1 s
     * gap) and the third recalculates (4 s gap).
     */
    @Override
    public void onReCalculateRouteForYaw() {
        // Recalculate at most once every 3 seconds
        if (System.currentTimeMillis() - lastYawRecalcTime > 3 * 1000) {
            aMapNavi.reCalculateRoute(2);
            // Updated only when a recalculation is made, so a later yaw callback recalculates
            // once 3 s have passed since the last recalculation.
            lastYawRecalcTime = System.currentTimeMillis();
        }

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onArrivedWayPoint(int wayID) {

    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {


    }

    @Override
    @Deprecated
    public void updateCameraInfo(AMapNaviCameraInfo[] cameraInfos) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo arg0,
                                         AMapNaviCameraInfo arg1, int arg2) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] amapServiceAreaInfos) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviinfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(
            AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] laneBackgroundInfo,
                             byte[] laneRecommendedInfo) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo laneInfo) {

    }

    @Override
    public void hideLaneInfo() {

    }

    /**
     * This overload only logs. Navigation is started by the AMapCalcRouteResult overload below.
     */
    @Override
    public void onCalculateRouteSuccess(int[] ids) {
        Log.d("导航", "导航开始");
    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(
            AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void onPlayRing(int i) {

    }


    /**
     * Starts guidance on every successful calculation, including recalculations from the timer and
     * from yaw.
     */
    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
        aMapNavi.startNavi(1);
    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {
    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    @Override
    public void onGpsSignalWeak(boolean isWeak) {

    }

    @Override
    public void onNaviSetting() {

    }

    @Override
    public void onNaviCancel() {

    }

    /**
     * Returns false for every back press from the navigation view.
     */
    @Override
    public boolean onNaviBackClick() {
        return false;
    }

    @Override
    public void onNaviMapMode(int i) {

    }

    @Override
    public void onNaviTurnClick() {

    }

    @Override
    public void onNextRoadClick() {

    }

    @Override
    public void onScanViewButtonClick() {

    }

    @Override
    public void onLockMap(boolean isLock) {

    }

    @Override
    public void onNaviViewLoaded() {

    }

    @Override
    public void onMapTypeChanged(int i) {

    }

    @Override
    public void onNaviViewShowMode(int i) {

    }
}
