/*
 * Exercises the driver's own screens, starting from MainActivity, against a simulated platform.
 * Each test logs in, taps views by their visible label, builds the next activity from the intent
 * that was started, and waits for the screen text or the platform's state to change. The helpers
 * locate a shown view by text or description, tap its nearest clickable ancestor, and drive a full
 * trip by sending the same location requests the app sends. The platform is queried directly to
 * check that each UI action reached the server side.
 */
package com.torsaza.driver.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.example.xrecyclerview.XRecyclerView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.imnjh.imagepicker.activity.PhotoPickerActivity;
import com.torsaza.driver.JobTest;
import com.torsaza.driver.R;
import com.torsaza.driver.api.DesJsonCodec;
import com.torsaza.driver.api.RequestHelper;
import com.torsaza.driver.api.ResultCallback;
import com.torsaza.driver.api.SecretKeyStore;
import com.torsaza.driver.dialog.QrSaveDialog;
import com.torsaza.driver.entity.Base;
import com.torsaza.driver.entity.request.UpdateLocationRequest;
import com.torsaza.driver.entity.response.LineResponse;
import com.torsaza.driver.update.AppUpdater;
import com.torsaza.driver.update.ProgressDialog;
import com.zaxcler.code.update.DeviceUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import stub.platform.Platform;

/** The driver's own pages, from Main. */
public class AccountJobsTest extends JobTest {

    /**
     * The platform's driver phone, used as the key for every lookup of this driver.
     */
    static final String ME = Platform.DRIVER_PHONE;

