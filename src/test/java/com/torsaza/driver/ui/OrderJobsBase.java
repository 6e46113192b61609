package com.torsaza.driver.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.torsaza.driver.JobTest;
import com.torsaza.driver.R;
import com.torsaza.driver.dialog.NewOrderDialog;
import com.torsaza.driver.hepler.LocationService;

import java.util.ArrayList;
import java.util.List;

import ng.max.slideview.SlideView;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import stub.platform.Platform;

/** Steps the order job tests share: a driver on duty, a dispatched order, the order screen, the trip, the sounds played. */
public abstract class OrderJobsBase extends JobTest {

    protected ActivityController<MainActivity> main;
    protected String id;
    protected LocationService service;
    protected ActivityController<OrderActivity> order;
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void recordSounds() {
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    /** Raw ids of the sounds played so far. */
    protected List<Integer> sounds() {
        List<Integer> ids = new ArrayList<>();
        players.forEach(p -> ids.add(p.getSourceResId()));
        return ids;
    }

    /** Logs in, gives Main's location listener a fix, goes on duty (出车). */
    protected MainActivity onDuty(double lat, double lng) throws Exception {
        main = loggedInMain();
        fix(lat, lng, main.get().presenter);
        fix(lat, lng, main.get().presenter);
        main.get().binding.workImage.performClick();
        waitFor(() -> platform.isOnDuty(Platform.DRIVER_PHONE));
        return main.get();
    }

    /** A passenger's order 杭州东站 → 西湖, shown in NewOrderDialog. */
    protected NewOrderDialog dispatched() throws Exception {
        id = platform.placeOrder("13900000009", 30.29, 120.21, "杭州东站", 30.25, 120.17, "西湖");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof NewOrderDialog && ShadowDialog.getLatestDialog().isShowing());
        return (NewOrderDialog) ShadowDialog.getLatestDialog();
    }

    /** On duty 1.1 km north of the pickup, the order accepted in its dialog, the order screen open. */
    protected OrderActivity taken() throws Exception {
        onDuty(30.30, 120.21);
        dispatched().findViewById(R.id.accept_order).performClick();
        return open(started(main.get(), OrderActivity.class));
    }

    /** The next activity a starts that is of class c. */
    protected static Intent started(Activity a, Class<?> c) throws Exception {
        Intent[] found = {null};
        waitFor(() -> {
            Intent i = shadowOf(a).getNextStartedActivity();
            if (i != null && i.getComponent() != null && c.getName().equals(i.getComponent().getClassName())) {
                found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Opens the order screen as the system does: Main goes to the back, LocationService is there to bind. */
    protected OrderActivity open(Intent intent) {
        if (main != null && main.get().resumed) {
            main.pause().stop();
        }
        service = Robolectric.buildService(LocationService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LocationService.class), service.onBind(intent));
        order = Robolectric.buildActivity(OrderActivity.class, intent).setup();
        return order.get();
    }

    private static long clock;

    /** One fix, 5 s after the last one, handed to each listener as the location clients do. */
    protected static void fix(double lat, double lng, AMapLocationListener... to) {
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(clock = Math.max(clock + 5000, System.currentTimeMillis()));
        for (AMapLocationListener listener : to) {
            listener.onLocationChanged(fix);
        }
    }

    /** Drags the slider's thumb to the far end. */
    protected static void slide(SlideView v) {
        long t = SystemClock.uptimeMillis();
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, v.getWidth() * 2, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, v.getWidth() * 2, y, 0));
    }

    /** Opens the NaviActivity the order screen started for result over the order screen. */
    protected ActivityController<NaviActivity> navi(Intent intent) {
        order.pause().stop();
        return Robolectric.buildActivity(NaviActivity.class, intent).setup();
    }

    /** The closed NaviActivity's result goes back to the order screen, which comes to the front again. */
    protected void back(ActivityController<NaviActivity> navi, Intent intent) {
        navi.pause().stop().destroy();
        shadowOf(order.get()).receiveResult(intent, shadowOf(navi.get()).getResultCode(), shadowOf(navi.get()).getResultIntent());
        order.restart().resume();
    }

    protected int status(OrderActivity o) {
        return o.binding.getOrderInfo().getOrderstatus();
    }

    /** Arrives at the passenger (-2) and takes them aboard (2). */
    protected void aboard(OrderActivity o) throws Exception {
        slide(o.binding.slideArrive);
        waitFor(() -> status(o) == -2);
        slide(o.binding.slideFinish);
        waitFor(() -> status(o) == 2);
    }

    /** Takes the passenger aboard, drives 4 km south reporting fixes, ends the trip typing a parking fee. */
    protected void serve(OrderActivity o, String parkFee) throws Exception {
        aboard(o);
        for (int k = 1; k <= 4; k++) {
            fix(30.29 - k * 0.01, 120.21, main.get().presenter);
        }
        waitFor(() -> o.binding.getRealMoneyResponse() != null);
        slide(o.binding.slideFinish);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_stopcarFee)).setText(parkFee);
        d.findViewById(R.id.yes_add).performClick();
        d.findViewById(R.id.ok).performClick();
        waitFor(() -> o.binding.getOrderInfo().getOrderstatus() == 3);
    }

    protected static View described(Activity a, String description) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.get(0);
    }
}
