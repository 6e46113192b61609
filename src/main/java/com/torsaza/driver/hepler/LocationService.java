/*
 * Runs an AMap location client in high-accuracy mode with a two-second interval. Each valid fix
 * updates the last-known "lat,lng" string and, when an order is set, becomes a LocLocation JSON
 * row inserted through the app's DAO session. The order and driver come from the start intent, or
 * later from a bound caller through LocationBinder and the two setters. Fixes only flow after
 * onStartCommand, because only startTracking creates and starts the client; stopTracking pauses it
 * but keeps it, and onDestroy releases it.
 */
package com.torsaza.driver.hepler;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.torsaza.driver.base.App;
import com.torsaza.driver.entity.response.DriverInfo;
import com.torsaza.driver.entity.response.OrderInfo;
import com.torsaza.driver.greendao.LatlngInfo;
import com.torsaza.driver.greendao.LocLocation;

/**
 * 订单进行中的定位服务：每个定位点存为一条 LatlngInfo（status 0 = 未上传），供订单页上传和计算里程
 * 启动参数 orderinfo（OrderInfo）、driverinfo（DriverInfo）
 */

public class LocationService extends Service implements AMapLocationListener {

    //定位间隔，毫秒
    private static final long INTERVAL = 2000;

    private final LocationBinder binder = new LocationBinder();
    private final Gson gson = new Gson();
    private AMapLocationClient locationClient;
    private DriverInfo driverInfo;
    private OrderInfo orderInfo;
    //最近一次定位 "纬度,经度"
    private String lastLocation;

    public class LocationBinder extends Binder {
        public LocationService getService() {
            return LocationService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            orderInfo = (OrderInfo) intent.getSerializableExtra("orderinfo");
            driverInfo = (DriverInfo) intent.getSerializableExtra("driverinfo");
        }
        startTracking();
        // If the process is killed, the system restarts the service and redelivers the last
        // intent, so orderinfo and driverinfo are read again.
        return START_REDELIVER_INTENT;
    }

    private void startTracking() {
        // The client is built once; a repeated start command only calls startLocation again.
        if (locationClient == null) {
            try {
                locationClient = new AMapLocationClient(getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
                // If construction throws, locationClient stays null and tracking is off, so the
                // next start command tries again.
                return;
            }
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setInterval(INTERVAL);
            locationClient.setLocationOption(option);
            locationClient.setLocationListener(this);
        }
        locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Any error code other than 0 drops the fix, leaving both lastLocation and the database
        // unchanged.
        if (location == null || location.getErrorCode() != 0) {
            return;
        }
        lastLocation = location.getLatitude() + "," + location.getLongitude();
        // Without an order the position is still kept for getLastLocation, but no row is written.
        if (orderInfo == null) {
            return;
        }
        LocLocation loc = new LocLocation();
        loc.setLatitude(location.getLatitude());
        loc.setLongitude(location.getLongitude());
        loc.setSpeed(location.getSpeed());
        loc.setAngle(location.getBearing());
        // getTime is in milliseconds and integer division drops the rest, e.g. 12345678 ms becomes
        // 12345 s.
        loc.setLoctime(location.getTime() / 1000);
        // The same seconds value is stored inside the JSON and passed again as the row's last
        // argument.
        LatlngInfo info = new LatlngInfo(null, orderInfo.getOrderid(), gson.toJson(loc), 0, location.getTime() / 1000);
        ((App) getApplication()).getDaoSession().getLatlngInfoDao().insert(info);
    }

    public void setDriverInfo(DriverInfo driverInfo) {
        this.driverInfo = driverInfo;
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public String getLastLocation() {
        return lastLocation;
    }

    /**
     * Keeps the client so a later start command can resume it with startLocation.
     */
    public void stopTracking() {
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    @Override
    public void onDestroy() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroy();
    }
}