    /** The shown view with this text or content description. */
    static View find(View root, String label) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText also returns partial matches, so each candidate is filtered below.
        root.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        for (View v : found) {
            // A candidate is accepted only if it is shown and either its content description
            // equals the label or it is the view that view(root, label) picks.
            if (v.isShown() && (label.equals(String.valueOf(v.getContentDescription())) || v == view(root, label))) {
                return v;
            }
        }
        return null;
    }

    /** A finger on it: its clickable holder gets the tap. */
    static void tap(View root, String label) {
        View v = find(root, label);
        assertTrue(label + " not on " + texts(root), v != null);
        // Climbs to the nearest clickable ancestor, which is the view a real touch would reach.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        // A disabled target fails here instead of being clicked.
        assertTrue(v.isEnabled() && v.performClick());
    }

    static void tap(Activity a, String label) {
        tap(a.getWindow().getDecorView(), label);
    }

    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The screen the last tap on from started. */
    static <A extends Activity> ActivityController<A> start(Activity from, Class<A> cls) {
        // Consumes the next started intent, so each call pairs with exactly one earlier tap and
        // checks that it targets the expected class.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup runs create, start, resume and visible with the very intent the app started.
        return Robolectric.buildActivity(cls, intent).setup();
    }

    static <A extends Activity> A next(Activity from, Class<A> cls) {
        return start(from, cls).get();
    }

    static DriverinfoActivity profile(MainActivity main) throws Exception {
        tap(main, "头像");
        DriverinfoActivity info = next(main, DriverinfoActivity.class);
        // The profile loads asynchronously, so this returns only once the driver id has arrived.
        waitFor(() -> info.binding.getDriverInfo().getChauffeurid() != null);
        return info;
    }

    JsonObject me() {
        return platform.driverInfo(ME);
    }

    void outCar(MainActivity main) throws Exception {
        // GPS must be enabled and the stored driver info present before the out-car toggle is
        // tapped.
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        waitFor(() -> app.loadObject("shenche1driver_info1") != null);
        tap(main, "出车/收车");
    }

    void onDuty(MainActivity main) throws Exception {
        outCar(main);
        // Being on duty is judged by the platform, not by the UI.
        waitFor(() -> platform.isOnDuty(ME));
    }

    /** A passenger scans the driver's code and rides to lat,120.25 as the app reports it. */
    String trip(double lat) throws Exception {
        // Creates a scanned order for a passenger phone. The app then reports nearby, aboard, two
        // fixes and completion, and the trip counts as done once the platform status is 3.
        String id = platform.scanCallCar(ME, "13900000009", "西湖", "0");
        send("chauffeurnearby", id);
        send("passengeraboard", id);
        send("chauffeurlocation", id, 30.29, 120.21);
        send("chauffeurlocation", id, lat, 120.25);
        send("chauffeurcomplete", id);
        waitFor(() -> platform.order(id).get("orderstatus").getAsInt() == 3);
        return id;
    }

    /**
     * Counts fixes across the whole test, so each loctime lies 5 s past the previous one and none
     * repeats.
     */
    int fixes;

    void send(String enews, String orderid, double... at) {
        UpdateLocationRequest r = new UpdateLocationRequest();
        r.setEnews(enews);
        r.setOrderid(orderid);
        if (at.length > 0) {
            r.setLatitude(String.valueOf(at[0]));
            r.setLongitude(String.valueOf(at[1]));
            // With fixes at 0, the first fix is stamped now+5 and the second now+10, both in
            // seconds.
            r.setLoctime(String.valueOf(System.currentTimeMillis() / 1000 + 5 * ++fixes)); // a fix each 5 s
        }
        // Sent through the same client task and handler as the app's own requests.
        RequestHelper.prepareRequest(app, r, app.clientTask, app.clientTask.handler);
    }

    /** The call confirmed, with the permission: what is dialled. */
    static String call(Activity a) throws Exception {
        // CALL_PHONE is granted before the confirm, so the call intent can be started.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        waitFor(() -> screen(a).contains("dialog: 提示 | 是否拨打电话:"));
        tap(dialog(), "确定");
        Intent call = shadowOf(a).getNextStartedActivity();
        // Returned as "action data" so callers compare a single string.
        return call.getAction() + " " + call.getData();
    }

    @Test
    public void profileShowsTheDriverTakesAnAvatarAndSavesTheQrCode() throws Exception {
        DriverinfoActivity info = profile(loggedInMain().get());
        JsonObject d = me();
        // The whole profile line must match the platform's driver record field by field and in
        // order.
        assertTrue(screen(info).contains("个人信息 | " + d.get("fullname").getAsString() + " | " + d.get("CertificateNo").getAsString() + " | "
                + d.get("evaluate").getAsString() + " | 二维码 | 补充资料 | " + d.get("order_num") + "单 | 我的行程 | " + d.get("money").getAsString() + "元 | "));
        assertEquals("v 1.0", info.binding.versionName.getText().toString());

        shadowOf(info.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(info, "头像");
        // The avatar tap opens the picker for a result. The test plays the picker by answering its
        // own child request with a content uri backed by a 40x30 PNG, then handing the picker's
        // result code back to the profile.
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, pick.intent).setup().get();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadowOf(info.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(photo));
        shadowOf(info).receiveResult(pick.intent, shadowOf(picker).getResultCode(), null);
        // The crop path the profile supplied becomes the local headimgurl, and the image uploaded
        // to the platform must have the same bytes.
        String cropped = pick.intent.getStringExtra(PhotoPickerActivity.PARAM_CROP_PATH);
        waitFor(() -> cropped.equals(info.binding.getDriverInfo().getHeadimgurl()));
        assertArrayEquals(Files.readAllBytes(new File(cropped).toPath()), new URL(me().get("headimgurl").getAsString()).openStream().readAllBytes());

        tap(info, "二维码");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof QrSaveDialog);
        assertTrue(screen(info).contains("dialog: " + d.get("fullname").getAsString() + " | 长按二维码保存到相册"));
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        // DCIM/Camera is created first. A long press on the QR image then saves driverQR.jpg there
        // and shows the success toast.
        assertTrue(camera.mkdirs() && ShadowDialog.getLatestDialog().findViewById(R.id.qr).performLongClick());
        assertTrue(new File(camera, "driverQR.jpg").length() > 0);
        assertEquals("图片保存成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutClearsTheKeyAndOpensLogin() throws Exception {
        DriverinfoActivity info = profile(loggedInMain().get());
        tap(info, "退出登录");
        // Logging out finishes the profile, removes the stored key and starts LoginActivity.
        assertTrue(info.isFinishing());
        assertFalse(SecretKeyStore.hasSecretKey(info));
        assertEquals(LoginActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void weeklyScoreWithPreviousAndNextWeekAndTheWeeksTrips() throws Exception {
        MainActivity main = loggedInMain().get();
        onDuty(main);
        // One finished trip this week, whose money must appear on the score page, while the
        // previous week shows zero.
        String money = platform.order(trip(30.31)).get("money").getAsString();
        tap(main, "成绩查询");
        ScoreActivity score = next(main, ScoreActivity.class);
        waitFor(() -> screen(score).contains("1单 | 完成订单 | " + money + "元 | 流水"));
        tap(score, "上一周");
        waitFor(() -> screen(score).contains("0单 | 完成订单 | 0.00元"));
        tap(score, "下一周");
        waitFor(() -> screen(score).contains("1单 | 完成订单 | " + money + "元"));
        tap(score, "完成订单");
        RouterActivity trips = next(score, RouterActivity.class);
        // The week's trip list shows exactly the one unpaid scanned order.
        waitFor(() -> screen(trips).contains(" | 扫码上车点 | 西湖 | ¥" + money + " | 未支付 |"));
        assertEquals(1, trips.binding.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void tripListPagesAndTheDetailShowsTrackPaysConfirmsAndCalls() throws Exception {
        MainActivity main = loggedInMain().get();
        onDuty(main);
        // Ten paid trips with end latitudes 30.30 to 30.39, plus one unpaid trip, make eleven, one
        // more than the first page of 10.
        for (int i = 0; i < 10; i++) {
            assertTrue(platform.payOrder(trip(30.30 + i / 100.0)));
        }
        String last = trip(30.40);
        DriverinfoActivity info = profile(main);
        tap(info, "我的行程");
        RouterActivity trips = next(info, RouterActivity.class);
        XRecyclerView list = trips.binding.recyclerView;
        // The first page holds 10 trips, and scrolling to its end loads the eleventh.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        list.smoothScrollToPosition(9);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        list.scrollToPosition(0);
        // Back at the top, waits for the only unpaid row, the last trip, to be shown.
        waitFor(() -> find(trips.getWindow().getDecorView(), "未支付") != null);
        tap(trips, "未支付");

        // the detail asks for the track as it is made
        ActivityController<RouterDetailActivity> c = Robolectric.buildActivity(RouterDetailActivity.class,
                shadowOf(trips).getNextStartedActivity()).create();
        // Only create has run at this point. The listener is installed before start, so the
        // orderlinelist reply the detail requests is captured and still forwarded to the activity.
        String[] track = new String[1];
        app.setMessageListener(new ResultCallback() {
            public void onMessage(String line) {
                Base b = new Gson().fromJson(line, Base.class);
                // Keeps the latest track payload; other message types leave it unchanged.
                track[0] = "orderlinelist".equals(b.getType()) ? b.getInfo() : track[0];
                c.get().onMessage(line);
            }

            public void onFinish() {
            }
        });
        waitFor(() -> track[0] != null);
        // The decrypted line list must serialize to exactly the platform's stored track.
        assertEquals(platform.order(last).get("line").toString(),
                new Gson().toJson(DesJsonCodec.fromEncryptedJson(track[0], LineResponse.class).getLine()));
        RouterDetailActivity detail = c.start().resume().visible().get();
        String money = platform.order(last).get("money").getAsString();
        assertTrue(screen(detail).contains("扫码上车点 | 西湖 | 未支付 | " + money + "元 |"));

        tap(detail, "线上收款");
        // Online collection shows both pay choices with the amount, and the dialog is dismissed
        // unused.
        waitFor(() -> screen(detail).contains("dialog: 收款方式 | " + money + "元 | 微信支付 | 支付宝支付 | 支付" + money + "元 |"));
        ShadowDialog.getLatestDialog().dismiss();
        tap(detail, "确认收款");
        tap(dialog(), "已支付");
        // Confirming payment moves the platform order to status 4 and the row to paid.
        waitFor(() -> platform.order(last).get("orderstatus").getAsInt() == 4 && screen(detail).contains("西湖 | 已付款 | "));

        shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(detail, "联系乘客");
        Intent call = shadowOf(detail).getNextStartedActivity();
        // Contact passenger dials the phone that the trip was created with.
        assertEquals(Intent.ACTION_CALL + " tel:13900000009", call.getAction() + " " + call.getData());
    }

    @Test
    public void vehicleInfoShowsTheCarAndItsPlaceInTheSiteQueue() throws Exception {
        // before the driver's car is known, its line stays empty
        assertFalse(screen(Robolectric.buildActivity(CarinfoActivity.class).setup().get()).contains("null"));
        MainActivity main = loggedInMain().get();
        onDuty(main);
        platform.setLocation(ME, 30.2906, 120.2131);
        tap(main, "车辆信息");
        CarinfoActivity car = next(main, CarinfoActivity.class);
        // At this position the driver is first in a queue of one.
        waitFor(() -> screen(car).contains("排队位置: | 1 | 刷新 | 排队总数:1 | "));
        assertTrue(screen(car).startsWith("车辆信息 | " + me().get("plate_number").getAsString() + " | "));
        tap(car, "全部站点");
        // The all-sites dialog lists each site's count, and tapping its title closes it.
        waitFor(() -> screen(car).contains("dialog: 各站点排队车辆（点击关闭） | 杭州东站出租车蓄车场： | 1辆 | 萧山机场出租车蓄车场： | 0辆 |"));
        tap(dialog(), "各站点排队车辆（点击关闭）");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // After moving away, a refresh must report that the driver is not queued.
        platform.setLocation(ME, 30.40, 120.10);
        tap(car, "刷新");
        waitFor(() -> screen(car).contains("排队位置: | 刷新 | 当前未排队 |"));
    }

    @Test
    public void messagesPageAndARowOpensItsPage() throws Exception {
        for (int i = 0; i < 10; i++) {
            platform.sendMessage(ME, "通知" + i, "内容" + i);
        }
        MainActivity main = loggedInMain().get();
        tap(main, "消息");
        MessageActivity msgs = next(main, MessageActivity.class);
        XRecyclerView list = msgs.binding.recyclerView;
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Messages are listed newest first, so the last one sent comes first.
        assertTrue(screen(msgs).startsWith("消息 | 通知9 | 通知8 | "));
        list.smoothScrollToPosition(9);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        list.scrollToPosition(0);
        waitFor(() -> view(msgs, "通知9") != null);
        tap(msgs, "通知9");
        WebViewActivity web = next(msgs, WebViewActivity.class);
        // A message row opens the message page with an info parameter, and the body shows its
        // title and today's date.
        assertTrue(shadowOf(web.binding.webView).getLastLoadedUrl().startsWith("http://www.driver.example/web/msg.php?info="));
        assertTrue(WalletJobsTest.page(web).contains("<h3>通知9</h3><p>" + LocalDate.now()));
        // The driver record's msgnum equals the ten messages sent.
        assertEquals(10, me().get("msgnum").getAsInt());
    }

    @Test
    public void settingsOpenTheAppDetailsAndTheSystemSettings() throws Exception {
        DriverinfoActivity info = profile(loggedInMain().get());
        tap(info, "设置");
        SettingActivity set = next(info, SettingActivity.class);
        tap(set, "应用权限设置");
        Intent details = shadowOf(set).getNextStartedActivity();
        // App permission settings opens the details page for this package, and system settings
        // opens the general settings screen.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS + " package:" + set.getPackageName(), details.getAction() + " " + details.getData());
        tap(set, "系统设置");
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(set).getNextStartedActivity().getAction());
    }

    @Test
    public void outdatedAppIsOfferedTheUpdateAndDownloadsIt() throws Exception {
        MainActivity main = loggedInMain().get();
        // Publishes a version one above the installed code, so going out shows the update prompt
        // instead of putting the driver on duty.
        platform.publishUpdate(DeviceUtils.getVersionCode(main) + 1, "新版本修复了已知问题", true);
        outCar(main);
        waitFor(() -> screen(main).contains("dialog: 提示 | 新版本修复了已知问题 | 取消 | 确定 |"));
        assertFalse(platform.isOnDuty(ME));
        tap(dialog(), "确定");
        waitFor(() -> screen(main).contains("dialog: 版本更新 | 新版本修复了已知问题 | 以后再说 | 立即更新 |"));
        tap(dialog(), "立即更新");
        ShadowDownloadManager downloads = shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE));
        // The download request must use the updateUrl of the first entry in the published update
        // JSON.
        String json = new String(new URL("http://www.driver-updates.example/web/chauffeurappupdate.json").openStream().readAllBytes(), "UTF-8");
        assertEquals(JsonParser.parseString(json).getAsJsonArray().get(0).getAsJsonObject().get("updateUrl").getAsString(),
                shadowOf(downloads.getRequest(0)).getUri().toString());
        // The progress dialog must be showing while the download runs.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void webPagesOpenFromBannerAndRulesAndTheRescueNumberIsCalled() throws Exception {
        MainActivity main = loggedInMain().get();
        // The banner's first child is its ViewPager, and its two pages load from the platform.
        ViewPager pages = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);
        assertTrue(pages.getChildAt(0).performClick());
        WebViewActivity ad = next(main, WebViewActivity.class);
        // The ad page's only text is its title.
        assertEquals("新司机注册奖励 | ", texts(ad.getWindow().getDecorView()));
        assertEquals("http://www.ridesvc.example/web/find.php?ad=1", shadowOf(ad.binding.webView).getLastLoadedUrl());
        assertTrue(WalletJobsTest.page(ad).contains("<title>新司机注册奖励</title>"));
        tap(main, "违规处罚");
        WebViewActivity rules = next(main, WebViewActivity.class);
        assertEquals("http://www.ridesvc.example/web/punish.html", shadowOf(rules.binding.webView).getLastLoadedUrl());
        assertTrue(WalletJobsTest.page(rules).contains("<li>无故拒载：暂停派单1天</li>"));

        // The rescue number comes from the driver record. Both the main page and the profile must
        // dial it after the confirmation dialog.
        String rescue = Intent.ACTION_CALL + " tel:" + me().get("rescuetel").getAsString();
        tap(main, "救援电话");
        assertEquals(rescue, call(main));
        DriverinfoActivity info = profile(main);
        tap(info, "救援电话");
        assertEquals(rescue, call(info));
    }

    @Test
    public void scoreWeeksRunSundayToSaturdayAndNextStopsAtThisWeek() throws Exception {
        java.util.Locale.setDefault(java.util.Locale.FRANCE); // a locale whose weeks start on Monday
        MainActivity main = loggedInMain().get();
        tap(main, "成绩查询");
        ScoreActivity score = next(main, ScoreActivity.class);
        // In the current week there is no next-week control.
        assertNull(find(score.getWindow().getDecorView(), "下一周"));
        // Weeks start on the Sunday on or before today whatever the locale; on a Wednesday, for
        // example, the range starts three days earlier.
        LocalDate sunday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY));
        // Checks this week and the two before it. Each range passed to the trips page runs from
        // Sunday 00:00 to the next Sunday's midnight minus one second, which is the last second of
        // Saturday.
        for (int week = 0; week > -3; week--) {
            tap(score, "完成订单");
            Intent range = shadowOf(score).getNextStartedActivity();
            LocalDate from = sunday.plusWeeks(week);
            assertEquals(from.atStartOfDay(ZoneId.systemDefault()).toEpochSecond(), range.getLongExtra("starttime", 0));
            assertEquals(from.plusDays(7).atStartOfDay(ZoneId.systemDefault()).toEpochSecond() - 1, range.getLongExtra("endtime", 0));
            assertTrue(screen(score).contains(from + "至" + from.plusDays(6)));
            tap(score, "上一周");
        }
        // The loop ends three weeks back, so three next-week taps return to the current week,
        // where the control disappears again.
        tap(score, "下一周");
        tap(score, "下一周");
        tap(score, "下一周");
        assertTrue(screen(score).contains(sunday + "至" + sunday.plusDays(6)));
        assertNull(find(score.getWindow().getDecorView(), "下一周"));
    }

    @Test
    public void updateIsOfferedOnlyForAHigherVersionCodeAndLatestIsSaidWhenAsked() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int mine = DeviceUtils.getVersionCode(main);
        // For a published code lower than or equal to the installed one, a silent check shows
        // nothing and a requested check says the app is up to date.
        for (int published : new int[]{mine - 1, mine}) {
            platform.publishUpdate(published, "说明", false);
            ShadowToast.reset();
            AppUpdater.checkForUpdate(main, false);
            // Waits 1 s with a condition that is never true, giving the silent check time to act
            // before the assertion that it showed nothing.
            await(1000, () -> false);
            assertFalse(ShadowToast.showedToast("当前已是最新版本") || screen(main).contains("版本更新"));
            AppUpdater.checkForUpdate(main, true);
            waitFor(() -> ShadowToast.showedToast("当前已是最新版本"));
        }
        // Only a strictly higher code opens the update dialog, and then the up-to-date toast is
        // absent.
        platform.publishUpdate(mine + 1, "说明", false);
        ShadowToast.reset();
        AppUpdater.checkForUpdate(main, true);
        waitFor(() -> screen(main).contains("dialog: 版本更新 | 说明 | 以后再说 | 立即更新 |"));
        assertFalse(ShadowToast.showedToast("当前已是最新版本"));
    }
}
