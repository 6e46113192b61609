/*
 * Drives the withdrawal screen. Each onStart requests the driver record with "chauffeurinfo", and
 * onReceive binds the reply and saves it under the key that other screens read it back with.
 * submitWithdraw checks the entered amount against that record's balance before sending
 * "chauffeurwithdrawals", whose reply is shown as a toast. The remaining methods open the wallet,
 * bank-binding, withdrawal rule and withdrawal record screens, and slide the withdrawal sheet in
 * and out.
 */
package com.torsaza.driver.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.torsaza.driver.R;
import com.torsaza.driver.api.DesJsonCodec;
import com.torsaza.driver.api.RequestHelper;
import com.torsaza.driver.api.SecretKeyStore;
import com.torsaza.driver.dialog.LoadingDialog;
import com.torsaza.driver.entity.Base;
import com.torsaza.driver.entity.request.RequestBase;
import com.torsaza.driver.entity.request.WithdrawRequest;
import com.torsaza.driver.entity.response.DriverInfo;
import com.torsaza.driver.entity.response.ResponseBase;
import com.torsaza.driver.listener.StateCallback;
import com.torsaza.driver.ui.BindBankActivity;
import com.torsaza.driver.ui.WalletActivity;
import com.torsaza.driver.ui.WebViewActivity;
import com.torsaza.driver.ui.WithdrawActivity;
import com.torsaza.driver.utils.ToastUtils;

import java.net.URLEncoder;

public class WithdrawPresenter extends BasePresenter<WithdrawActivity> {
    private DriverInfo driverInfo;
    private LoadingDialog loadingDialog;

    public WithdrawPresenter(WithdrawActivity activity) {
        super(activity);
        activity.binding.setPresenter(this);
        activity.binding
                .setViewModel(new TitleBarViewModel(activity, "个人信息", null,true, new StateCallback() {
                    @Override
                    public void onAccept() {
                        activity.finish();
                    }
                    @Override
                    public void onReject() {
                        activity.finish();
                    }
                    @Override
                    public void onReset() {}
                }));

        // Starts as a fresh, unfilled object so the layout has something to bind before the first
        // reply; the field stays non-null unless a reply decodes to null.
        driverInfo = new DriverInfo();
        activity.binding.setDriverInfo(driverInfo);
        loadingDialog = new LoadingDialog(activity);
    }


