/*
 * Robolectric tests of the intercity screen, CityActivity, built directly against the stub
 * platform. The overridden loggedInMain logs in and then lets two seconds pass before a screen is
 * opened. A shift is clocked in by picking the start city, a time on NumberPicker wheels and seats
 * on a WheelView, then sliding. The tests then place, cancel or pay orders on the platform and
 * check list rows, toasts and the history. The field a holds the screen that tap, travel,
 * historyTab and phones work on, so clockedIn or a test's own assignment must set it first.
 */
package com.torsaza.driver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.torsaza.driver.JobTest;
import com.torsaza.driver.R;
import com.torsaza.driver.wheelview.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ng.max.slideview.SlideView;
import stub.platform.Platform;

/** The intercity (城际) jobs, CityActivity started by the host as the manifest declares it. */
public class CityJobsTest extends JobTest {

    /**
     * Codes passed to placeCityOrder as a line's start and end; order() places every order from NB
     * to HZ.
     */
    static final String NB = "330200", HZ = "330100", SH = "310000";
    CityActivity a;
    /**
     * Kept so a test can pause and resume Main and read its icon and badge.
     */
    org.robolectric.android.controller.ActivityController<MainActivity> main;

    // ---- driving the screens ----

    /** The seed driver on Main once its resume requests (the last at 1.5 s) have answered: a later reply would reach the intercity screen. */
    @Override
    public org.robolectric.android.controller.ActivityController<MainActivity> loggedInMain() throws InterruptedException {
        main = super.loggedInMain();
        // The condition is never true, so this always lets the full two seconds pass.
        await(2000, () -> false);
        return main;
    }

    CityActivity open() {
        return Robolectric.buildActivity(CityActivity.class).setup().get();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Walks the tree depth-first, parent before children, so the list follows layout order;
     * pickTime relies on that order for its wheels.
     */
    static <V extends View> List<V> all(View v, Class<V> type, List<V> found) {
        if (type.isInstance(v)) found.add(type.cast(v));
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            all(((ViewGroup) v).getChildAt(i), type, found);
        }
        return found;
    }

    /**
     * Sends a down at the start, four moves at the quarter points 20 ms apart, and an up at t +
     * 100. Example: from x 5 to 105 the moves land on 30, 55, 80 and 105.
     */
    static void drag(View v, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 4; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 4, y0 + (y1 - y0) * i / 4, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    static void slide(CityActivity c) {
        SlideView s = c.binding.slideView;
        // Starting at x 5 and ending 10 px past the right edge carries the thumb all the way
        // across.
        drag(s, 5, 5, s.getWidth() + 10, 5);
    }

    static void confirm() throws Exception {
        ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Three hundred ms pass after the button, so the confirmed action can answer before the
        // next step.
        await(300, () -> false);
    }

    /**
     * Only the rows the RecyclerView has laid out are searched; the result is null when no row
     * holds the text.
     */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    /** Tomorrow 08:30 on the time wheels, as MM月dd日 HH:mm. */
    static String pickTime(CityActivity c) throws Exception {
        c.binding.llSvcLock.performClick();
        waitFor(() -> dialog() instanceof AlertDialog && dialog().isShowing());
        List<NumberPicker> wheels = all(dialog().getWindow().getDecorView(), NumberPicker.class, new ArrayList<>());
        // The three wheels are found in layout order, and each value is set directly on its
        // NumberPicker.
        wheels.get(0).setValue(1);
        wheels.get(1).setValue(8);
        wheels.get(2).setValue(30);
        ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> !dialog().isShowing());
        // The expected label is built on its own from the device clock, in the default time zone,
        // for comparison with what the screen shows.
        Calendar t = Calendar.getInstance();
        t.add(Calendar.DAY_OF_MONTH, 1);
        t.set(Calendar.HOUR_OF_DAY, 8);
        t.set(Calendar.MINUTE, 30);
        return new SimpleDateFormat("MM月dd日 HH:mm").format(t.getTime());
    }

