/*
 * Robolectric tests that drive the across-city screen against the stub platform. open() logs in
 * through the inherited loggedInMain, taps Main's icon and builds AcrossCityActivity from the
 * intent Main started. A location fix then goes straight into the presenter's private listener by
 * reflection. The tests pick cities in popups, drag SlideViews, place, dispatch, pay or cancel
 * orders through platform, and check labels, toasts, dialog text and the platform's order fields.
 * Every dialog helper reads ShadowDialog's latest dialog, so each one acts on whichever dialog
 * showed last. Tests that handle orders start from clockedIn.
 */
package com.torsaza.driver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.torsaza.driver.JobTest;
import com.torsaza.driver.R;
import com.torsaza.driver.binding.ActivityAcrossCityBinding;
import com.torsaza.driver.binding.ActivityMainBinding;
import com.torsaza.driver.presenter.AcrossCityPresenter;

import ng.max.slideview.SlideView;

import org.junit.Test;
import stub.platform.Platform;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Every test runs at 400dp by 2000dp, so the views that slide() and the dialog helpers use have a
 * real laid-out width and height.
 */
@org.robolectric.annotation.Config(qualifiers = "w400dp-h2000dp")
public class AcrossCityJobsTest extends JobTest {

    /**
     * Kept so open() can pause and stop Main once the across-city screen is built.
     */
    ActivityController<MainActivity> main;

    /** Logs in, taps Main's across-city icon and opens the screen it starts. */
    AcrossCityActivity open() throws Exception {
        main = loggedInMain();
        ImageView icon = main.get().binding.cityCarImage;
        // The click is only made once the icon shows and carries an R.id.citycar tag; before that,
        // getNextStartedActivity below could come back empty.
        waitFor(() -> icon.isShown() && icon.getTag(R.id.citycar) != null);
        icon.performClick();
        // The intent Main started is reused as is, so whatever extras Main put on it reach the new
        // screen.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        // Main is paused and stopped before the next activity is built, matching the lifecycle of
        // a real screen switch.
        main.pause().stop();
        return Robolectric.buildActivity(AcrossCityActivity.class, intent).setup().get();
    }

    static ActivityAcrossCityBinding b(AcrossCityActivity a) {
        return a.binding;
    }

    /** Drags the slider's thumb to the far end. */
    static void slide(SlideView v) {
        // All three events share one timestamp t; only the positions differ.
        long t = SystemClock.uptimeMillis();
        // Touches run along the vertical middle of the slider.
        float y = v.getHeight() / 2f;
        // Pressing at x = 1 puts the touch on the thumb at the slider's left edge.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, y, 0));
        // Moving to twice the view's width carries the thumb past the far end, however far the
        // slider needs it to go before it triggers.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, v.getWidth() * 2, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, v.getWidth() * 2, y, 0));
    }

    /** A location fix handed to the listener the presenter registers with its location client. */
    static void locate(AcrossCityActivity a, double lng, double lat) throws Exception {
        // The listener is private to AcrossCityPresenter, so it is read by reflection and called
        // directly; no real location client is needed.
        java.lang.reflect.Field f = AcrossCityPresenter.class.getDeclaredField("locationListener");
        f.setAccessible(true);
        AMapLocation loc = new AMapLocation("gps");
        loc.setLongitude(lng);
        loc.setLatitude(lat);
        ((AMapLocationListener) f.get(a.presenter)).onLocationChanged(loc);
    }

    /** Taps the city label text in the last shown popup. */
    static void pick(String city) throws Exception {
        // The popup can show or fill after the tap, so the helper waits until the latest dialog is
        // showing and holds a view with that text.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && view(ShadowDialog.getLatestDialog().getWindow().getDecorView(), city) != null);
        view(ShadowDialog.getLatestDialog().getWindow().getDecorView(), city).performClick();
    }

