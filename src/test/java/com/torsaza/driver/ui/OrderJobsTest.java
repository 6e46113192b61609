/*
 * Drives OrderActivity and its dialogs against the stub platform, starting each test from the
 * shared steps of OrderJobsBase (onDuty, dispatched, taken, aboard, serve). Each test acts on the
 * screen, then checks both what it shows and the order record the platform holds. The id set by
 * dispatched() lives in the inherited id field, so order() reads whichever order was placed last.
 * Navigation screens are built by hand with navi and back, from the intent the order screen
 * started for result. Sound checks read the players recorded since the test began.
 */
package com.torsaza.driver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.torsaza.driver.R;
import com.torsaza.driver.dialog.NewOrderDialog;
import com.torsaza.driver.entity.response.OrderInfo;
import com.torsaza.driver.greendao.LatlngInfo;
import com.torsaza.driver.sound.SoundState;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.platform.Platform;

/** A dispatched order taken, opened again, served, navigated, paid, cancelled; location reports. */
public class OrderJobsTest extends OrderJobsBase {

    /**
     * Reads the platform's record of the order whose id was set last, either by dispatched() or by
     * a direct placeOrder.
     */
    private JsonObject order() {
        return platform.order(id);
    }

    /**
     * Takes the first amount that follows label and ends in 元 from the joined screen text, and
     * fails with that text when there is none; with an empty label any such number matches, e.g.
     * "计费中 | 12.34元" gives 12.34.
     */
    private static double money(String shown, String label) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile(label + "([0-9.]+)元").matcher(shown);
        assertTrue(shown, m.find());
        return Double.parseDouble(m.group(1));
    }

    @Test
    public void dispatchedOrderIsAcceptedInItsDialog() throws Exception {
        onDuty(30.30, 120.21);
        NewOrderDialog dialog = dispatched();
        // Pickup and destination appear side by side among the dialog's texts.
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("杭州东站 | 西湖"));
        dialog.findViewById(R.id.accept_order).performClick();
        // Accepting makes Main start OrderActivity; open builds that screen from the same intent,
        // as the system would.
        OrderActivity o = open(started(main.get(), OrderActivity.class));
        assertFalse(dialog.isShowing());
        // The platform now holds chauffeur 1001, the id these tests expect for the logged-in
        // driver, and status 1 means taken but not yet arrived.
        assertEquals("1001", order().get("chauffeurid").getAsString());
        assertEquals(1, status(o));
        assertTrue(screen(o).contains("杭州东站 | 取消订单 | 西湖"));
    }

    @Test
    public void refusalAndTimeoutPassTheOrderOnAutoAcceptTakesItFixedPriceExcepted() throws Exception {
        onDuty(30.30, 120.21);
        // The refuse control is a slider, so it needs a full drag rather than a click.
        slide((ng.max.slideview.SlideView) dispatched().findViewById(R.id.refuse_order));
        waitFor(() -> "已拒绝该订单".equals(ShadowToast.getTextOfLatestToast()));
        // A refused order is left offered to no driver.
        assertEquals(null, platform.offeredTo(id));
        NewOrderDialog second = dispatched();
        // Advances the main looper 16 s without a tap, long enough for the second offer to time
        // out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        waitFor(() -> "订单已超时".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(second.isShowing());
        // Switches auto accept on; the wait polls the CarState preferences until the flag is
        // stored.
        main.get().binding.autoOrderImage.performClick();
        waitFor(() -> new com.torsaza.driver.utils.SharedPrefs(app, "CarState")
                .get("IsAutoAcceptMtOrder", false).equals(true));
        // The same order is pushed again, marked fixed price; even with auto accept on, it still
        // shows a dialog, which the test dismisses.
        JsonObject fixed = order();
        fixed.addProperty("isFixedPrice", 1);
        platform.push(Platform.DRIVER_PHONE, "dispatch", fixed);
        // Compares by identity so that the timed-out second dialog is not mistaken for the new
        // one.
        waitFor(() -> ShadowDialog.getLatestDialog() != second && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        // An ordinary new order is taken on its own: the platform records this driver, and no
        // dialog is showing.
        id = platform.placeOrder("13900000008", 30.29, 120.21, "杭州东站", 30.25, 120.17, "西湖");
        waitFor(() -> "1001".equals(order().get("chauffeurid").getAsString()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void currentOrderOpensAgainWhenMainResumes() throws Exception {
        OrderActivity o = taken();
        slide(o.binding.slideArrive);
        // Status -2 means arrived at the passenger; that is the state Main should reopen.
        waitFor(() -> status(o) == -2);
        o.onBackPressed();
        // When Main comes to the front again, it starts the order screen itself and passes the
        // order in the data extra, with its status still -2.
        main.restart().resume();
        Intent intent = started(main.get(), OrderActivity.class);
        OrderInfo again = (OrderInfo) intent.getSerializableExtra("data");
        assertEquals(id, again.getOrderid());
        assertEquals(-2, again.getOrderstatus());
        // While an order is current, the sound state holds its id.
        assertEquals(id, SoundState.getInstance().getSoundName());
        // the order taken before is not refused when its screen closes
        open(intent);
        order.pause().stop().destroy();
        // The wait gives up after 1000 ms; the toast must not have appeared by then.
        assertFalse(await(1000, () -> "您已接此单".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void orderIsServedAndThenPaidInCash() throws Exception {
        OrderActivity o = taken();
        aboard(o);
        assertEquals(2, order().get("orderstatus").getAsInt());
        assertTrue(screen(o).contains("计费中"));
        // Four fixes 0.01° of latitude apart heading south (about 1.1 km each, about 4.4 km in
        // all), fed to Main's presenter.
        for (int k = 1; k <= 4; k++) {
            fix(30.29 - k * 0.01, 120.21, main.get().presenter);
        }
        // The fare counts as shown once a number with two decimals followed by 元 appears.
        waitFor(() -> screen(o).matches("(?s).*\\d+\\.\\d\\d元.*"));
        // The running fare for roughly 4.4 km must come to at least 10.
        assertTrue(money(screen(o), "") >= 10);
        slide(o.binding.slideFinish);
        android.app.Dialog fees = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) fees.findViewById(R.id.et_stopcarFee)).setText("5");
        // yes_add confirms that the typed fee is added; pressing ok without it is refused, as the
        // fee test shows.
        fees.findViewById(R.id.yes_add).performClick();
        fees.findViewById(R.id.ok).performClick();
        waitFor(() -> status(o) == 3);
        JsonObject bill = order();
        // The 5 typed as a parking fee is billed separately, and the total shown is the fare plus
        // 5, within half a cent.
        assertEquals(5, bill.get("parkmoney").getAsDouble(), 0);
        assertEquals(bill.get("money").getAsDouble() + 5, money(screen(o), "总金额:"), 0.005);
        // The confirmation's negative button is the one that goes ahead with cash.
        view(o, "现金收款").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(o::isFinishing);
        // Status 4 follows payment, and usedtype "0" marks it as cash.
        assertEquals(4, order().get("orderstatus").getAsInt());
        assertEquals("0", order().get("usedtype").getAsString());
    }

    /** In the NaviActivity the order screen started for result, "到达" and 确定 report arrival back. */
    private Intent arrive(OrderActivity o, int type, String end) throws Exception {
        // The intent carries the leg type (1 to the passenger, 2 to the destination) and the end
        // point as "lat,lng".
        Intent i = shadowOf(o).getNextStartedActivityForResult().intent;
        assertEquals(type, i.getIntExtra("type", 0));
        assertEquals(end, i.getStringExtra("endlocation"));
        // navi sends the order screen to the back and builds the navigation screen from that
        // intent.
        ActivityController<NaviActivity> n = navi(i);
        // The arrive control's text depends on the leg; its confirmation goes ahead on the
        // negative button, and the navigation screen then finishes.
        view(n.get(), type == 1 ? "到达乘客处" : "到达目的地").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(n.get()::isFinishing);
        // back hands the navigation result to the order screen and resumes it; the intent is
        // returned for further checks.
        back(n, i);
        return i;
    }

    @Test
    public void navigationToPassengerAndDestinationReportsArrival() throws Exception {
        OrderActivity o = taken();
        // A fix given to the service becomes the start of the passenger leg: 30.30,120.21, where
        // the driver stands.
        fix(30.30, 120.21, service);
        o.presenter.openNaviToStart(); // its click (callText) is never shown by the binding
        // Java prints 30.30 as 30.3; the end point is the pickup.
        assertEquals("30.3,120.21", arrive(o, 1, "30.29,120.21").getStringExtra("startlocation"));
        // Arriving on the passenger leg moves the order to -2, just as the arrive slider does.
        waitFor(() -> status(o) == -2);
        slide(o.binding.slideFinish);
        waitFor(() -> status(o) == 2);
        // Once the passenger is aboard, 导航 opens the destination leg; arriving there ends the trip
        // with status 3.
        view(o, "导航").performClick();
        arrive(o, 2, "30.25,120.17");
        waitFor(() -> status(o) == 3);
        assertEquals(3, order().get("orderstatus").getAsInt());
    }

    @Test
    public void fareIsPaidOnlineAndThePaidPushClosesTheOrder() throws Exception {
        OrderActivity o = taken();
        // Serves the trip with a parking fee of 5, so every amount shown afterwards is the fare
        // plus 5.
        serve(o, "5");
        view(o, "线上收款").performClick();
        android.app.Dialog pay = ShadowDialog.getLatestDialog();
        // The pay button's text is the fare plus 5 printed as a Java double, e.g. a fare of 20.0
        // gives 支付25.0元.
        String amount = "支付" + (order().get("money").getAsDouble() + 5) + "元";
        pay.findViewById(R.id.zhifubao).performClick();
        // The pay button appears only after a method is chosen.
        waitFor(() -> view(pay.getWindow().getDecorView(), amount) != null);
        view(pay.getWindow().getDecorView(), amount).performClick();
        // Paying with this method fails with a toast, and the dialog stays open for another try.
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        pay.findViewById(R.id.weixin).performClick();
        view(pay.getWindow().getDecorView(), amount).performClick();
        // Lets a second pass with nothing checked, so that any late reply has time to arrive.
        await(1000, () -> false);
        // Choosing a method does not close anything: the order stays at 3 until the platform
        // records payment.
        assertTrue(pay.isShowing() && !o.isFinishing());
        assertEquals(3, order().get("orderstatus").getAsInt());
        // Once the platform marks the order paid, its push closes the pay dialog and the screen
        // and plays pay_success.
        platform.payOrder(id);
        waitFor(o::isFinishing);
        assertFalse(pay.isShowing());
        assertTrue(sounds().contains(R.raw.pay_success));
    }

    @Test
    public void cancelledAndReassignedOrdersCloseWithTheirSounds() throws Exception {
        OrderActivity o = taken();
        // Opens navigation to the passenger, so the cancellation arrives while the order screen
        // sits behind it.
        o.presenter.openNaviToStart();
        Intent toStart = shadowOf(o).getNextStartedActivityForResult().intent;
        ActivityController<NaviActivity> n = navi(toStart);
        // The passenger cancels; a dialog announces it over the navigation screen, and its okBt
        // closes both screens.
        platform.cancelOrder(id);
        waitFor(() -> view(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "订单已取消") != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.okBt).performClick();
        back(n, toStart);
        assertTrue(n.get().isFinishing() && o.isFinishing());
        // With no order current, the sound state goes back to "0".
        assertEquals("0", SoundState.getInstance().getSoundName());
        // Main must be at the front again to receive the next offer.
        main.restart().resume();
        dispatched().findViewById(R.id.accept_order).performClick();
        OrderActivity p = open(started(main.get(), OrderActivity.class));
        // This time the platform cancels the order, not the passenger, and the screen closes on
        // it.
        platform.platformCancelOrder(id);
        waitFor(p::isFinishing);
        main.restart().resume();
        NewOrderDialog offer = dispatched();
        // A reassignment to this driver while an offer is showing closes the offer and opens the
        // order screen by itself.
        platform.reassignOrder(id, Platform.DRIVER_PHONE);
        OrderActivity q = open(started(main.get(), OrderActivity.class));
        assertFalse(offer.isShowing());
        assertEquals(id, q.binding.getOrderInfo().getOrderid());
        // A manager push that takes the order away from prechauffeurid 1001 closes the screen.
        JsonObject away = new JsonObject();
        away.addProperty("status", 1);
        away.addProperty("prechauffeurid", "1001");
        platform.push(Platform.DRIVER_PHONE, "taxiorderchangebymanager", away);
        waitFor(q::isFinishing);
        // sounds() lists every player created since the test began, so this checks both the count
        // and the order of everything played.
        assertEquals(java.util.Arrays.asList(R.raw.order_cancle, R.raw.order_cancle, R.raw.order_cancle, R.raw.order_cancle,
                R.raw.gaipai_order, R.raw.gaipai), sounds());
    }

    @Test
    public void locationIsReportedIdleAndUploadedDuringTheTrip() throws Exception {
        onDuty(30.30, 120.21);
        NewOrderDialog offer = dispatched();
        // 1.11 km is the 0.01° of latitude between the driver at 30.30 and the pickup at 30.29.
        assertTrue(texts(offer.getWindow().getDecorView()).contains("距您约1.11公里"));
        offer.findViewById(R.id.accept_order).performClick();
        OrderActivity o = open(started(main.get(), OrderActivity.class));
        aboard(o);
        // each fix goes out twice, in Main's socket batch and in the upload; the track keeps it once, in time order
        for (int k = 1; k <= 3; k++) {
            // Each fix goes both to Main's presenter and to the order screen's service.
            fix(30.29 - k * 0.01, 120.21, main.get().presenter, service);
        }
        // Lets 15 s of timers run so that the pending sends go out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        // Waits until every stored track row has status 2; later the test sets one back to 0 to
        // make it unsent.
        waitFor(() -> app.getDaoSession().getLatlngInfoDao().loadAll().stream().allMatch(r -> r.getStatus() == 2));
        com.google.gson.JsonArray line = order().getAsJsonArray("line");
        // Four points: index 0 comes before the trip, and indexes 1 to 3 hold the three fixes in
        // order, each exactly once.
        assertEquals(4, line.size());
        for (int k = 1; k <= 3; k++) {
            assertEquals((30.29 - k * 0.01) + ",120.21", line.get(k).getAsJsonObject().get("location").getAsString());
        }
        // a closed order screen uploads no more
        order.pause().stop().destroy();
        LatlngInfo unsent = app.getDaoSession().getLatlngInfoDao().loadAll().get(0);
        unsent.setStatus(0);
        app.getDaoSession().getLatlngInfoDao().update(unsent);
        // Runs 16 s of timers again; with the screen destroyed, the row set to 0 must stay at 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertFalse(await(2000, () -> unsent.getStatus() != 0));
    }

    @Test
    public void endingTheTripRefusesBadFeesAndAddsTheGoodOnes() throws Exception {
        OrderActivity o = taken();
        aboard(o);
        slide(o.binding.slideFinish);
        android.app.Dialog addCost = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) addCost.findViewById(R.id.et_stopcarFee)).setText("5");
        // A fee typed without choosing whether to add it is refused with a toast.
        addCost.findViewById(R.id.ok).performClick();
        assertEquals("请点击确认添加费用或者暂不添加费用!", ShadowToast.getTextOfLatestToast());
        addCost.findViewById(R.id.yes_add).performClick();
        ((android.widget.EditText) addCost.findViewById(R.id.et_stopcarFee)).setText("-1");
        // -1 is refused as an incorrect amount, and the dialog stays open.
        addCost.findViewById(R.id.ok).performClick();
        assertEquals("请输入正确金额!", ShadowToast.getTextOfLatestToast());
        assertTrue(addCost.isShowing());
        // Cancelling the dialog leaves the trip running; 结束计费 brings the dialog back.
        addCost.cancel();
        view(o, "结束计费").performClick();
        android.app.Dialog fees = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) fees.findViewById(R.id.et_stopcarFee)).setText("3");
        ((android.widget.EditText) fees.findViewById(R.id.et_otherFee)).setText("2x");
        // "2x" is not a number, so ok is refused and the dialog stays.
        fees.findViewById(R.id.ok).performClick();
        assertTrue(fees.isShowing());
        ((android.widget.EditText) fees.findViewById(R.id.et_otherFee)).setText("2");
        fees.findViewById(R.id.ok).performClick();
        waitFor(() -> status(o) == 3);
        JsonObject bill = order();
        assertEquals(3, bill.get("parkmoney").getAsDouble(), 0);
        assertEquals(2, bill.get("othermoney").getAsDouble(), 0);
        // 3 parking plus 2 other gives 5 on top of the fare.
        assertEquals(bill.get("money").getAsDouble() + 5, money(screen(o), "总金额:"), 0.005);
    }

    @Test
    public void feesTypedAfterChoosingNoneAreNotBilled() throws Exception {
        OrderActivity o = taken();
        aboard(o);
        slide(o.binding.slideFinish);
        android.app.Dialog addCost = ShadowDialog.getLatestDialog();
        // With no_add chosen first, the 5 typed afterwards is ignored and parking bills 0.
        addCost.findViewById(R.id.no_add).performClick();
        ((android.widget.EditText) addCost.findViewById(R.id.et_stopcarFee)).setText("5");
        addCost.findViewById(R.id.ok).performClick();
        waitFor(() -> status(o) == 3);
        assertEquals(0, order().get("parkmoney").getAsDouble(), 0);
    }

    @Test
    public void tripCannotEndBeforeItStartsTheDriverCancelsTheOrderBack() throws Exception {
        OrderActivity o = taken();
        // Ending at status 1 is refused by the platform with a toast, and the status does not
        // change.
        view(o, "结束计费").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        waitFor(() -> "订单状态不允许结束行程".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, status(o));
        // A driver cancel returns the order to status 0, with chauffeur "0" and no driver offered
        // it.
        view(o, "取消订单").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(o::isFinishing);
        assertEquals(0, order().get("orderstatus").getAsInt());
        assertEquals("0", order().get("chauffeurid").getAsString());
        assertEquals(null, platform.offeredTo(id));
    }
}