    static void pickSeats(CityActivity c, int seats) throws Exception {
        c.binding.llSeat.performClick();
        await(300, () -> false);
        WheelView wheel = all(dialog().getWindow().getDecorView(), WheelView.class, new ArrayList<>()).get(0);
        // Each wheel row is taken as 40 dp. An upward drag of (seats - 1) rows moves the
        // selection, starting from its first value. Example: 3 seats at density 1 drags from y 150
        // to 70.
        float row = 40 * c.getResources().getDisplayMetrics().density;
        drag(wheel, 50, 150, 50, 150 - (seats - 1) * row);
        view(dialog().getWindow().getDecorView(), "确定").performClick();
        waitFor(() -> !dialog().isShowing());
    }

    /** Taps the start (or end) area and the city in the line popup the platform's lines fill. */
    static void pick(View area, String city) throws Exception {
        area.performClick();
        // The line popup fills once the platform's lines arrive, so the helper waits for the
        // city's view.
        waitFor(() -> dialog() != null && view(dialog().getWindow().getDecorView(), city) != null);
        view(dialog().getWindow().getDecorView(), city).performClick();
    }

    /** Picks 宁波市 (its first end, 杭州市, follows), tomorrow 08:30 and the seats, and slides. */
    void clockIn(CityActivity c, int seats) throws Exception {
        pick(c.binding.llSelectRoute, "宁波市");
        // After 宁波市 is picked as the start, the end area reads 杭州市 on its own.
        waitFor(() -> screen(c).contains("终点 | 杭州市"));
        pickTime(c);
        pickSeats(c, seats);
        slide(c);
    }

    CityActivity clockedIn(int seats) throws Exception {
        loggedInMain();
        a = open();
        waitFor(() -> screen(a).contains("上海市"));
        clockIn(a, seats);
        // Success here shows as "打卡（打卡成功）" with full-width brackets. A freshly opened screen
        // reading the shift shows "打卡(打卡成功)".
        waitFor(() -> screen(a).contains("打卡（打卡成功）"));
        return a;
    }

    int order(String phone, int people, double money) {
        // Each stop is given latitude then longitude as doubles, unlike the across-city "lng,lat"
        // strings.
        return platform.placeCityOrder(NB, HZ, phone, people, money, "宁波站", 29.86, 121.54, "杭州东站", 30.29, 120.21);
    }

    void tap(String phone, int button) throws Exception {
        // Throws a NullPointerException if no laid-out row holds the phone. The button's dialog is
        // then confirmed.
        row(a.binding.recyclerView1, phone).findViewById(button).performClick();
        confirm();
    }

    /** 出发 then 到达; the trip's end clocks the driver out and clears the picks. */
    void travel() throws Exception {
        ((View) a.binding.tvOrdering.getParent()).performClick();
        // The orders tab must show 开始行程 before btnCityCar starts the trip; btnHistory then ends
        // it.
        waitFor(() -> screen(a).contains("开始行程"));
        a.binding.btnCityCar.performClick();
        waitFor(() -> screen(a).contains("结束行程"));
        a.binding.btnHistory.performClick();
        waitFor(() -> screen(a).contains("起点 | 请选择起点"));
    }

    void historyTab() throws Exception {
        ((View) a.binding.tvHistory.getParent()).performClick();
        // The history tab counts as open once its list has laid out at least one row.
        waitFor(() -> a.binding.recyclerView2.getChildCount() > 0);
    }

    // ---- the jobs ----

