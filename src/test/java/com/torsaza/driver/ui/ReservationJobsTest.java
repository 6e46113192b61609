/*
 * Drives the reservation screens from MainActivity against the stub platform. openPool logs in,
 * drains what Main started, taps 预约单 and builds the pool from its intent; every later screen is
 * built the same way through next. Reservations are placed for this time tomorrow plus some hours,
 * so the pool lists them in that order. Takes go through the presenter and grabs through the
 * detail screen, while a second driver acts over his own socket so that orders change under the
 * app. Checks read the adapter's order ids, the screen text and the platform's record of who holds
 * each order.
 */
package com.torsaza.driver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.example.xrecyclerview.XRecyclerView;
import com.torsaza.driver.JobTest;
import com.torsaza.driver.R;
import com.torsaza.driver.adapter.ReservatitonAdapter;
import com.torsaza.driver.api.RequestHelper;
import com.torsaza.driver.entity.request.LoginRequest;
import com.torsaza.driver.entity.request.OrderDealRequest;
import com.torsaza.driver.entity.request.RequestBase;
import com.torsaza.driver.entity.response.OrderInfo;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import stub.platform.Platform;

/** The reservation pool, my reservations and a reservation's detail, from MainActivity on. */
public class ReservationJobsTest extends JobTest {

    /**
     * Unix seconds one day from now; reservation times are in seconds, hence the division by 1000.
     */
    private final long tomorrow = System.currentTimeMillis() / 1000 + 86400;

    /** A passenger books a ride from 站i, hours after tomorrow's this time. */
    private String reserve(int i, int hours) {
        // The passenger phone ends in i mod 10, so i from 0 to 24 reuses ten phones; reservation 1
        // gets 13900000001, the number the call test dials.
        return platform.placeReservation("1390000000" + i % 10, 30.29, 120.21, "站" + i, 30.25, 120.17, "终点" + i,
                tomorrow + hours * 3600L);
    }

