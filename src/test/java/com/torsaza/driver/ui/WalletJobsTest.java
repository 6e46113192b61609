/*
 * Drives the wallet screens through the UI against the platform: each test logs the seed driver
 * in, opens WithdrawActivity from the profile's 我的钱包 entry, then checks toasts, screen texts and
 * the driver record the platform stores. The shared taps and activity starts come from
 * AccountJobsTest. bindCard and reopen bring the wallet back to the front, and reopen waits for a
 * new DriverInfo before a test reads the screen again.
 */
package com.torsaza.driver.ui;

import static com.torsaza.driver.ui.AccountJobsTest.next;
import static com.torsaza.driver.ui.AccountJobsTest.profile;
import static com.torsaza.driver.ui.AccountJobsTest.start;
import static com.torsaza.driver.ui.AccountJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.example.xrecyclerview.XRecyclerView;
import com.google.gson.JsonObject;
import com.torsaza.driver.JobTest;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stub.platform.Platform;

/** The wallet, withdrawals and the bank card. */
public class WalletJobsTest extends JobTest {

    ActivityController<WithdrawActivity> wallet() throws Exception {
        DriverinfoActivity info = profile(loggedInMain().get());
        tap(info, "我的钱包");
        ActivityController<WithdrawActivity> w = start(info, WithdrawActivity.class);
        // The wallet counts as loaded only once the bound DriverInfo carries a chauffeurid, so
        // later reads see the driver's figures.
        waitFor(() -> w.get().binding.getDriverInfo().getChauffeurid() != null);
        return w;
    }

    /** 银行卡 → number → 提交, back: the toast. */
    static String bindCard(ActivityController<WithdrawActivity> w, String number) throws Exception {
        tap(w.get(), "银行卡");
        ActivityController<BindBankActivity> bank = start(w.get(), BindBankActivity.class);
        // Same readiness wait as the wallet's, for the bank screen's own DriverInfo.
        waitFor(() -> bank.get().binding.getDriverInfo().getChauffeurid() != null);
        view(bank.get(), "请输入银行卡号").setText(number);
        String toast = toast(() -> tap(bank.get(), "提交"));
        // The bank screen is closed fully before the wallet resumes, so the wallet's reload is
        // what shows the new card.
        bank.pause().stop().destroy();
        reopen(w);
        return toast;
    }

    /** Back to the front: it reloads the driver. */
    static void reopen(ActivityController<WithdrawActivity> w) throws Exception {
        // Compared by identity, so any reload counts even when its values are equal; a reload that
        // kept the same object would time out.
        Object before = w.get().binding.getDriverInfo();
        w.pause().stop().restart().resume();
        waitFor(() -> w.get().binding.getDriverInfo() != before);
    }

    /** 提现 → amount → 确认提现: the toast. */
    static String withdraw(WithdrawActivity w, String amount) throws Exception {
        return toast(() -> {
            // The button's label embeds withdrawalstips from the loaded driver, and view matches
            // the whole text, so the label is rebuilt from it.
            tap(w, "提现(" + w.binding.getDriverInfo().getWithdrawalstips() + ")");
            // The amount field is found by its hint.
            view(w, "不少于10元").setText(amount);
            tap(w, "确认提现");
        });
    }

