package com.torsaza.driver;

import com.torsaza.driver.ui.LoginActivity;
import com.torsaza.driver.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (README "## Start"): the app against the platform replacement, printing what its screens show.
 * Not a test (surefire's default includes skip the name); -Dlogin=phone:password also logs in through the login screen.
 */
public class StartApp extends JobTest {

    @Test
    public void start() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        await(3000, () -> false);
        System.out.println("MainActivity: " + screen(main.get()));
        String login = System.getProperty("login");
        if (login != null) {
            LoginActivity screen = login(main, login.split(":")[0], login.split(":")[1]);
            System.out.println("LoginActivity: " + screen(screen) + "\n  toast: " + ShadowToast.getTextOfLatestToast());
            await(3000, () -> false);
            System.out.println("MainActivity: " + screen(main.get()));
        }
    }
}