    @Test
    public void clockInOnAPickedLineAndOut() throws Exception {
        loggedInMain();
        a = open();
        // A new screen starts with 上海市 as the end.
        waitFor(() -> screen(a).contains("终点 | 上海市"));
        pick(a.binding.llSelectRoute, "杭州市");
        pick(a.binding.llSelectTime, "宁波市"); // the end area
        waitFor(() -> screen(a).contains("终点 | 宁波市"));
        String time = pickTime(a);
        pickSeats(a, 3);
        slide(a);
        waitFor(() -> screen(a).contains("打卡（打卡成功）"));
        // a new screen shows the shift the platform now holds
        CityActivity b = open();
        waitFor(() -> screen(b).contains("打卡(打卡成功)"));
        assertTrue(screen(b), screen(b).contains("起点 | 杭州市 | 终点 | 宁波市 | 出发时间 | " + time + " | 座位数 | 3座"));
        // Sliding on that screen clocks out.
        slide(b);
        waitFor(() -> screen(b).contains("打卡 | 打卡"));
        CityActivity c = open();
        waitFor(() -> screen(c).contains("上海市"));
        // A third screen keeps the start, 杭州市, but its end is back to 上海市 and the time is unset.
        assertTrue(screen(c), screen(c).contains("起点 | 杭州市 | 终点 | 上海市 | 出发时间 | 请选择出发时间"));
    }

    @Test
    public void dispatchBoardCashDepartArrive() throws Exception {
        clockedIn(3);
        order("13900000009", 2, 80);
        // The order is on the clocked-in line, so it reaches the ordering list.
        waitFor(() -> row(a.binding.recyclerView1, "13900000009") != null);
        assertTrue(screen(a).contains("宁波市 | 杭州市 | 开始行程"));
        assertTrue(screen(a).contains("2人") && screen(a).contains("¥80.0元 | 未支付"));
        tap("13900000009", R.id.showOnCar);
        // Boarding disables the row's showOnCar button.
        waitFor(() -> !row(a.binding.recyclerView1, "13900000009").findViewById(R.id.showOnCar).isEnabled());
        tap("13900000009", R.id.daishou);
        waitFor(() -> screen(a).contains("¥80.0元 | 已支付 | 现金支付"));
        travel();
        slide(a);
        // After the trip ends, the picks are cleared, so sliding again asks for a start and an
        // end.
        assertEquals("请选择起始点和终点", ShadowToast.getTextOfLatestToast());
        historyTab();
        assertTrue(screen(a), screen(a).contains("已完成 | 宁波市 | 杭州市 | 2人"));
    }

