/*
 * Robolectric tests of MainActivity against the stub platform. Each test logs in, goes on duty and
 * lets the platform place orders, push events and publish updates, then checks screen text,
 * dialogs, sounds, speech and notifications. Sounds are observed in two places: the presenter's
 * SoundPool, read by reflection, for duty changes, and every MediaPlayer created, captured by the
 * @Before listener, for pushes. Platform state such as duty and order status changes only after
 * socket replies, so it is polled with waitFor. A raw second socket acts as another phone of the
 * same driver.
 */
package com.torsaza.driver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.common.collect.Iterables;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torsaza.driver.JobTest;
import com.torsaza.driver.R;
import com.torsaza.driver.api.DesJsonCodec;
import com.torsaza.driver.api.RequestHelper;
import com.torsaza.driver.api.SecretKeyStore;
import com.torsaza.driver.api.SocketClient;
import com.torsaza.driver.binding.ActivityMainBinding;
import com.torsaza.driver.dialog.NewOrderDialog;
import com.torsaza.driver.entity.request.OrderDealRequest;
import com.torsaza.driver.service.AlarmService;
import com.torsaza.driver.utils.LocationHelper;
import com.torsaza.driver.utils.TimeFormatter;

import java.lang.reflect.Field;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import stub.platform.Platform;

/** Home screen, duty, auto-accept, sounds and announcements, guards. */
public class MainJobsTest extends JobTest {

    static final String P = Platform.DRIVER_PHONE;
    /**
     * The create listener appends each new player's shadow, so the last element is the most recent
     * sound.
     */
    final List<ShadowMediaPlayer> players = new ArrayList<>(); // SoundPlayer's, in order

