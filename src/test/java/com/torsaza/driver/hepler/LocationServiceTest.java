/*
 * Starts LocationService with an intent that carries order 9, obtains the instance through its
 * binder, and calls its location callback directly. A callback carrying an error code must leave
 * getLastLocation null and store nothing. A good fix must set it to "lat,lng" and write exactly
 * one row for the order with status 0.
 */
package com.torsaza.driver.hepler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.torsaza.driver.base.App;
import com.torsaza.driver.entity.response.OrderInfo;
import com.torsaza.driver.greendao.LatlngInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** A good fix becomes the last location and a not-yet-sent row of the order it was started for; a failed fix neither. */
@RunWith(RobolectricTestRunner.class)
public class LocationServiceTest {

    @Test
    public void fixIsKeptAsLastLocationAndStoredForTheOrder() {
        App app = (App) RuntimeEnvironment.getApplication();
        // The lenient Gson literal builds an OrderInfo with orderid 9, passed under the
        // "orderinfo" extra.
        Intent intent = new Intent(app, LocationService.class)
                .putExtra("orderinfo", new Gson().fromJson("{orderid:'9'}", OrderInfo.class));
        ServiceController<LocationService> controller = Robolectric.buildService(LocationService.class, intent)
                .create().bind().startCommand(0, 1);
        // onBind is called again on the created service only to obtain its binder, whose
        // getService returns the instance that receives the callbacks.
        LocationService service = ((LocationService.LocationBinder) controller.get().onBind(intent)).getService();
        AMapLocation failed = new AMapLocation("lbs");
        // A non-zero error code makes this a failed fix.
        failed.setErrorCode(12);
        service.onLocationChanged(failed);
        assertNull(service.getLastLocation());
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(30.25);
        fix.setLongitude(120.16);
        fix.setTime(1700000000000L);
        service.onLocationChanged(fix);
        assertEquals("30.25,120.16", service.getLastLocation());
        List<LatlngInfo> rows = app.getDaoSession().getLatlngInfoDao().loadAll();
        assertEquals(1, rows.size());
        assertEquals("9", rows.get(0).getOrderid());
        assertEquals(0, rows.get(0).getStatus());
        // Loctime is stored in seconds, so 1700000000000 ms becomes 1700000000.
        assertEquals(1700000000L, rows.get(0).getLoctime());
        // The location column holds JSON, and its latitude must match exactly, hence the zero
        // delta.
        assertEquals(30.25, new Gson().fromJson(rows.get(0).getLocation(), com.google.gson.JsonObject.class).get("latitude").getAsDouble(), 0);
        // Destroying the service ends the run that create and startCommand began.
        controller.destroy();
    }
}
