package com.torsaza.driver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsaza.driver.api.SocketClient;
import com.torsaza.driver.base.App;
import com.torsaza.driver.ui.LoginActivity;
import com.torsaza.driver.ui.MainActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stub.platform.Platform;

/**
 * Base of the job tests: a fresh Platform for each test (started inside the Robolectric sandbox, so it reads the DES key
 * through the same native library as the app), the App's socket on it, waiting for replies, and the UI login.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

    protected Platform platform;
    protected App app;

    @Before
    public void startPlatform() throws Exception {
        platform = new Platform().start();
        app = (App) RuntimeEnvironment.getApplication();
        // App.onCreate connected before the platform listened; once that try has failed, the socket comes up again
        // as BaseActivity's receiver brings it up when the network comes back.
        while (app.clientTask.handler == null && app.clientThread.isAlive()) {
            Thread.sleep(10);
        }
        if (app.clientTask.handler == null) {
            app.clientTask = new SocketClient(app.handler);
            app.clientThread = new Thread(app.clientTask);
            app.clientThread.start();
        }
        waitFor(() -> app.clientTask.handler != null);
    }

    @After
    public void stopPlatform() {
        platform.stop();
    }

    /** Runs the main looper in step with real time (socket replies, delayed posts) until done holds or ms pass. */
    public static boolean await(long ms, BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + ms; !done.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return true;
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        assertTrue("timed out", await(15000, done));
    }

    /** The first visible TextView (or EditText) under view whose text or hint is text. */
    public static TextView view(View view, String text) {
        if (view.isShown() && view instanceof TextView && (text.equals(((TextView) view).getText().toString())
                || text.equals(String.valueOf(((TextView) view).getHint())))) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = view(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static TextView view(Activity activity, String text) {
        return view(activity.getWindow().getDecorView(), text);
    }

    /** The visible texts under view, joined by " | ". */
    public static String texts(View view) {
        if (!view.isShown()) {
            return "";
        }
        if (view instanceof TextView) {
            TextView t = (TextView) view;
            CharSequence shown = t.getTransformationMethod() == null ? t.getText()
                    : t.getTransformationMethod().getTransformation(t.getText(), t);
            return shown.length() > 0 ? shown + " | " : "";
        }
        StringBuilder s = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            s.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return s.toString();
    }

    /** What the activity shows: its visible texts and those of the dialog shown last, if it still shows. */
    public static String screen(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return texts(activity.getWindow().getDecorView())
                + (dialog != null && dialog.isShowing() ? "\n  dialog: " + texts(dialog.getWindow().getDecorView()) : "");
    }

    /**
     * Logs in as a driver does on start: the platform refuses Main's requests (no login yet), Main shows the
     * login-invalid dialog, 确定 opens LoginActivity; types phone and password, taps 登录 and waits for the reply.
     * Main comes back to the front when the login screen closes.
     */
    public static LoginActivity login(ActivityController<MainActivity> main, String phone, String password)
            throws InterruptedException {
        waitFor(() -> main.get().loginInvalidDialog != null && main.get().loginInvalidDialog.isShowing());
        main.get().loginInvalidDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        main.pause().stop();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        view(login, "请输入手机号").setText(phone);
        view(login, "请输入密码").setText(password);
        view(login, "登录").performClick();
        if (await(5000, login::isFinishing)) {
            main.restart().resume();
        }
        return login;
    }

    /** Opens MainActivity and logs the seed driver in. */
    public ActivityController<MainActivity> loggedInMain() throws InterruptedException {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(login(main, Platform.DRIVER_PHONE, Platform.DRIVER_PASSWORD).isFinishing());
        return main;
    }
}
