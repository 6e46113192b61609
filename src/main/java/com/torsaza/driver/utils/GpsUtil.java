/*
 * Checks whether the GPS location provider is on and, if not, can ask the user with a dialog whose
 * positive button opens the system location settings.
 */
package com.torsaza.driver.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * GPS 开关
 */

public class GpsUtil {

    public static boolean isGpsEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager counts as GPS off.
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    //提示打开 GPS，确定后进入系统定位设置
    public static void requestGps(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("请打开GPS定位")
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The intent is started from the activity itself, so no new-task flag is
                        // needed; the cancel button has no listener and only closes the dialog.
                        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