    @Before
    public void listenToSounds() {
        // Installed before every test so that players created during the test are captured.
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> players.add(shadow));
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object o, String name) throws Exception {
        // getDeclaredField looks only in the object's own class, not its superclasses, and throws
        // NoSuchFieldException otherwise. The unchecked cast fails at the caller's assignment if
        // the type is wrong.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(o);
    }

    int lastSound() {
        // Gives 0 while no player has been created, so a comparison with a raw resource id is
        // false instead of throwing.
        return players.isEmpty() ? 0 : players.get(players.size() - 1).getSourceResId();
    }

    /** LocationHelper's engine; the test answers its init as the phone's TTS service would. */
    TextToSpeech tts() throws Exception {
        TextToSpeech tts = field(LocationHelper.getInstance(app), "tts");
        // The shadow keeps the listener passed to the constructor, and the test calls it with
        // SUCCESS itself.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return tts;
    }

    static String said(TextToSpeech tts) {
        // Gives "" when nothing has been spoken, so equals checks on it are false rather than
        // failing.
        return Iterables.getLast(shadowOf(tts).getSpokenTextList(), "");
    }

    static boolean toasted(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    int status(String orderid) {
        // Values these tests rely on: 0 while the order is still offered, 1 once accepted, 3 after
        // the trip steps.
        return platform.order(orderid).get("orderstatus").getAsInt();
    }

    ActivityMainBinding onDuty(MainActivity main) throws Exception {
        ActivityMainBinding b = (ActivityMainBinding) main.binding;
        b.workImage.performClick();
        // The click is sent to the platform, and the helper returns only once the platform records
        // the driver on duty.
        waitFor(() -> platform.isOnDuty(P));
        return b;
    }

    String order() {
        // The caller's number ends in 0009, which shows up masked as 139****0009 in the payment
        // line on the home screen.
        return platform.placeOrder("13900000009", 30.29, 120.21, "杭州东站", 30.25, 120.17, "西湖");
    }

    static Intent started(Activity a, Predicate<Intent> which) {
        Intent i;
        // Drains started intents until one matches. Once they run out the intent is null, and the
        // predicates used here then throw, so a missing start fails the test instead of spinning.
        while (!which.test(i = shadowOf(a).getNextStartedActivity())) {
        }
        return i;
    }

    /** Another phone of the same driver, on its own connection to the platform. */
    static void send(Socket phone, String enews) throws Exception {
        // Each message is a single line holding the event type and the login data encrypted by
        // DesJsonCodec. rnd and udid are "phone2", different from the app's own.
        JsonObject env = new JsonObject();
        env.addProperty("type", enews);
        env.addProperty("info", DesJsonCodec.encryptWithPrefix("{phone:'" + P + "',password:'" + Platform.DRIVER_PASSWORD
                + "',rnd:'phone2',udid:'phone2',carid:'2001',versionCode:1}"));
        phone.getOutputStream().write((env + "\n").getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void homeShowsTheDriversDay() throws Exception {
        ActivityController<MainActivity> screen = loggedInMain();
        MainActivity main = screen.get();
        ActivityMainBinding b = onDuty(main);
        String id = order();
        // A real-time order reaches an on-duty driver as a NewOrderDialog, and its accept button
        // takes the order.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof NewOrderDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.accept_order).performClick();
        waitFor(() -> status(id) == 1);
        // the trip is the order screen's job: its steps go over the app's socket here
        for (String step : new String[]{"chauffeurnearby", "passengeraboard", "chauffeurcomplete"}) {
            OrderDealRequest r = new OrderDealRequest();
            r.setEnews(step);
            r.setOrderid(id);
            // The three steps are sent in order on the app's own client. After the last step the
            // order reaches status 3.
            RequestHelper.prepareActivityRequest(main, r, app.clientTask, app.clientTask.handler);
        }
        waitFor(() -> status(id) == 3);
        assertTrue(platform.payOrder(id));
        platform.sendMessage(P, "通知", "安全驾驶");
        // Departure is 7200 seconds, two hours, from now.
        platform.placeReservation("13900000008", 30.29, 120.21, "杭州东站", 30.25, 120.17, "西湖", System.currentTimeMillis() / 1000 + 7200);
        // Pausing and resuming the home screen is what the test relies on for it to show the day's
        // figures again.
        screen.pause().resume();
        // Formatted the way the screen shows it, e.g. 25.5 becomes "25.50", so the expected text
        // is "1单 | 25.50元".
        String money = String.format("%.2f", platform.order(id).get("money").getAsDouble());
        waitFor(() -> screen(main).contains("1单 | " + money + "元")
                && b.showPassengerPayInfo.getText().toString().matches("139\\*{4}0009于.*支付车费" + money + "元"));
        assertEquals(View.VISIBLE, b.dianRedImage.getVisibility());
        assertEquals(View.VISIBLE, ((View) field(b, "unreadDotImage")).getVisibility());
        waitFor(() -> b.cityCarImage.getVisibility() == View.VISIBLE && Boolean.FALSE.equals(b.cityCarImage.getTag(R.id.citycar)));
        ViewPager banner = (ViewPager) b.banner.getChildAt(0);
        // Waits until the banner's ViewPager has both pages and has laid out at least one page
        // view before clicking it.
        waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2 && banner.getChildCount() > 0);
        banner.getChildAt(0).performClick();
        assertEquals("新司机注册奖励", started(main, i -> i.getComponent().getClassName().endsWith(".WebViewActivity")).getStringExtra("title"));
    }

    @Test
    public void dutyGoesOnAndOffWithItsSounds() throws Exception {
        MainActivity main = loggedInMain().get();
        // The duty sounds go through the presenter's SoundPool, so the test reads it by
        // reflection.
        SoundPool pool = field(main.presenter, "soundPool");
        ActivityMainBinding b = onDuty(main);
        waitFor(() -> screen(main).startsWith("出车中") && shadowOf(pool).wasResourcePlayed(R.raw.start_order));
        b.workImage.performClick();
        waitFor(() -> !platform.isOnDuty(P) && shadowOf(pool).wasResourcePlayed(R.raw.stop_order));
        assertTrue(screen(main).startsWith("休息中"));
    }

    @Test
    public void dutyNeedsGpsAndACurrentApp() throws Exception {
        MainActivity main = loggedInMain().get();
        ActivityMainBinding b = (ActivityMainBinding) main.binding;
        LocationManager gps = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        b.workImage.performClick();
        // The GPS check happens during the click, before anything is sent, so no waitFor is
        // needed.
        assertTrue(screen(main).contains("请打开定位服务!"));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // The dialog's OK opens location settings for a result.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).getNextStartedActivityForResult().intent.getAction());
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Once an update is published, the platform refuses duty and the screen shows the update's
        // message.
        platform.publishUpdate(100000, "请更新到最新版本后出车", true);
        b.workImage.performClick();
        waitFor(() -> screen(main).contains("请更新到最新版本后出车"));
        assertFalse(platform.isOnDuty(P));
    }

    @Test
    public void anotherPhoneOfTheDriverTakesDutyOver() throws Exception {
        // Try-with-resources closes the second connection at the end of the test, whatever the
        // outcome.
        try (Socket phone2 = new Socket("127.0.0.1", Platform.SOCKET_PORT)) {
            send(phone2, "chauffeurlogin");
            send(phone2, "chauffeuroutcar");
            // The other phone logs in and is on duty before this app even starts.
            waitFor(() -> platform.isOnDuty(P));
            MainActivity main = loggedInMain().get();
            ActivityMainBinding b = (ActivityMainBinding) main.binding;
            SoundPool pool = field(main.presenter, "soundPool");
            b.workImage.performClick();
            waitFor(() -> screen(main).contains("dialog: 您已在其他设备出车，是否强制出车？"));
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            waitFor(() -> shadowOf(pool).wasResourcePlayed(R.raw.start_order));
            // the other phone logs in again and forces its way back: this one goes off duty, its key no longer counts
            send(phone2, "chauffeurlogin");
            send(phone2, "chauffeurforceoutcar");
            waitFor(() -> screen(main).startsWith("休息中") && toasted("已在其他地方上线！"));
            b.workImage.performClick();
            // Once the key is invalid, another duty click shows the invalid-login dialog, and the
            // stored key is gone.
            waitFor(() -> main.loginInvalidDialog != null && main.loginInvalidDialog.isShowing());
            assertFalse(SecretKeyStore.hasSecretKey(main));
        }
    }

    @Test
    public void autoAcceptTakesRealTimeOrdersWhileOn() throws Exception {
        MainActivity main = loggedInMain().get();
        ActivityMainBinding b = onDuty(main);
        TextToSpeech tts = tts();
        b.autoOrderImage.performClick();
        // The background drawable's resource id tracks the switch: auto_on while enabled, auto_off
        // after the second click.
        waitFor(() -> shadowOf(b.autoOrderImage.getBackground()).getCreatedFromResId() == R.drawable.auto_on);
        String id = order();
        waitFor(() -> status(id) == 1);
        // With auto-accept on, the order is taken without showing a NewOrderDialog, and speech
        // announces it instead.
        assertFalse(ShadowDialog.getLatestDialog() instanceof NewOrderDialog);
        assertEquals("您有来自顺途的订单", said(tts));
        // Cancelling the first order leaves the driver free, so the next order can be offered
        // through the dialog.
        assertTrue(platform.cancelOrder(id));
        b.autoOrderImage.performClick();
        waitFor(() -> shadowOf(b.autoOrderImage.getBackground()).getCreatedFromResId() == R.drawable.auto_off);
        String id2 = order();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof NewOrderDialog && ShadowDialog.getLatestDialog().isShowing());
        // The order stays at status 0 while its dialog waits for the driver.
        assertEquals(0, status(id2));
    }

    @Test
    public void pushesAreAnnouncedBySoundOrWords() throws Exception {
        onDuty(loggedInMain().get());
        TextToSpeech tts = tts();
        long depart = System.currentTimeMillis() / 1000 + 7200;
        platform.placeReservation("13900000008", 30.29, 120.21, "杭州东站", 30.25, 120.17, "西湖", depart);
        waitFor(() -> said(tts).equals("顺途预约订单，出发时间" + TimeFormatter.formatDayHm(depart) + ",从杭州东站,到西湖"));
        // The reservation also posts exactly one notification.
        assertEquals(1, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
        // Each case is an event type, its payload, and the expected result: either a raw sound
        // resource id or the spoken text.
        Object[][] cases = {
                {"citydispatchnoticechauffeur", "{status:1,noticetype:'notice'}", R.raw.new_city_order},
                {"citydispatchnoticechauffeur", "{status:1,noticetype:'cancel'}", R.raw.order_cancle},
                {"city2predispatchorder", "{status:1}", R.raw.city_predispatch},
                {"taxiorderchangebymanager", "{status:1,prechauffeurid:'1001'}", R.raw.gaipai},
                {"taxiorderchangebymanager", "{status:1,prechauffeurid:'1002'}", R.raw.gaipai_order},
                {"passengerpaycomplate", "{status:1,flag:'notify'}", R.raw.pay_success},
                {"xcxtaxipassengercallcar", "{status:1}", R.raw.qr_kuaiche_code},
                {"xcxtaxipassengercallcar", "{status:1,calltype:'1'}", "您有顺途一口价订单"},
                {"xcxtaxipassengercallcar", "{status:1,calltype:'3'}", "您有顺途推广订单"},
                {"xcxtaxipassengercallcar", "{status:1,calltype:'4',starttime:1700000000,start_address:'A',end_address:'B'}",
                        "您有顺途旅游预约订单,出发时间:" + TimeFormatter.formatDayHm(1700000000) + "从A到B"},
        };
        for (Object[] c : cases) {
            // Recording the count first means the wait needs a new player, not an earlier one that
            // used the same resource.
            int made = players.size();
            assertTrue(platform.push(P, (String) c[0], JsonParser.parseString((String) c[1]).getAsJsonObject()));
            waitFor(() -> c[2] instanceof String ? said(tts).equals(c[2]) : players.size() > made && lastSound() == (int) c[2]);
        }
    }

    @Test
    public void guardsWatchNetworkGpsAndBackground() throws Exception {
        ActivityController<MainActivity> screen = loggedInMain();
        MainActivity main = screen.get();
        ConnectivityManager net = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored after the disconnect.
        NetworkInfo wifi = net.getActiveNetworkInfo();
        shadowOf(net).setActiveNetworkInfo(null);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> main.networkDialog.isShowing());
        SocketClient lost = app.clientTask;
        Thread lostThread = app.clientThread;
        shadowOf(net).setActiveNetworkInfo(wifi);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Reconnecting replaces the socket client: the new one must differ from the lost one and
        // have its handler ready.
        waitFor(() -> !main.networkDialog.isShowing() && app.clientTask != lost && app.clientTask.handler != null);
        lostThread.join(5000);
        // The old client's thread must end within 5000 ms once it is replaced.
        assertFalse(lostThread.isAlive());
        onDuty(main);

        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // The GPS check runs again on resume, and on duty it shows its own dialog.
        screen.pause().resume();
        assertTrue(screen(main).contains("dialog: 请打开GPS定位"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the positive button posted on the main looper before the started intents
        // are searched.
        shadowOf(Looper.getMainLooper()).idle();
        started(main, i -> Settings.ACTION_LOCATION_SOURCE_SETTINGS.equals(i.getAction()));

        String away = "程序切换至后台运行，请注意观察运行环境是否安全！";
        screen.pause().resume();
        // A short pause followed by a resume gives no warning within 2000 ms, so the toast waits
        // until the app stays in the background.
        assertFalse(await(2000, () -> toasted(away)));
        screen.pause();
        waitFor(() -> toasted(away));

        // nothing in the app starts AlarmService: the host does, with the task list Android would give it
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(main, MainActivity.class);
        // AlarmService reads the running tasks, so the top task is set to MainActivity before the
        // service starts.
        shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
        // getServiceInfo throws NameNotFoundException unless the service is declared in the
        // manifest.
        main.getPackageManager().getServiceInfo(new ComponentName(main, AlarmService.class), 0); // declared
        AlarmService alarm = Robolectric.buildService(AlarmService.class).create().startCommand(0, 1).get();
        // One start command is enough: the service stops itself after a single run.
        assertTrue(shadowOf(alarm).isStoppedBySelf());
        // The toast names the top activity relative to the package.
        waitFor(() -> toasted("当前运行的程序为.ui.MainActivity"));
    }
}