    static String toast(Runnable tap) throws Exception {
        // Clearing the toast record first keeps an earlier step's toast from being returned.
        ShadowToast.reset();
        tap.run();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The page served at the address the web screen loaded. */
    static String page(WebViewActivity web) throws Exception {
        // Robolectric's WebView only records the URL, so the page is fetched with java.net.URL and
        // decoded as UTF-8.
        return new String(new URL(shadowOf(web.binding.webView).getLastLoadedUrl()).openStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    JsonObject me() {
        // The platform's own record, read without going through the app.
        return platform.driverInfo(Platform.DRIVER_PHONE);
    }

    @Test
    public void walletShowsMoneyWithdrawsAndOpensRecordsRuleAndPagedHistory() throws Exception {
        ActivityController<WithdrawActivity> w = wallet();
        // The seed driver starts with 100.00 and nothing frozen.
        assertTrue(screen(w.get()).contains("账户余额(元) | 100.00元 | 冻结金额 | 0.0元 | 剩余金额 | 100.0元 | 银行卡 |"));
        bindCard(w, "6222020200112233445");
        // Ten withdrawals of 10 take the whole 100; each is frozen until settled.
        for (int i = 0; i < 10; i++) {
            assertEquals("提现申请已提交，10.00元将转入尾号3445的银行卡", withdraw(w.get(), "10"));
        }
        assertEquals(100.0, me().get("freezemoney").getAsDouble(), 0);
        reopen(w);
        // After the reload the screen shows all 100 frozen and 0.0 remaining.
        assertTrue(screen(w.get()).contains("100.00元 | 冻结金额 | 100.0元 | 剩余金额 | 0.0元 |"));

        tap(w.get(), "提现记录");
        WebViewActivity records = next(w.get(), WebViewActivity.class);
        assertEquals("提现记录 | ", texts(records.getWindow().getDecorView()));
        assertTrue(shadowOf(records.binding.webView).getLastLoadedUrl().startsWith("https://www.ride-service.example/web/withdrawalslist.php?info="));
        // Pieces minus one counts the occurrences: ten pending 10.00元 rows, one per withdrawal.
        assertEquals(10, page(records).split("<td>10.00元</td><td>处理中</td>").length - 1);
        tap(w.get(), "提现规则");
        assertTrue(page(next(w.get(), WebViewActivity.class)).contains("单次提现金额10.00至5000.00元"));

        platform.settleWithdrawals(Platform.DRIVER_PHONE);
        tap(w.get(), "冻结金额");
        WalletActivity history = next(w.get(), WalletActivity.class);
        XRecyclerView list = history.binding.xrecyclerView;
        // The first page holds ten entries; scrolling to the tenth loads an eleventh.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertTrue(screen(history).startsWith("钱包明细 | 提现到账 | "));
        list.smoothScrollToPosition(9);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        list.scrollToPosition(10);
        waitFor(() -> screen(history).contains("新司机奖励"));
    }

    @Test
    public void bankCardIsBoundToTheDriverAndShownMasked() throws Exception {
        ActivityController<WithdrawActivity> w = wallet();
        // Both bad numbers are refused with different messages and, as the next check shows,
        // neither reaches the platform.
        assertEquals("请填写正确的银行卡卡号", bindCard(w, ""));
        assertEquals("银行卡号格式不正确", bindCard(w, "62220202"));
        assertFalse(me().has("bankaccount"));
        assertEquals("银行卡绑定成功，尾号3445", bindCard(w, "6222020200112233445"));
        // The platform keeps the full number; the screen masks it: 19 digits become the first 4,
        // 11 asterisks and the last 4.
        assertEquals("6222020200112233445", me().get("bankaccount").getAsString());
        assertTrue(screen(w.get()).contains(" | 储蓄卡 | 6222***********3445 | 更换银行卡 |"));
    }

    @Test
    public void withdrawalRunsFromTenToMoneyLessFrozen() throws Exception {
        ActivityController<WithdrawActivity> w = wallet();
        // Without a card every amount is refused first.
        assertEquals("请先绑定银行卡", withdraw(w.get(), "50"));
        bindCard(w, "6222020200112233445");
        assertEquals("请输入提现金额!", withdraw(w.get(), ""));
        assertEquals("请输入正确的提现金额!", withdraw(w.get(), "."));
        assertEquals("提现金额不得小于10元!", withdraw(w.get(), "9.99"));
        assertEquals("提现金额不得大于可提现金额!", withdraw(w.get(), "100.01"));
        // None of the refused amounts froze any money on the platform.
        assertEquals(0.0, me().get("freezemoney").getAsDouble(), 0);
        assertEquals("提现申请已提交，10.00元将转入尾号3445的银行卡", withdraw(w.get(), "10"));
        // the screen still counts the money it loaded: the platform refuses what is now frozen
        assertEquals("可提现余额不足", withdraw(w.get(), "91"));
        reopen(w);
        // After 10 were frozen the reload shows 90 available, so 90.01 is refused and exactly 90
        // goes through.
        assertEquals("提现金额不得大于可提现金额!", withdraw(w.get(), "90.01"));
        assertEquals("提现申请已提交，90.00元将转入尾号3445的银行卡", withdraw(w.get(), "90"));
        reopen(w);
        // With nothing left, the withdraw button is disabled.
        assertFalse(view(w.get(), "提现(" + w.get().binding.getDriverInfo().getWithdrawalstips() + ")").isEnabled());
    }
}
