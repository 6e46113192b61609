/*
 * Tests built on OrderJobsBase, whose helpers put the driver on duty at a position, take and serve
 * an order, and follow started intents. One test posts two reservations and checks that each
 * notification opens its own reservation. Another walks the QR screen's ordering for a walk-up
 * passenger through its phone and fixed-price checks. The last pays a served order and finds the
 * payment on the passenger payment list.
 */
package com.torsaza.driver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.torsaza.driver.entity.response.OrderInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The reservation alert, the order for a walk-up passenger, the passenger payments. */
public class OrderExtrasJobsTest extends OrderJobsBase {

    @Test
    public void eachReservationAlertStaysAndOpensItsOwnReservation() throws Exception {
        onDuty(30.30, 120.21);
        // Departure is 10800 seconds, three hours, from now.
        long depart = System.currentTimeMillis() / 1000 + 10800;
        String east = platform.placeReservation("13900000008", 30.29, 120.21, "杭州东站", 30.25, 120.17, "西湖", depart);
        String south = platform.placeReservation("13900000007", 30.17, 120.26, "杭州南站", 30.25, 120.17, "西湖", depart);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Each reservation gets its own notification; a second one does not replace the first.
        waitFor(() -> shadowOf(manager).size() == 2);
        // Notification titles differ by start address, so they key the map of intents saved in
        // each content intent.
        java.util.Map<String, Intent> opens = new java.util.HashMap<>();
        for (Notification alert : shadowOf(manager).getAllNotifications()) {
            opens.put(alert.extras.getCharSequence(Notification.EXTRA_TITLE).toString(), shadowOf(alert.contentIntent).getSavedIntent());
        }
        // The "data" extra holds the id that placeReservation returned, so each alert opens its
        // own reservation.
        assertEquals(east, opens.get("顺途预约单:始点:杭州东站").getStringExtra("data"));
        assertEquals(south, opens.get("顺途预约单:始点:杭州南站").getStringExtra("data"));
        // Opening the south alert's intent shows that reservation's start and end.
        ReservationDetailActivity detail = Robolectric.buildActivity(ReservationDetailActivity.class,
                opens.get("顺途预约单:始点:杭州南站")).setup().get();
        waitFor(() -> screen(detail).contains("杭州南站") && screen(detail).contains("西湖"));
    }

    @Test
    public void walkUpPassengerOrderFromMyQrCode() throws Exception {
        MainActivity m = onDuty(30.30, 120.21);
        described(m, "我的二维码").performClick();
        DriverQrActivity qr = Robolectric.buildActivity(DriverQrActivity.class, started(m, DriverQrActivity.class)).setup().get();
        // The loading dialog is captured right after setup and must close before the form is used.
        android.app.Dialog loading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        view(qr, "展开").performClick();
        // Expanding the form shows the fixed-price switch.
        assertTrue(qr.binding.fixed.isShown());
        // Ten digits, one short, so the phone check refuses it at once.
        view(qr, "乘客手机号(不填为本机号码)").setText("1390000000");
        view(qr, "为乘客下单").performClick();
        assertEquals("请检查手机号是否正确!", ShadowToast.getTextOfLatestToast());
        qr.binding.phone.setText("13900000007");
        // With fixed price switched on, an amount becomes required.
        qr.binding.fixed.performClick();
        view(qr, "为乘客下单").performClick();
        assertEquals("请输入一口价金额!", ShadowToast.getTextOfLatestToast());
        qr.binding.money.setText("30");
        view(qr, "为乘客下单").performClick();
        // A valid form opens OrderActivity directly, carrying the new order as a serialized
        // OrderInfo.
        OrderInfo order = (OrderInfo) started(qr, OrderActivity.class).getSerializableExtra("data");
        assertEquals("13900000007", order.getPhone());
        assertEquals(1, order.getIsFixedPrice());
        assertEquals(30.0, order.getFixedPrice(), 0);
        assertEquals("1001", order.getChauffeurid());
    }

    @Test
    public void paymentsReceivedAreListed() throws Exception {
        OrderActivity o = taken();
        serve(o, "0");
        // The fare is read before paying, so the list line can be matched against it.
        double paid = platform.order(id).get("money").getAsDouble();
        platform.payOrder(id);
        // Payment finishes the order screen; the home screen is then restarted so it shows the
        // payment.
        waitFor(o::isFinishing);
        main.restart().resume();
        waitFor(() -> main.get().binding.showPassengerPayInfo.getText().toString()
                .startsWith("139****0009于"));
        ((View) view(main.get(), "乘客支付").getParent()).performClick();
        PassengerPayListActivity list = Robolectric.buildActivity(PassengerPayListActivity.class,
                started(main.get(), PassengerPayListActivity.class)).setup().get();
        // Locale.ROOT keeps the decimal point as "." whatever the default locale; for example,
        // 25.5 is shown as ¥25.50.
        waitFor(() -> screen(list).contains(String.format(java.util.Locale.ROOT, "¥%.2f | 杭州东站 | 西湖 | 已支付", paid)));
    }
}