    /** Main → 预约单 → the pool, once its first page is shown. */
    private ReservationActivity openPool() throws Exception {
        MainActivity main = loggedInMain().get();
        // Drains Main's earlier starts, so that next sees only what the tap starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what Main started before the tap (login, permission prompts)
        }
        tap(view(main, "预约单"));
        ReservationActivity pool = next(main, ReservationActivity.class);
        // The pool loads asynchronously and counts as open once its first page has a row.
        waitFor(() -> !ids(pool.binding.recyclerView).isEmpty());
        return pool;
    }

    /** A tap on the view or on the row/button around it that takes the click. */
    private static void tap(View v) {
        // Climbs the parents until one has a click listener, e.g. a text inside a row reaches the
        // row itself.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** The screen the activity started next (permission prompts aside), opened with its intent. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = started(from);
        // Fails if the next real start is a different screen; setup runs the new screen through
        // create, start and resume.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent started(Activity from) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction()));
        return intent;
    }

    private static List<String> ids(XRecyclerView list) {
        List<String> ids = new ArrayList<>();
        List<OrderInfo> items = ((ReservatitonAdapter) list.getAdapter()).getItems();
        // The adapter's items may be null before the first load, which gives an empty list.
        for (int i = 0; items != null && i < items.size(); i++) {
            ids.add(items.get(i).getOrderid());
        }
        return ids;
    }

    /** No view of the pool calls takeOrder (rows open the detail): the presenter's take, as the pool offers it. */
    private static void take(ReservationActivity pool, int row) {
        pool.presenter.takeOrder(((ReservatitonAdapter) pool.binding.recyclerView.getAdapter()).getItems().get(row));
    }

    /** The driver pulls the list down from its top and lets go. */
    private static void pullDown(View list) {
        long t = SystemClock.uptimeMillis();
        // Presses at y 50, moves in 40 px steps to 350, then lets go: a 300 px drag from the top,
        // which the list answers with a refresh.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 70; y <= 350; y += 40) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 350, 0));
    }

    /** The driver scrolls to the last row and waits until the list has n rows. */
    private static boolean scrollToEnd(XRecyclerView list, int n) throws InterruptedException {
        // Scrolling to the last row triggers the list's load-more; the method waits up to 3 s for
        // exactly n rows and returns false otherwise.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        return await(3000, () -> list.getAdapter().getItemCount() == n);
    }

    /** Driver 2 grabs the order from his own phone: his own connection, login, then the request the app sends. */
    private void otherDriverGrabs(String orderid) throws Exception {
        LoginRequest login = new LoginRequest();
        login.setEnews("chauffeurlogin");
        login.setPhone(Platform.DRIVER2_PHONE);
        login.setPassword(Platform.DRIVER2_PASSWORD);
        OrderDealRequest grab = new OrderDealRequest();
        grab.setEnews("taxichauffeurpreemptiveorder");
        grab.setOrderid(orderid);
        // carid comes from driver 2's platform record, as the app's grab request carries it.
        grab.setCarid(platform.driverInfo(Platform.DRIVER2_PHONE).get("carid").getAsString());
        // Both requests share one socket, so the grab rides on the login made over it.
        try (Socket s = new Socket("127.0.0.1", Platform.SOCKET_PORT)) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            for (RequestBase r : new RequestBase[]{login, grab}) {
                r.setRnd("driver2-key");
                // Each request goes out as one encrypted line, and one reply line is read before
                // the next is sent, which keeps the login ahead of the grab.
                s.getOutputStream().write((RequestHelper.encryptRequestBody(r, r.getClass()) + "\n").getBytes(StandardCharsets.UTF_8));
                in.readLine();
            }
        }
        // The grab succeeded only if the order now holds driver 2's chauffeur id.
        assertEquals(platform.driverInfo(Platform.DRIVER2_PHONE).get("chauffeurid"), platform.order(orderid).get("chauffeurid"));
    }

    private String holder(String orderid) {
        // A free order holds "0" here, as the cancel test checks.
        return platform.order(orderid).get("chauffeurid").getAsString();
    }

    /** AMap numbers the overlays of a map (MARKERn, POLYLINEn) as they are added: a probe marker's n counts them. */
    private static int probe(AMap map) {
        // Strips the letters from the id, e.g. MARKER3 gives 3; each probe is itself an overlay,
        // so the next probe's number rises by one even when nothing else was drawn.
        return Integer.parseInt(map.addMarker(new MarkerOptions()).getId().replaceAll("\\D", ""));
    }

    /** The raw sounds the app asks MediaPlayer for, from now on. */
    private static List<DataSource> sounds() {
        List<DataSource> played = new ArrayList<>();
        // Replaces the media info provider so that every source the app asks for is recorded; the
        // returned list fills as sounds play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo();
        });
        return played;
    }

    private static DataSource raw(int id) {
        // The URI that a raw resource id gives when it is played from the app's package.
        return DataSource.toDataSource("android.resource://com.torsaza.driver/" + id);
    }

    /** Taps a row of the pool: its detail, once the order is shown. */
    private ReservationDetailActivity openDetail(ReservationActivity pool, int row) throws Exception {
        ReservationDetailActivity detail = tapRow(pool, row);
        // The detail loads its order after opening and counts as open once the binding holds one.
        waitFor(() -> detail.binding.getOrderInfo() != null);
        return detail;
    }

    private ReservationDetailActivity tapRow(ReservationActivity pool, int row) throws Exception {
        pool.binding.recyclerView.getChildAt(row).performClick();
        return next(pool, ReservationDetailActivity.class);
    }

    @Test
    public void poolListsTakesAndOpensDetail() throws Exception {
        // Reservations at +0 h and +3 h; the pool lists the earlier one first.
        String first = reserve(1, 0), second = reserve(2, 3);
        ReservationActivity pool = openPool();
        assertEquals(Arrays.asList(first, second), ids(pool.binding.recyclerView));
        assertTrue(screen(pool), screen(pool).contains("站1 | 终点1") && screen(pool).contains("站2 | 终点2"));
        take(pool, 0);
        waitFor(() -> ids(pool.binding.recyclerView).equals(Collections.singletonList(second)));
        // Taking a reservation removes it from the pool and records this driver on it.
        assertEquals("1001", holder(first));
        pool.binding.recyclerView.getChildAt(0).performClick();
        // Tapping a row opens the detail with just the order id in the data extra.
        assertEquals(second, started(pool).getStringExtra("data"));
    }

    @Test
    public void myReservationsListTheTakenOnesAndOpenTheirDetail() throws Exception {
        String mine = reserve(1, 0), other = reserve(2, 3);
        ReservationActivity pool = openPool();
        take(pool, 0);
        waitFor(() -> ids(pool.binding.recyclerView).equals(Collections.singletonList(other)));
        tap(view(pool, "我的预约单"));
        MyReservationActivity my = next(pool, MyReservationActivity.class);
        // My reservations lists only the reservation that was taken.
        waitFor(() -> ids(my.binding.recyclerView).equals(Collections.singletonList(mine)));
        assertTrue(screen(my), screen(my).startsWith("我的预约 | ") && screen(my).contains("站1 | 终点1"));
        my.binding.recyclerView.getChildAt(0).performClick();
        assertEquals(mine, started(my).getStringExtra("data"));
    }

    @Test
    public void detailShowsTheMapThenGrabsCallsAndStarts() throws Exception {
        String id = reserve(1, 0);
        ReservationDetailActivity detail = openDetail(openPool(), 0);
        // A free order's detail ends with the cancel and grab controls.
        assertTrue(screen(detail), screen(detail).endsWith("站1 | 终点1 | 取消订单 | 立即抢单 | "));
        AMap map = detail.binding.mapView.getMap();
        assertEquals(3, probe(map)); // the start and end markers came first
        DrivePath path = new DrivePath();
        DriveStep step = new DriveStep();
        step.setPolyline(Arrays.asList(new LatLonPoint(30.29, 120.21), new LatLonPoint(30.27, 120.19)));
        path.setSteps(Collections.singletonList(step));
        DriveRouteResult route = new DriveRouteResult();
        route.setPaths(Collections.singletonList(path));
        route.setStartPos(new LatLonPoint(30.29, 120.21));
        route.setTargetPos(new LatLonPoint(30.25, 120.17));
        detail.onDriveRouteSearched(route, 1806); // what RouteSearch answers here: nothing is drawn
        // The earlier probe counts as well, so 4 means the failed search drew nothing.
        assertEquals(4, probe(map));
        detail.onDriveRouteSearched(route, 1000); // a route: its step node, line, start and end
        // 4, plus the route's four overlays, plus this probe: 4 + 4 + 1 = 9.
        assertEquals(9, probe(map));
        tap(view(detail, "立即抢单"));
        // After a grab, the detail switches its control to 开始行程.
        waitFor(() -> view(detail, "开始行程") != null);
        assertEquals("1001", holder(id));
        // With CALL_PHONE granted, the call control dials straight away rather than asking.
        shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(view(detail, "联系乘客"));
        // Reservation 1's passenger phone.
        assertEquals("tel:13900000001", started(detail).getDataString());
        tap(view(detail, "开始行程"));
        // Starting the trip closes the detail and opens OrderActivity with the whole order in the
        // data extra.
        waitFor(detail::isFinishing);
        Intent order = started(detail);
        assertEquals(OrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(id, ((OrderInfo) order.getSerializableExtra("data")).getOrderid());
    }

    @Test
    public void cancellingAGrabbedReservationReturnsItToThePool() throws Exception {
        String id = reserve(1, 0);
        ReservationDetailActivity detail = openDetail(openPool(), 0);
        tap(view(detail, "立即抢单"));
        waitFor(() -> "1001".equals(holder(id)));
        tap(view(detail, "取消订单"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(detail::isFinishing);
        // After a confirmed cancel, the reservation has no holder again.
        assertEquals("0", holder(id));
    }

    @Test
    public void aTakenOrderIsRefusedWithItsSound() throws Exception {
        // Recording has to start before anything plays.
        List<DataSource> sounds = sounds();
        reserve(1, 0);
        // Three reservations at +0 h, +0 h and +5 h: after the first is taken, near falls within
        // the hour and clashes, while gone does not.
        String near = reserve(2, 0), gone = reserve(3, 5);
        ReservationActivity pool = openPool();
        take(pool, 0);
        waitFor(() -> ids(pool.binding.recyclerView).equals(Arrays.asList(near, gone)));
        // the pool: a reservation within an hour of one the driver holds is refused (-4), the list stays
        take(pool, 0);
        waitFor(() -> "与您已接的预约单时间冲突".equals(ShadowToast.getTextOfLatestToast()));
        // The refused reservation stays in the list.
        assertEquals(Arrays.asList(near, gone), ids(pool.binding.recyclerView));
        // the detail of an order another driver took: no order shown, "taken" sound and message
        otherDriverGrabs(gone);
        // Row 1 is gone, which driver 2 already holds.
        ReservationDetailActivity detail = tapRow(pool, 1);
        // Instead of the order, the detail shows a dialog.
        waitFor(() -> screen(detail).contains("dialog"));
        assertTrue(screen(detail), screen(detail).endsWith("dialog: 订单已被抢! | 确定 | "));
        // Exactly one sound so far: order_rob.
        assertEquals(Collections.singletonList(raw(R.raw.order_rob)), sounds);
        // grabbing an order another driver took meanwhile (-3): the sound, then the detail closes
        ReservationDetailActivity last = openDetail(pool, 0);
        // Driver 2 takes near after its detail has opened, so the screen still offers the grab.
        otherDriverGrabs(near);
        tap(view(last, "立即抢单"));
        waitFor(last::isFinishing);
        assertEquals("订单已被抢", ShadowToast.getTextOfLatestToast());
        // The second refusal plays order_rob again, making two in all.
        assertEquals(Arrays.asList(raw(R.raw.order_rob), raw(R.raw.order_rob)), sounds);
    }

    @Test
    public void pagesLoadMoreUntilAnEmptyPageAndRefreshStartsOver() throws Exception {
        List<String> all = new ArrayList<>();
        for (int i = 0; i < 25; i++) {
            // 25 reservations two hours apart, so the list order matches the order of creation.
            all.add(reserve(i, 2 * i));
        }
        ReservationActivity pool = openPool();
        XRecyclerView list = pool.binding.recyclerView;
        // Pages hold 10 rows: the first page is reservations 0 to 9.
        assertEquals(all.subList(0, 10), ids(list));
        assertTrue(scrollToEnd(list, 20));
        assertTrue(scrollToEnd(list, 25));
        // 25 rows after page 3, because pages 1 to 3 hold 10, 10 and 5; page 4 is empty and the
        // count never reaches 26.
        assertFalse(scrollToEnd(list, 26)); // page 3 is empty: nothing is added
        assertEquals(all, ids(list));
        list.smoothScrollToPosition(0);
        waitFor(() -> !list.canScrollVertically(-1));
        pullDown(list);
        // Pulling down from the top reloads page 1 alone, bringing the list back to 10 rows.
        waitFor(() -> ids(list).equals(all.subList(0, 10)));
    }

    @Test
    public void anEmptyFirstPageClearsTheList() throws Exception {
        String id = reserve(1, 0);
        ReservationActivity pool = openPool();
        otherDriverGrabs(id);
        // The only reservation now belongs to driver 2, so the refresh gets an empty first page
        // and must clear the list.
        pullDown(pool.binding.recyclerView);
        waitFor(() -> ids(pool.binding.recyclerView).isEmpty());
        // Only the title and the link to my reservations remain on screen.
        assertEquals("预约列表 | 我的预约单 | ", screen(pool));
        tap(view(pool, "我的预约单"));
        MyReservationActivity my = next(pool, MyReservationActivity.class);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the loading dialog, until the reply
        // This driver holds nothing, so my reservations shows only its title.
        assertEquals("我的预约 | ", screen(my));
    }
}