    /** The last shown dialog's visible view with this text or hint, once it shows. */
    static android.widget.TextView dlg(String text) throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && view(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        return view(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** A bound view the binding keeps private. */
    static View v(AcrossCityActivity a, String name) {
        // A missing or renamed field becomes an AssertionError, so the test fails right here
        // rather than on a null view later.
        try {
            java.lang.reflect.Field f = ActivityAcrossCityBinding.class.getDeclaredField(name);
            f.setAccessible(true);
            return (View) f.get(a.binding);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Answers 确定 (the negative button) in the confirm dialog with this message. */
    static void confirm(String message) throws Exception {
        // Waiting on the message makes sure the latest dialog is the confirm dialog before its
        // button is read.
        dlg(message);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
    }

    /**
     * The SlideView's own TextView holds the state label the tests compare, such as "打卡" or
     * "打卡(打卡成功)".
     */
    static String label(SlideView v) {
        return v.getTextView().getText().toString();
    }

    /** Opens the screen, takes the start the platform suggests for the location (杭州) and clocks in on the line to end. */
    AcrossCityActivity clockedIn(String end) throws Exception {
        AcrossCityActivity a = open();
        // These coordinates are the fix for which the test expects the platform to suggest 杭州 as
        // the start.
        locate(a, 120.16, 30.27);
        waitFor(() -> "杭州".equals(b(a).startLocationText.getText().toString()));
        // clockLayout opens the popup that lists the line's ends.
        b(a).clockLayout.performClick();
        pick(end);
        slide(b(a).svClock);
        // The label change to "打卡(打卡成功)" is the sign that the clock-in was accepted.
        waitFor(() -> "打卡(打卡成功)".equals(label(b(a).svClock)));
        return a;
    }

    @Test
    public void pickLineFromLocationClockInAndOut() throws Exception {
        AcrossCityActivity a = open();
        locate(a, 120.16, 30.27);
        waitFor(() -> "杭州".equals(b(a).startLocationText.getText().toString()));
        // This area's popup sets the start. Here it takes 杭州 again before the end is picked from
        // clockLayout.
        b(a).selectEndLocation2Layout.performClick();
        pick("杭州");
        b(a).clockLayout.performClick();
        pick("苏州");
        waitFor(() -> "苏州".equals(b(a).endLocationText.getText().toString()));
        slide(b(a).svClock);
        // texts() joins the row's texts with " | ", so the line reads start, arrow, end.
        waitFor(() -> "打卡(打卡成功)".equals(label(b(a).svClock)) && texts(b(a).cityLineLayout).equals("杭州 | → | 苏州 | "));
        // A second slide clocks out, and the label goes back to the plain "打卡".
        slide(b(a).svClock);
        waitFor(() -> "打卡".equals(label(b(a).svClock)));
    }

    @Test
    public void tripDepartsAndArrivesWithItsOrders() throws Exception {
        AcrossCityActivity a = clockedIn("上海");
        // placeAcrossCityOrder returns the order id that the later platform calls use. Its
        // coordinates are "lng,lat" strings.
        int id = platform.placeAcrossCityOrder("1", "13900000009", 2, 120, "杭州东站", "120.21,30.29", "虹桥站", "121.32,31.19", "虹桥");
        assertTrue(platform.dispatchAcrossCityOrder(id, Platform.DRIVER_PHONE));
        v(a, "ordersLayout").performClick();
        waitFor(() -> screen(a).contains("杭州东站") && "开始行程".equals(label(b(a).svStartEnd)));
        view(a, "导航").performClick();
        // With no map app installed, the navigate button only shows this toast.
        assertEquals("请安装高德、百度、腾讯其中一款地图软件进行导航", toast());
        PackageInfo amap = new PackageInfo();
        // Installing a package under MapNavigator.amapPackage makes the next tap open the chooser
        // dialog, with the gaode option visible.
        amap.packageName = MapNavigator.amapPackage;
        shadowOf(a.getPackageManager()).installPackage(amap);
        view(a, "导航").performClick();
        View gaode = ShadowDialog.getLatestDialog().findViewById(R.id.gaode);
        assertEquals(View.VISIBLE, gaode.getVisibility());
        gaode.performClick();
        // The started intent names that package, so navigation is handed to the installed app.
        assertEquals(MapNavigator.amapPackage, shadowOf(a).getNextStartedActivity().getPackage());
        view(a, "上车").performClick();
        confirm("是否确认乘客上车?");
        // Boarding sets the order's platform status to 2 and disables the 上车 button.
        waitFor(() -> platform.acrossCityOrder(id).get("status").getAsInt() == 2 && !view(a, "上车").isEnabled());
        slide(b(a).svStartEnd);
        waitFor(() -> "结束行程".equals(label(b(a).svStartEnd)));
        slide(b(a).svStartEnd);
        // Ending the trip while the order is unpaid raises this dialog rather than ending it.
        assertTrue(dlg("行程中有未支付的订单!") != null);
        view(a, "开始/结束行程").performClick();
        // The 开始/结束行程 button is refused too, and the order's status stays at 2.
        waitFor(() -> "行程中有未支付的订单".equals(toast()));
        assertEquals(2, platform.acrossCityOrder(id).get("status").getAsInt());
        // Once the order is paid online, the screen shows 线上支付 and the next slide ends the trip.
        assertTrue(platform.payAcrossCityOrder(id));
        waitFor(() -> screen(a).contains("线上支付"));
        slide(b(a).svStartEnd);
        // Ending the trip clocks the driver out: the clock label returns to "打卡" and the trip
        // slider hides.
        waitFor(() -> "打卡".equals(label(b(a).svClock)) && !b(a).svStartEnd.isShown());
    }

    @Test
    public void addOrderChangeItsMoneyAndPassengerPaysDriver() throws Exception {
        AcrossCityActivity a = clockedIn("上海");
        v(a, "ordersLayout").performClick();
        v(a, "callImage").performClick();
        dlg("乘客手机号").setText("13900000001");
        // Two ＋ taps raise the seat count in the add dialog before the price is entered.
        dlg("＋").performClick();
        dlg("＋").performClick();
        dlg("价格(元)").setText("150");
        dlg("确定").performClick();
        waitFor(() -> screen(a).contains("¥ 150.0元"));
        // A scanned QR order arrives with money 50, and its price row opens the change-price
        // dialog.
        platform.scanAcrossCityQr(Platform.DRIVER_PHONE, "13900000002", 1, 50);
        waitFor(() -> screen(a).contains("修改价格:"));
        view(a, "¥ 50.0元").performClick();
        dlg("请输入新的价格(元)").setText("60");
        dlg("确定").performClick();
        waitFor(() -> screen(a).contains("¥ 60.0元"));
        // 代收 marks the order as cash-paid after confirmation, which shows as 现金支付.
        view(a, "代收").performClick();
        confirm("是否代收现金?");
        waitFor(() -> screen(a).contains("现金支付"));
    }

    @Test
    public void poolOrderDetailTakeReturnsAndRefreshes() throws Exception {
        AcrossCityActivity a = clockedIn("上海");
        // timeLayout shows the pool of open orders on the line.
        v(a, "timeLayout").performClick();
        platform.placeAcrossCityOrder("1", "13900000003", 2, 120, "杭州东站", "120.21,30.29", "虹桥站", "121.32,31.19", "虹桥");
        waitFor(() -> screen(a).contains("杭州东站") && screen(a).contains("¥ 120.0"));
        ((View) view(a, "杭州东站").getParent().getParent()).performClick();
        // The detail screen is started for a result, so that result is handed back below to
        // refresh the list.
        Intent intent = shadowOf(a).getNextStartedActivityForResult().intent;
        AcrossCityOrderDataDetailActivity d = Robolectric.buildActivity(AcrossCityOrderDataDetailActivity.class, intent).setup().get();
        assertTrue(screen(d).contains("订单详情") && screen(d).contains("2人") && screen(d).contains("虹桥站"));
        view(d, "抢单").performClick();
        // Taking the order finishes the detail screen.
        waitFor(d::isFinishing);
        // receiveResult hands the detail's result code and intent back to the across-city screen,
        // which then shows the taken order on l2.
        shadowOf(a).receiveResult(intent, shadowOf(d).getResultCode(), shadowOf(d).getResultIntent());
        waitFor(() -> v(a, "l2").isShown() && screen(a).contains("杭州东站") && screen(a).contains("¥ 120.0元"));
    }

    @Test
    public void predispatchOrderBecomesStandard() throws Exception {
        AcrossCityActivity a = clockedIn("上海");
        int id = platform.placeAcrossCityOrder("1", "13900000004", 1, 90, "杭州南站", "120.26,30.17", "虹桥站", "121.32,31.19", "虹桥");
        assertTrue(platform.predispatchAcrossCityOrder(id, Platform.DRIVER_PHONE));
        // seatLayout lists the orders predispatched to this driver.
        v(a, "seatLayout").performClick();
        waitFor(() -> screen(a).contains("杭州南站"));
        view(a, "接单").performClick();
        // 接单 asks for confirmation; once confirmed, the order shows among the driver's orders on
        // l2 with its price.
        confirm("是否开始此订单?");
        waitFor(() -> v(a, "l2").isShown() && screen(a).contains("杭州南站") && screen(a).contains("¥ 90.0元"));
    }

    @Test
    public void payDialogSdksAnswerUnpaid() throws Exception {
        AcrossCityActivity a = clockedIn("上海");
        int id = platform.placeAcrossCityOrder("1", "13900000005", 1, 80, "杭州东站", "120.21,30.29", "虹桥站", "121.32,31.19", "虹桥");
        assertTrue(platform.dispatchAcrossCityOrder(id, Platform.DRIVER_PHONE));
        v(a, "ordersLayout").performClick();
        waitFor(() -> screen(a).contains("线上收款"));
        view(a, "线上收款").performClick();
        assertTrue(dlg("80.0元") != null);
        dlg("支付宝支付").performClick();
        dlg("确认支付").performClick();
        // The Alipay path answers with a 支付失败 toast.
        waitFor(() -> "支付失败".equals(toast()));
        dlg("微信支付").performClick();
        dlg("确认支付").performClick();
        // The condition is never true, so this only lets one second pass for the WeChat path to
        // answer.
        await(1000, () -> false);
        // After both tries, paytype is still 0, the pay dialog stays open and the order still
        // shows 未支付.
        assertEquals(0, platform.acrossCityOrder(id).get("paytype").getAsInt());
        assertTrue(ShadowDialog.getLatestDialog().isShowing() && screen(a).contains("未支付"));
    }

    @Test
    public void historyPagesAndDetailCallsAndCollectsCash() throws Exception {
        AcrossCityActivity a = clockedIn("上海");
        v(a, "ordersLayout").performClick();
        // The first trip of the shift carries no orders. It is started and ended from the 开始/结束行程
        // button.
        waitFor(() -> "开始行程".equals(label(b(a).svStartEnd)));
        view(a, "开始/结束行程").performClick();
        waitFor(() -> "结束行程".equals(label(b(a).svStartEnd)));
        view(a, "开始/结束行程").performClick();
        waitFor(() -> "行程已结束".equals(toast()));
        // the trip has arrived, still on the line: a predispatched order confirmed now stays unpaid on it
        int id = platform.placeAcrossCityOrder("1", "13900000006", 1, 70, "杭州西站", "120.05,30.33", "虹桥站", "121.32,31.19", "虹桥");
        assertTrue(platform.predispatchAcrossCityOrder(id, Platform.DRIVER_PHONE));
        v(a, "seatLayout").performClick();
        waitFor(() -> screen(a).contains("杭州西站"));
        view(a, "接单").performClick();
        confirm("是否开始此订单?");
        // Status 1 is the state the confirmed order holds on the arrived trip, unpaid.
        waitFor(() -> platform.acrossCityOrder(id).get("status").getAsInt() == 1);
        // lineOneLayout brings back the clock slider so the driver can clock out.
        v(a, "lineOneLayout").performClick();
        slide(b(a).svClock);
        // Each pass clocks in, starts a trip and ends it, adding one history entry. With the
        // earlier trip, that makes 11 trips in all.
        for (int i = 0; i < 10; i++) {
            waitFor(() -> "打卡".equals(label(b(a).svClock)) && b(a).svClock.isShown());
            slide(b(a).svClock);
            v(a, "ordersLayout").performClick();
            waitFor(() -> b(a).svStartEnd.isShown() && "开始行程".equals(label(b(a).svStartEnd)));
            slide(b(a).svStartEnd);
            waitFor(() -> "结束行程".equals(label(b(a).svStartEnd)));
            slide(b(a).svStartEnd);
        }
        waitFor(() -> "打卡".equals(label(b(a).svClock)) && b(a).svClock.isShown());
        v(a, "historyLayout").performClick();
        com.example.xrecyclerview.XRecyclerView list = b(a).xRecyclerView2;
        // The first history page holds 10 trips.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        list.scrollBy(0, 5000);
        // Scroll state 0 is RecyclerView's idle state. Reporting it after scrolling to the end
        // loads the next page, which brings the 11th and oldest trip.
        list.onScrollStateChanged(0);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        list.scrollBy(0, 5000);
        waitFor(() -> list.findViewHolderForAdapterPosition(10) != null);
        // Position 10 is that oldest trip, which holds the unpaid predispatched order.
        assertTrue(texts(list.findViewHolderForAdapterPosition(10).itemView).contains("未支付"));
        list.findViewHolderForAdapterPosition(10).itemView.performClick();
        AcrossCityHistoryDetailActivity d = Robolectric.buildActivity(AcrossCityHistoryDetailActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        // With CALL_PHONE granted, the call button starts a tel: intent instead of asking for the
        // permission.
        shadowOf(d.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        ((android.view.ViewGroup) view(d, "13900000006").getParent()).getChildAt(1).performClick();
        waitFor(() -> shadowOf(d).peekNextStartedActivity() != null);
        assertEquals("tel:13900000006", shadowOf(d).getNextStartedActivity().getDataString());
        view(d, "代收").performClick();
        confirm("是否代收现金?");
        waitFor(d::isFinishing);
        // After 代收 in the detail, the platform's tag for the order reads 现金支付.
        assertEquals("现金支付", platform.acrossCityOrder(id).get("tag").getAsString());
        // another tab and back: the history starts again from its first page
        v(a, "ordersLayout").performClick();
        v(a, "historyLayout").performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void pushesReloadWithTheirSounds() throws Exception {
        java.util.List<org.robolectric.shadows.ShadowMediaPlayer> players = new java.util.ArrayList<>();
        // Each MediaPlayer the code creates is recorded with its shadow, so the sounds played can
        // be checked by resource id.
        org.robolectric.shadows.ShadowMediaPlayer.setCreateListener((mp, s) -> players.add(s));
        // Matches when any recorded player was created from that raw resource.
        java.util.function.IntPredicate played = raw -> players.stream().anyMatch(p -> p.getSourceResId() == raw);
        AcrossCityActivity a = clockedIn("上海");
        v(a, "timeLayout").performClick();
        int call = platform.placeAcrossCityOrder("1", "13900000010", 1, 60, "滨江站", "120.21,30.21", "虹桥站", "121.32,31.19", "虹桥");
        // A new pool order on the timeLayout tab shows up and plays new_city_order.
        waitFor(() -> screen(a).contains("滨江站") && played.test(R.raw.new_city_order));
        platform.cancelAcrossCityOrder(call);
        waitFor(() -> !screen(a).contains("滨江站"));
        v(a, "ordersLayout").performClick();
        // Clearing the list makes later sound checks count only players created after this point.
        players.clear();
        int dispatched = platform.placeAcrossCityOrder("1", "13900000011", 1, 60, "萧山站", "120.29,30.18", "虹桥站", "121.32,31.19", "虹桥");
        platform.dispatchAcrossCityOrder(dispatched, Platform.DRIVER_PHONE);
        waitFor(() -> screen(a).contains("萧山站") && played.test(R.raw.new_city_order));
        platform.payAcrossCityOrder(dispatched);
        // An online payment shows 线上支付 and plays pay_success.
        waitFor(() -> screen(a).contains("线上支付") && played.test(R.raw.pay_success));
        int cancelled = platform.placeAcrossCityOrder("1", "13900000012", 1, 60, "余杭站", "120.30,30.42", "虹桥站", "121.32,31.19", "虹桥");
        platform.dispatchAcrossCityOrder(cancelled, Platform.DRIVER_PHONE);
        waitFor(() -> screen(a).contains("余杭站"));
        platform.cancelAcrossCityOrder(cancelled);
        // Cancelling a dispatched order removes it from the list and plays order_cancle.
        waitFor(() -> !screen(a).contains("余杭站") && played.test(R.raw.order_cancle));
        v(a, "seatLayout").performClick();
        int pre = platform.placeAcrossCityOrder("1", "13900000013", 1, 60, "临安站", "119.72,30.23", "虹桥站", "121.32,31.19", "虹桥");
        platform.predispatchAcrossCityOrder(pre, Platform.DRIVER_PHONE);
        // A predispatched order on the seatLayout tab plays city_predispatch.
        waitFor(() -> screen(a).contains("临安站") && played.test(R.raw.city_predispatch));
        platform.cancelAcrossCityOrder(pre);
        waitFor(() -> !screen(a).contains("临安站"));
    }

    // ---- rules the jobs rest on ----

    static String toast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void acrossCityIsRefusedWhileOnTaxiDuty() throws Exception {
        MainActivity main = loggedInMain().get();
        ActivityMainBinding m = main.binding;
        m.workImage.performClick();
        // Both the platform and the work icon's workstate tag must show the driver on duty before
        // the across-city icon is tried.
        waitFor(() -> platform.isOnDuty(Platform.DRIVER_PHONE) && (boolean) m.workImage.getTag(R.id.workstate));
        waitFor(() -> m.cityCarImage.getTag(R.id.citycar) != null);
        // Earlier starts are cleared, so the null check below covers only this click.
        shadowOf(main).clearNextStartedActivities();
        m.cityCarImage.performClick();
        assertEquals("快车出车中，您无法使用跨城功能!请收车后使用!", toast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void addedOrderNeedsPhoneSeatsAndPriceAndFreeSeats() throws Exception {
        AcrossCityActivity a = clockedIn("上海");
        v(a, "ordersLayout").performClick();
        v(a, "callImage").performClick();
        // A 7-digit phone is refused before the price is looked at.
        dlg("乘客手机号").setText("1390000");
        dlg("价格(元)").setText("30");
        dlg("确定").performClick();
        assertEquals("请检查手机号是否正确!", toast());
        dlg("乘客手机号").setText("13900000021");
        // With a valid phone and a price but no seats added, the add is refused with the general
        // message.
        dlg("确定").performClick();
        assertEquals("请输入正确的电话号码，人数或者价格!", toast());
        // An empty price is refused with the same message.
        dlg("价格(元)").setText("");
        dlg("确定").performClick();
        assertEquals("请输入正确的电话号码，人数或者价格!", toast());
        dlg("价格(元)").setText("30");
        // Six ＋ taps leave the count at 4, the value waited for below.
        for (int i = 0; i < 6; i++) {
            dlg("＋").performClick();
        }
        dlg("4");
        dlg("确定").performClick();
        waitFor(() -> screen(a).contains("4人"));
        v(a, "callImage").performClick();
        dlg("乘客手机号").setText("13900000022");
        dlg("＋").performClick();
        dlg("价格(元)").setText("30");
        // One more seat for a second order is refused with 座位不足, and that phone never shows.
        dlg("确定").performClick();
        waitFor(() -> "座位不足".equals(toast()));
        assertTrue(!screen(a).contains("13900000022"));
    }

    @Test
    public void moneyMustBePositiveAndAPaidOrderClosesThePayDialog() throws Exception {
        AcrossCityActivity a = clockedIn("上海");
        v(a, "ordersLayout").performClick();
        int qr = platform.scanAcrossCityQr(Platform.DRIVER_PHONE, "13900000031", 1, 50);
        waitFor(() -> screen(a).contains("¥ 50.0元"));
        view(a, "¥ 50.0元").performClick();
        // A price of 0 is refused, and the platform keeps money at "50.00".
        dlg("请输入新的价格(元)").setText("0");
        dlg("确定").performClick();
        waitFor(() -> "金额不正确".equals(toast()));
        assertEquals("50.00", platform.acrossCityOrder(qr).get("money").getAsString());
        view(a, "线上收款").performClick();
        // The order is paid on the platform while the pay dialog is open, so confirming reports
        // 支付完成 and closes the screen.
        platform.payAcrossCityOrder(qr);
        dlg("确认支付").performClick();
        waitFor(() -> "支付完成".equals(toast()) && a.isFinishing());
    }

    @Test
    public void tripAndPoolStatesRefuseOutOfTurnSteps() throws Exception {
        AcrossCityActivity a = clockedIn("上海");
        v(a, "timeLayout").performClick();
        // This order's last argument, 浦东, differs from the 虹桥 of the other orders. The grid
        // filters the pool on that value.
        int gone = platform.placeAcrossCityOrder("1", "13900000041", 1, 60, "城站", "120.18,30.24", "虹桥站", "121.32,31.19", "浦东");
        platform.placeAcrossCityOrder("1", "13900000042", 1, 60, "九堡", "120.28,30.30", "虹桥站", "121.32,31.19", "虹桥");
        waitFor(() -> screen(a).contains("城站") && screen(a).contains("九堡") && screen(a).contains("全部"));
        android.widget.GridView grid = b(a).gridView;
        // Item 1 filters to 虹桥, which hides 城站; item 2, 全部, shows every order again.
        grid.performItemClick(view(a, "虹桥"), 1, 1);
        waitFor(() -> !screen(a).contains("城站") && screen(a).contains("九堡"));
        grid.performItemClick(view(a, "全部"), 2, 2);
        waitFor(() -> screen(a).contains("城站"));
        ((View) view(a, "城站").getParent().getParent()).performClick();
        Intent intent = shadowOf(a).getNextStartedActivityForResult().intent;
        AcrossCityOrderDataDetailActivity d = Robolectric.buildActivity(AcrossCityOrderDataDetailActivity.class, intent).setup().get();
        // The order is cancelled before the detail screen takes it, so the take answers 订单已取消 and
        // the detail stays open.
        platform.cancelAcrossCityOrder(gone);
        view(d, "抢单").performClick();
        waitFor(() -> org.robolectric.shadows.ShadowToast.showedToast("订单已取消")); // the route search's failure may toast after it
        assertTrue(!d.isFinishing());
        d.finish();
        int id = platform.placeAcrossCityOrder("1", "13900000043", 1, 60, "下沙", "120.34,30.31", "虹桥站", "121.32,31.19", "虹桥");
        platform.dispatchAcrossCityOrder(id, Platform.DRIVER_PHONE);
        v(a, "ordersLayout").performClick();
        waitFor(() -> "开始行程".equals(label(b(a).svStartEnd)) && screen(a).contains("下沙"));
        slide(b(a).svStartEnd);
        waitFor(() -> "结束行程".equals(label(b(a).svStartEnd)));
        // In mid-trip, clocking out from the line tab is refused, and the label keeps its
        // clocked-in text.
        v(a, "lineOneLayout").performClick();
        slide(b(a).svClock);
        waitFor(() -> "行程未结束不能下线".equals(toast()));
        assertEquals("打卡(打卡成功)", label(b(a).svClock));
    }
}
