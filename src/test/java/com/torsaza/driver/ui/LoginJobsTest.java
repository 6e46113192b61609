/*
 * Robolectric tests that drive LoginActivity, ForgetpasswordActivity and DriverJoinActivity. Each
 * test finds views by passing their label or hint to the JobTest helper view(...), clicks them,
 * and checks toasts, whether the activity finishes, and whether a secret key was stored. Checks
 * that depend on the stub platform's reply are polled with waitFor. Local field validation is
 * asserted at once, because its toast appears during the click. next() follows the intent an
 * activity started and builds the target from it, so screens are chained the way the app chains
 * them.
 */
package com.torsaza.driver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.torsaza.driver.JobTest;
import com.torsaza.driver.R;
import com.torsaza.driver.api.SecretKeyStore;
import com.torsaza.driver.dialog.DriverJoinDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stub.platform.Platform;

/** Login refusals (the login itself is LoginJobTest), forgotten password, driver recruitment. */
public class LoginJobsTest extends JobTest {

    /**
     * Consumes the next started intent, so each call needs its own start. If nothing was started,
     * the intent is null and getComponent() throws. After checking the target class, it builds
     * that activity through its full setup with the same intent and extras.
     */
    static <A extends Activity> A next(Activity from, Class<A> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Only the latest toast counts, and when no toast exists the equals check is simply false.
     * Earlier toasts with the same text are not seen.
     */
    static boolean toasted(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPassword() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An empty phone is reported before the password is checked, so the toasts come one field
        // at a time.
        view(login, "登录").performClick();
        assertTrue(toasted("电话号码不能为空"));
        view(login, "请输入手机号").setText(Platform.DRIVER_PHONE);
        view(login, "登录").performClick();
        assertTrue(toasted("密码不能为空"));
        // Both fields are filled, so only the platform can refuse this password; the refusal
        // arrives asynchronously, hence waitFor.
        view(login, "请输入密码").setText("654321");
        view(login, "登录").performClick();
        waitFor(() -> toasted("手机号或密码错误"));
        // A refused login keeps the screen open and stores no secret key.
        assertFalse(login.isFinishing() || SecretKeyStore.hasSecretKey(login));
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = screen.get();
        view(login, "忘记密码?").performClick();
        // Pauses and stops the login screen as the system would when another screen covers it, so
        // the later restart().resume() is a valid lifecycle step.
        screen.pause().stop();
        ForgetpasswordActivity forget = next(login, ForgetpasswordActivity.class);
        view(forget, "请输入手机号").setText(Platform.DRIVER_PHONE);
        view(forget, "获取验证码").performClick();
        // The countdown label replaces "获取验证码" once the code is sent, and the button stays
        // disabled while it counts.
        waitFor(() -> view(forget, "59s后重试") != null && !view(forget, "59s后重试").isEnabled());
        // Upper and lower case, a digit and a symbol, at least 8 long: this meets the rule quoted
        // in the toast of the next test.
        view(forget, "请输入新密码").setText("Taxi#2024");
        // The stub platform reports the code it sent to this phone.
        view(forget, "请输入验证码").setText(platform.smsCode(Platform.DRIVER_PHONE));
        view(forget, "提交").performClick();
        waitFor(forget::isFinishing);
        screen.restart().resume();
        view(login, "请输入手机号").setText(Platform.DRIVER_PHONE);
        view(login, "请输入密码").setText("Taxi#2024");
        view(login, "登录").performClick();
        // Logging in with the new password succeeds, and a successful login finishes the screen.
        waitFor(login::isFinishing);
    }

    @Test
    public void passwordResetRefusesMissingFieldsAWrongCodeAndAWeakPassword() throws Exception {
        ForgetpasswordActivity forget = Robolectric.buildActivity(ForgetpasswordActivity.class).setup().get();
        // Validation order is phone, then new password, then code; getting a code also needs the
        // phone.
        view(forget, "提交").performClick();
        assertTrue(toasted("请输入手机号码"));
        view(forget, "获取验证码").performClick();
        assertTrue(toasted("请输入手机号码"));
        view(forget, "请输入手机号").setText(Platform.DRIVER_PHONE);
        view(forget, "提交").performClick();
        assertTrue(toasted("请输入新密码"));
        // This password has no upper case and no symbol, yet it passes the local checks here. It
        // is refused only at the end, after the code is right.
        view(forget, "请输入新密码").setText("taxi2024");
        view(forget, "提交").performClick();
        assertTrue(toasted("请输入验证码"));
        view(forget, "获取验证码").performClick();
        waitFor(() -> toasted("验证码已发送"));
        String code = platform.smsCode(Platform.DRIVER_PHONE);
        // Picks a code that is certain to differ from the real one: "000001" if the real one is
        // "000000", otherwise "000000".
        view(forget, "请输入验证码").setText(code.equals("000000") ? "000001" : "000000");
        view(forget, "提交").performClick();
        waitFor(() -> toasted("验证码错误"));
        // The loading dialog is dismissed when the code is refused, so the screen is usable for a
        // retry.
        assertFalse(forget.loadingDialog.isShowing());
        view(forget, "请输入验证码").setText(code);
        view(forget, "提交").performClick();
        // The code is checked before the password strength: the wrong code gave a code error even
        // though the password is weak.
        waitFor(() -> toasted("密码至少8位，须含大小写字母、数字和符号"));
        assertFalse(forget.isFinishing());
    }

    @Test
    public void recruitmentPageOpensFromLoginAndFromTheJoinDialog() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        view(login, "司机招募").performClick();
        DriverJoinActivity join = next(login, DriverJoinActivity.class);
        // texts(...) joins the screen's texts with " | "; the title is followed by one empty text.
        assertEquals("司机加盟 | ", texts(join.getWindow().getDecorView()));
        // startsWith allows anything after the page path, such as a query string.
        assertTrue(shadowOf(join.binding.webView).getLastLoadedUrl().startsWith("http://wx.driverapp.example/weixin/recruitment.php"));
        // nothing in the app shows the join dialog (BaseActivity.showLoadingDialog has no caller): the test shows it
        DriverJoinDialog dialog = new DriverJoinDialog(login, R.style.dialog);
        dialog.show();
        // The join button closes the dialog and opens the recruitment page from the login screen's
        // context.
        dialog.findViewById(R.id.bt_join).performClick();
        assertFalse(dialog.isShowing());
        next(login, DriverJoinActivity.class);
    }
}