    @Override
    public void onReceive(Base base) {
        try{
            if (base.getInfo() != null){
                if ("chauffeurinfo".equals(base.getType())){
                    loadingDialog.dismiss();
                    // The field is overwritten even when decoding yields null; the check below
                    // then skips binding and saving, and the later null checks in submitWithdraw
                    // and openWithdrawRecords see the null.
                    driverInfo = DesJsonCodec.fromEncryptedJson(base.getInfo(), DriverInfo.class);
                    if (driverInfo!=null){
                        activity.binding.setDriverInfo(driverInfo);
                        // Saved under the key that AcrossCityHistoryDetailPresenter and
                        // TitleBarViewModel load the driver record with.
                        activity.app.putObject(driverInfo, "shenche1driver_info1");
                    }
                }else if ("chauffeurwithdrawals".equals(base.getType())){
                    loadingDialog.dismiss();
                    final ResponseBase response = DesJsonCodec.fromEncryptedJson(base.getInfo(), ResponseBase.class);
                    if (response != null){
                        // The server message is shown as it is, and the balance is not refreshed
                        // here.
                        Toast.makeText(activity, response.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            // Any decoding error in either branch ends here with a generic data-parsing-failed
            // toast.
            ToastUtils.showToast(activity, "数据解析失败,请稍后重试!");
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // The record is requested again every time onStart runs, not only once.
        loadDriverInfo();
    }

    public void openWallet() {
        Intent intent = new Intent(activity, WalletActivity.class);
        activity.startActivity(intent);
    }

    public void openBindBank() {
        Intent intent = new Intent(activity, BindBankActivity.class);
        activity.startActivity(intent);
    }

    // Accounts longer than 10 characters keep only their first and last four characters visible
    public String maskAccount(String account) {
        // Null or empty input becomes an empty string, so the caller never gets null back.
        if (TextUtils.isEmpty(account)) {
            account = "";
        } else if (account.length() > 10) {
            // A 16-character account such as 1234567890123456 gets 8 bullets and becomes
            // 1234********3456; an 11-character account gets 3 bullets, and one of exactly 10
            // characters is returned unchanged.
            String bullets = "";
            for (int i = 0; i < account.length() - 8; i++)
                bullets += "*";
            account = account.substring(0, 4) + bullets
                    + account.substring(account.length() - 4);
        }
        return account;
    }

    public void openWithdrawRule() {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", "http://www.ride-service.example/web/withdrawalsrule.html");
        intent.putExtra("title", "提现规则");
        activity.startActivity(intent);
    }

    public void openWithdrawRecords() {
        if (driverInfo != null) {
            try {
                final RequestBase requestBase = new RequestBase();
                // The JSON holds the secret key and the chauffeur id; it is encrypted with
                // DesJsonCodec, trimmed and URL-encoded as UTF-8 before it becomes the info query
                // parameter.
                requestBase.setRnd(SecretKeyStore.getSecretKey(activity));
                requestBase.setChauffeurid(driverInfo.getChauffeurid());
                requestBase.setUdid("");
                final Gson gson = new Gson();
                final String jsonStr = gson.toJson(requestBase);
                String encryptedStr = "";
                if (jsonStr != null) {
                    encryptedStr = DesJsonCodec.encryptWithPrefix(jsonStr);
                }
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("url", "https://www.ride-service.example/web/withdrawalslist.php?info="
                        + URLEncoder.encode(encryptedStr.trim(), "utf-8"));
                intent.putExtra("title", "提现记录");
                activity.startActivity(intent);
            } catch (Exception e) {
                // Any failure while building or encoding the parameter is printed, and the records
                // page is not opened.
                e.printStackTrace();
            }
        }
    }
    public void showPanel() {
        // The panel and background are shown before the sheet slides in, so the animation plays on
        // a visible view.
        activity.binding.withdrawPanelLayout.setVisibility(View.VISIBLE);
        activity.binding.backgroundImage.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.bottom_in);
        activity.binding.withdrawSheetLayout.startAnimation(animation);
    }

    /**
     * The checks run in order: empty, then not a number, then below 10, then driver info not yet
     * loaded, then above the available balance. Only input that passes all of them is sent.
     */
    public void submitWithdraw(){
        // Built before the checks but only sent by the last branch.
        WithdrawRequest request = new WithdrawRequest();
        request.setEnews("chauffeurwithdrawals");
        if (TextUtils.isEmpty(activity.binding.edtWithdrawMoney.getText().toString().trim())){
            ToastUtils.showToast(activity, "请输入提现金额!");
        }else if (!isValidAmount(activity.binding.edtWithdrawMoney.getText().toString().trim())){
            ToastUtils.showToast(activity, "请输入正确的提现金额!");
        }else if (Double.valueOf(activity.binding.edtWithdrawMoney.getText().toString().trim())<10){
            ToastUtils.showToast(activity, "提现金额不得小于10元!");
        }else if (driverInfo == null || driverInfo.getMoney() == null){
            ToastUtils.showToast(activity, "正在获取账户信息,请稍后再试!");
        }else if (Double.valueOf(activity.binding.edtWithdrawMoney.getText().toString().trim())>(Double.valueOf(driverInfo.getMoney())-driverInfo.getFreezemoney())){
            ToastUtils.showToast(activity, "提现金额不得大于可提现金额!");
        }else {
            request.setWithdrawals(Double.valueOf(activity.binding.edtWithdrawMoney.getText().toString().trim()));
            RequestHelper.prepareRequest(activity, request, activity.app.clientTask, activity.app.clientTask.handler);
            // The sheet hides as soon as the request is handed off, and the result arrives later
            // in onReceive as a toast.
            hidePanel();
        }

    }

    private boolean isValidAmount(String text) {
        // Any text that Double.valueOf accepts counts as a number; the value itself is discarded
        // and parsed again by the caller.
        try {
            Double.valueOf(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public void onDismiss() {

    }


    public void hidePanel() {
        Animation mAnimation = AnimationUtils.loadAnimation(activity, R.anim.bottom_out);
        mAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The views are hidden only once the slide-out ends, so the sheet stays visible
                // while it animates away.
                activity.binding.backgroundImage.setVisibility(View.GONE);
                activity.binding.withdrawPanelLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        activity.binding.withdrawSheetLayout.startAnimation(mAnimation);
    }



    private void loadDriverInfo() {
        // The dialog is dismissed by onReceive when the "chauffeurinfo" reply arrives.
        loadingDialog.show();
        RequestBase request = new RequestBase();
        request.setEnews("chauffeurinfo");
        RequestHelper.prepareRequest(activity, request, activity.app.clientTask, activity.app.clientTask.handler);
    }

    @Override
    public void onStop() {
    }
}