    @Test
    public void tripPassengerListCallAndCollectCash() throws Exception {
        clockedIn(3);
        order("13900000001", 1, 50);
        order("13900000002", 1, 60);
        waitFor(() -> a.binding.recyclerView1.getAdapter().getItemCount() == 2);
        travel();
        historyTab();
        a.binding.recyclerView2.getChildAt(0).performClick();
        Intent trip = shadowOf(a).getNextStartedActivity();
        CityHistoryDetailActivity d = Robolectric.buildActivity(CityHistoryDetailActivity.class, trip).setup().get();
        // The trip's detail lists its passengers, with the first order unpaid.
        assertTrue(screen(d), screen(d).startsWith("乘客列表 | 13900000001 | 1人 | 宁波站 | 杭州东站 | 未支付"));
        shadowOf(d.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        ArrayList<View> call = new ArrayList<>();
        // The call button is found by its content description 拨打电话.
        row(d.binding.recyclerView, "13900000002").findViewsWithText(call, "拨打电话", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        call.get(0).performClick();
        assertEquals("tel:13900000002", shadowOf(d).getNextStartedActivity().getDataString());
        row(d.binding.recyclerView, "13900000002").findViewById(R.id.city_daishou).performClick();
        confirm();
        // Collecting cash for the second passenger finishes the detail with 已确认收取现金.
        waitFor(d::isFinishing);
        assertEquals("已确认收取现金", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cityQrCodeOfTheCar() throws Exception {
        loggedInMain();
        CityQrCodeActivity q = Robolectric.buildActivity(CityQrCodeActivity.class).setup().get();
        // the platform names the image of the cached driver's car (qrcode/XCX_2001.png); Glide shows it
        waitFor(() -> q.binding.qrCode.getDrawable() != null);
        // Glide keeps its request as the image view's tag; the test checks that the request
        // completed.
        assertTrue(((com.bumptech.glide.request.Request) q.binding.qrCode.getTag()).isComplete());
        assertEquals("二维码 | ", screen(q));
    }

    @Test
    public void orderListOfTheLineOnScreen() throws Exception {
        loggedInMain();
        a = open();
        waitFor(() -> screen(a).contains("终点 | 上海市"));
        // Only the first order is on the screen's default line, 杭州市 to 上海市, so the list shows one
        // row and no 宁波站.
        platform.placeCityOrder(HZ, SH, "13900000005", 1, 120, "杭州东站", 30.29, 120.21, "上海虹桥站", 31.19, 121.32);
        platform.placeCityOrder(HZ, NB, "13900000006", 2, 70, "杭州南站", 30.17, 120.26, "宁波站", 29.86, 121.54);
        ((View) a.binding.tvOrdering.getParent()).performClick();
        ((View) view(a, "查看订单列表").getParent()).performClick();
        CityOrderListActivity list = Robolectric.buildActivity(CityOrderListActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        waitFor(() -> list.binding.recyclerView.getChildCount() == 1);
        assertTrue(screen(list), screen(list).contains("杭州东站 | 杭州东站 | 上海虹桥站 | 上海虹桥站"));
        assertFalse(screen(list).contains("宁波站"));
    }

    @Test
    public void historyPagesOfTenTrips() throws Exception {
        clockedIn(1);
        for (int trip = 1; trip < 11; trip++) {
            travel();
            clockIn(a, 1);
            waitFor(() -> screen(a).contains("打卡（打卡成功）"));
        }
        travel();
        historyTab();
        RecyclerView history = a.binding.recyclerView2;
        assertEquals(10, history.getAdapter().getItemCount());
        // An upward drag at the list's end loads the second page, which holds the 11th trip.
        drag(history, 50, 400, 50, 0);
        waitFor(() -> history.getAdapter().getItemCount() == 11);
        // another tab and back: the history starts again from its first page
        ((View) a.binding.tvOrdering.getParent()).performClick();
        historyTab();
        waitFor(() -> history.getAdapter().getItemCount() == 10);
        drag(history, 50, 400, 50, 0);
        waitFor(() -> history.getAdapter().getItemCount() == 11);
        // A third drag finds no more pages, and the count stays at 11.
        drag(history, 50, 400, 50, 0);
        await(1000, () -> false);
        assertEquals(11, history.getAdapter().getItemCount());
        history.scrollToPosition(0);
        await(300, () -> false);
        // A downward pull from the top refreshes the list back to its first page of 10.
        drag(history, 50, 10, 50, 400);
        waitFor(() -> history.getAdapter().getItemCount() == 10);
    }

    // ---- the rules they rest on ----

    @Test
    public void clockInNeedsTimeSeatsAndTheCarsFreeSeats() throws Exception {
        loggedInMain();
        a = open();
        waitFor(() -> screen(a).contains("上海市"));
        // With no time picked, the slide is refused with 请选择时间; with no seats, it is refused with
        // 请选择空余座位数.
        slide(a);
        assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());
        pickTime(a);
        slide(a);
        assertEquals("请选择空余座位数", ShadowToast.getTextOfLatestToast());
        pickSeats(a, 5); // the driver sits in one of the car's 5 seats
        slide(a);
        // Five seats pass the screen's own check but are refused with 座位数不正确, and the screen stays
        // unclocked.
        waitFor(() -> "座位数不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen(a).contains("5座 | 打卡 | 打卡"));
        pickSeats(a, 4);
        slide(a);
        waitFor(() -> screen(a).contains("4座 | 打卡（打卡成功）"));
    }

    List<String> phones() {
        List<String> p = new ArrayList<>();
        List<?> items = ((com.torsaza.driver.adapter.CityOrderingAdapter) a.binding.recyclerView1.getAdapter()).getItems();
        // When the adapter has no items yet, the loop runs over the empty list p itself, so the
        // result is empty.
        for (Object o : items == null ? p : items) {
            p.add(((com.torsaza.driver.entity.response.CityOrderInfo) o).getP_phone());
        }
        return p;
    }

    @Test
    public void freeSeatsDecideTheOrdersAShiftTakesAndHoldItOnDuty() throws Exception {
        clockedIn(3);
        int first = order("13900000011", 2, 80);
        waitFor(() -> phones().size() == 1);
        order("13900000012", 2, 80); // 2 + 2 > 3 seats: it waits for another shift
        order("13900000013", 1, 40);
        // 13900000013 fits the one seat still free beside the first order's two, so two orders
        // show.
        waitFor(() -> phones().size() == 2);
        assertEquals(List.of("13900000011", "13900000013"), phones());
        ((View) a.binding.tvCityCar.getParent()).performClick();
        slide(a);
        // Clocking out is refused while the shift holds an unfinished order.
        waitFor(() -> "有未完成的订单，不能下班".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen(a), screen(a).contains("打卡(打卡成功)"));
        platform.cancelCityOrder(first);
        waitFor(() -> phones().equals(List.of("13900000013")));
        // back on Main, the city-car icon shows the shift at work, its order on the badge
        main.pause().resume();
        View icon = ((com.torsaza.driver.binding.ActivityMainBinding) main.get().binding).cityCarImage;
        // The citycar tag turns TRUE while the shift is at work.
        waitFor(() -> Boolean.TRUE.equals(icon.getTag(R.id.citycar)));
        await(1000, () -> false);
        // Main's presenter badge is read by reflection and counts the one order still held.
        assertEquals(1, (int) MainJobsTest.field(MainJobsTest.field(main.get().presenter, "badgeView"), "badgeNumber"));
        assertEquals(R.mipmap.citycar_work, shadowOf(icon.getBackground()).getCreatedFromResId());
    }

    @Test
    public void boardedOrdersMustBePaidBeforeArrivalAndTheTripSumsAllFares() throws Exception {
        clockedIn(3);
        int paid = order("13900000021", 1, 50);
        order("13900000022", 1, 60);
        waitFor(() -> phones().size() == 2);
        tap("13900000021", R.id.showOnCar);
        waitFor(() -> !row(a.binding.recyclerView1, "13900000021").findViewById(R.id.showOnCar).isEnabled());
        // Boarding alone leaves the cash button enabled, because the order is still unpaid.
        assertTrue(row(a.binding.recyclerView1, "13900000021").findViewById(R.id.daishou).isEnabled());
        a.binding.btnCityCar.performClick();
        waitFor(() -> screen(a).contains("结束行程"));
        a.binding.btnHistory.performClick();
        // The trip cannot end while a boarded order is unpaid; the screen keeps 结束行程.
        waitFor(() -> "有未支付的订单".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen(a).contains("结束行程"));
        platform.payCityOrder(paid); // online: the push reloads the orders
        // The push after the online payment reloads the row, which disables its cash button.
        waitFor(() -> !row(a.binding.recyclerView1, "13900000021").findViewById(R.id.daishou).isEnabled());
        assertTrue(screen(a).contains("¥50.0元 | 已支付 | 线上支付"));
        // After the payment of 50, the platform reports the driver's money as 150.00.
        assertEquals("150.00", platform.driverInfo(Platform.DRIVER_PHONE).get("money").getAsString());
        a.binding.btnHistory.performClick();
        waitFor(() -> screen(a).contains("起点 | 请选择起点"));
        historyTab();
        // The trip still shows 未支付 because 13900000022 never paid, and its total is 50 + 60 = 110.
        assertTrue(screen(a), screen(a).contains("未支付 | 宁波市 | 杭州市 | 2人") && screen(a).contains("￥110.0元"));
    }
}
