/*
 * Plays the server side of App's socket. Each test first accepts the connection App opened, then
 * either writes a push line to it or reads what the app wrote. Push lines are JSON objects whose
 * info field is encrypted with DesJsonCodec, and the tests idle the main looper until the effect
 * shows. The shared static ServerSocket is closed by one test and reopened in that test's finally
 * block, so later tests still find a listener.
 */
package com.torsaza.driver.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;
import com.torsaza.driver.api.DesJsonCodec;
import com.torsaza.driver.api.RequestHelper;
import com.torsaza.driver.api.SecretKeyStore;
import com.torsaza.driver.entity.Base;
import com.torsaza.driver.entity.request.RequestBase;
import com.torsaza.driver.entity.response.DriverInfo;
import com.torsaza.driver.presenter.BasePresenter;
import com.torsaza.driver.ui.BaseActivity;
import com.torsaza.driver.ui.LoginActivity;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The socket path of App + BaseActivity against a local server on 127.0.0.1:2120 (the socket host is pointed at
 * loopback by the test JVM's hosts setting). Each test's App connects once at start; the test accepts that connection.
 */
@RunWith(RobolectricTestRunner.class)
public class AppSocketTest {

    /**
     * Shared by all tests in the class. reconnectingWithTheServerDownSaysSo closes it and then
     * replaces it through listen().
     */
    private static ServerSocket server;

    /**
     * Records every packet that BasePresenter routes to onReceive, so a test can check which push
     * arrived.
     */
    public static class ProbePresenter extends BasePresenter<ProbeActivity> {
        final List<Base> received = new ArrayList<>();
        public ProbePresenter(ProbeActivity activity) { super(activity); }
        @Override public void onReceive(Base packet) { received.add(packet); }
        @Override public void onStop() { }
    }

    /**
     * A minimal concrete BaseActivity with a platform layout and no view setup, so only
     * BaseActivity's socket and dialog behaviour is exercised.
     */
    public static class ProbeActivity extends BaseActivity<ViewDataBinding, ProbePresenter> {
        @Override public int getLayoutId() { return android.R.layout.simple_list_item_1; }
        @Override public void initViews(Bundle savedInstanceState) { }
        @Override public ProbePresenter createPresenter() { return new ProbePresenter(this); }
    }

    @BeforeClass
    public static void listen() throws Exception {
        // Uses a backlog of 50 on loopback. The 10 s accept timeout makes a test fail with an
        // exception instead of hanging if App never connects.
        server = new ServerSocket(2120, 50, InetAddress.getByName("127.0.0.1"));
        server.setSoTimeout(10000);
    }

    @AfterClass
    public static void close() throws Exception {
        server.close();
    }

    private static App app() {
        return (App) RuntimeEnvironment.getApplication();
    }

    /**
     * Writes one newline-terminated JSON object {type, info}, with the info JSON encrypted by
     * encryptWithPrefix.
     */
    private static void push(Socket peer, String type, String infoJson) throws Exception {
        Map<String, String> line = new HashMap<>();
        line.put("type", type);
        line.put("info", DesJsonCodec.encryptWithPrefix(infoJson));
        peer.getOutputStream().write((new Gson().toJson(line) + "\n").getBytes("utf-8"));
    }

    /**
     * Reads and then saves the app's secret key, so a stored key exists that an invalid-key push
     * can be seen to remove through hasSecretKey.
     */
    private static void storeKey() {
        SecretKeyStore.getSecretKey(app());
        SecretKeyStore.saveSecretKey(app());
    }

    @Test
    public void invalidKeyPushReachesPresenterAndAsksForLogin() throws Exception {
        // The connection is accepted before the activity is set up because it is the one App made
        // at start.
        Socket peer = server.accept();
        storeKey();
        ProbeActivity activity = Robolectric.setupActivity(ProbeActivity.class);
        push(peer, "chauffeurinfo", "{\"status\":-2,\"msg\":\"x\"}");
        // Polls up to 500 times, 10 ms apart (about 5 s). Each round idles the main looper so that
        // work posted there can run.
        for (int i = 0; i < 500 && activity.presenter.received.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("chauffeurinfo", activity.presenter.received.get(0).getType());
        // A push with status -2 clears the stored key and, on an ordinary activity, also shows
        // loginInvalidDialog.
        assertFalse(SecretKeyStore.hasSecretKey(app()));
        assertTrue(activity.loginInvalidDialog.isShowing());
    }

    @Test
    public void invalidKeyOnLoginScreenShowsNoDialog() throws Exception {
        Socket peer = server.accept();
        storeKey();
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        push(peer, "chauffeurinfo", "{\"status\":-2,\"msg\":\"x\"}");
        for (int i = 0; i < 500 && SecretKeyStore.hasSecretKey(app()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(SecretKeyStore.hasSecretKey(app()));
        // On LoginActivity the key is still cleared, but the dialog field stays null.
        assertNull(activity.loginInvalidDialog);
    }

    @Test
    public void reconnectingWithTheServerDownSaysSo() throws Exception {
        // Takes the startup connection and then closes the listener, so the reconnect triggered by
        // the connectivity broadcast finds no server.
        server.accept();
        server.close();
        try {
            ProbeActivity activity = Robolectric.setupActivity(ProbeActivity.class);
            activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            for (int i = 0; i < 500 && !ShadowToast.showedToast("网络连接超时！"); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(ShadowToast.showedToast("网络连接超时！"));
        } finally {
            // Reopens port 2120 so the remaining tests can accept again.
            listen();
        }
    }

    @Test
    public void activityRequestIsWrittenAsEnvelopeWithKeyDeviceAndDriver() throws Exception {
        Socket peer = server.accept();
        App app = app();
        // The granted permission and a fixed device id give the request a known udid to compare
        // with.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
        storeKey();
        DriverInfo driver = new DriverInfo();
        driver.setChauffeurid("77");
        // The final assertion expects chauffeurid 77 to come from this stored driver object.
        app.putObject(driver, "shenche1driver_info1");
        ProbeActivity activity = Robolectric.setupActivity(ProbeActivity.class);
        // Waits for the client task's handler without idling the looper, because the handler
        // appears asynchronously and prepareActivityRequest needs it.
        for (int i = 0; i < 500 && app.clientTask.handler == null; i++) {
            Thread.sleep(10);
        }
        RequestHelper.prepareActivityRequest(activity, new RequestBase("chauffeurqueryorder"), app.clientTask, app.clientTask.handler);

        // The 5 s read timeout turns a missing request into a failure instead of a hang.
        peer.setSoTimeout(5000);
        InputStream in = peer.getInputStream();
        StringBuilder text = new StringBuilder();
        // Appends one byte at a time as a char until the text ends in '}', which captures the
        // first object the app wrote.
        while (text.length() == 0 || text.charAt(text.length() - 1) != '}') {
            text.append((char) in.read());
        }
        Base envelope = new Gson().fromJson(text.toString(), Base.class);
        assertEquals("chauffeurqueryorder", envelope.getType());
        RequestBase sent = DesJsonCodec.fromEncryptedJson(envelope.getInfo(), RequestBase.class);
        // After decryption, rnd must equal the stored secret key, udid the device id and
        // chauffeurid the stored driver's id.
        assertEquals(SecretKeyStore.getSecretKey(app), sent.getRnd());
        assertEquals("860000000000001", sent.getUdid());
        assertEquals("77", sent.getChauffeurid());
    }
}
