/*
 * Drives the password-recovery screen. It validates the phone, new password and SMS code held in
 * one bound request object, then sends either an SMS-code request or a reset request through
 * RequestHelper. onReceive handles both replies by matching the response type. A successful SMS
 * reply starts a 60-second countdown on a Handler that relabels and disables the send-code view.
 * onStop removes the pending tick and onStart reposts it, so the countdown pauses while the screen
 * is stopped and resumes afterwards.
 */
package com.torsaza.driver.presenter;

import android.os.Handler;
import android.widget.Toast;

import com.torsaza.driver.api.DesJsonCodec;
import com.torsaza.driver.api.RequestHelper;
import com.torsaza.driver.api.SecretKeyStore;
import com.torsaza.driver.entity.Base;
import com.torsaza.driver.entity.request.ForgetPasswordRequest;
import com.torsaza.driver.entity.request.SendMsgRequest;
import com.torsaza.driver.entity.response.ResponseBase;
import com.torsaza.driver.listener.StateCallback;
import com.torsaza.driver.ui.ForgetpasswordActivity;

public class ForgetPasswordPresenter extends BasePresenter<ForgetpasswordActivity> {
    /**
     * Shared by the layout binding and both send methods; the phone, password and code from the
     * form are read from this object when a request is built.
     */
    private ForgetPasswordRequest request ;
    private Handler handler = new Handler();
    private Runnable countdownTask;
    /**
     * Remaining seconds; it drops to -1 when the countdown ends, which is how onStart tells a
     * finished countdown from a paused one.
     */
    private int countdownSeconds = 60;

    public ForgetPasswordPresenter(final ForgetpasswordActivity activity) {
        super(activity);
        request = new ForgetPasswordRequest();
        activity.binding.setRequest(request);
        activity.binding.setToolbarViewModel(new TitleBarViewModel(activity, "找回密码", null, false, new StateCallback() {
            @Override
            public void onAccept() {
                activity.finish();
            }

            @Override
            public void onReset() {

            }

            @Override
            public void onReject() {
                activity.finish();
            }
        }));
        activity.binding.setForgetPasswordPresenter(this);
    }

    @Override
    public void onStart() {
        // Only a countdown that has started and not yet run past zero is resumed; removing the
        // callback first keeps a second tick chain from being posted.
        if(countdownTask != null && countdownSeconds >= 0){
            handler.removeCallbacks(countdownTask);
            handler.postDelayed(countdownTask, 1000);
        }
    }

    @Override
    public void onReceive(Base response) {
        String info = response.getInfo();
        try {
            // A null info payload is skipped entirely, so the loading dialog opened by the request
            // stays on screen.
            if(info != null){
                ResponseBase parsed = DesJsonCodec.fromEncryptedJson(response.getInfo(), ResponseBase.class);
                if(parsed != null){
                    if("sendMsg".equals(response.getType())){
                        // The loading dialog is closed here for the SMS response.
                        activity.loadingDialog.dismiss();
                        if(parsed.getStatus() == 1){
                            startCountdown();
                        }
                    } else if("chauffeurforgetpwd".equals(response.getType())){
                        activity.loadingDialog.dismiss();
                        if(parsed.getStatus() == 1){
                            activity.finish();
                        }
                    }
                    // Shown for every decoded response, whichever type it has and whether or not
                    // the status is 1.
                    Toast.makeText(activity, parsed.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

        } catch (Exception e){
            e.printStackTrace();
            // Any decode or UI failure closes the dialog and shows a fixed parse-failure message
            // instead of the server text.
            activity.loadingDialog.dismiss();
            Toast.makeText(activity, "数据解析失败", Toast.LENGTH_SHORT).show();
        }
    }

    public void sendSmsCode(){
        SendMsgRequest smsRequest = new SendMsgRequest();
        smsRequest.setEnews("sendMsg");
        smsRequest.setMsgtype(1);
        smsRequest.setRnd(SecretKeyStore.getSecretKey(activity));
        // The phone check runs after the request is filled in, so a blank number returns without
        // showing the dialog or sending anything.
        if(request.getPhone() == null || "".equals(request.getPhone())){
            Toast.makeText(activity, "请输入手机号码", Toast.LENGTH_SHORT).show();
            return;
        }

        smsRequest.setPhone(request.getPhone());
        activity.loadingDialog.show();
        RequestHelper.prepareRequest(activity, smsRequest, activity.app.clientTask, activity.app.clientTask.handler);
    }

    public void resetPassword(){
        // Fields are checked in the order phone, new password, code, and only the first missing
        // one is reported.
        if(request.getPhone() == null || "".equals(request.getPhone())){
            Toast.makeText(activity, "请输入手机号码", Toast.LENGTH_SHORT).show();
            return;
        }
        if(request.getPassword() == null || "".equals(request.getPassword())){
            Toast.makeText(activity, "请输入新密码", Toast.LENGTH_SHORT).show();
            return;
        }

        if(request.getPhonecode() == null || "".equals(request.getPhonecode())){
            Toast.makeText(activity, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }

        // The enews value set here is the type onReceive later matches to close the dialog and, on
        // status 1, finish the screen.
        request.setEnews("chauffeurforgetpwd");
        request.setRnd(SecretKeyStore.getSecretKey(activity));
        activity.loadingDialog.show();
        RequestHelper.prepareRequest(activity, request, activity.app.clientTask, activity.app.clientTask.handler);
    }

    // At least 8 characters, containing upper- and lowercase letters, a digit and a symbol
    public static final String PASSWORD_PATTERN = "^(?![A-Za-z0-9]+$)(?![a-z0-9\\W]+$)(?![A-Za-z\\W]+$)(?![A-Z0-9\\W]+$)[a-zA-Z0-9\\W]{8,}$";

    private void startCountdown(){
        countdownSeconds = 60;
        countdownTask = new Runnable() {
            @Override
            public void run() {
                // Worked example: the first tick, one second after start, shows 59; the sixtieth
                // shows 0; the sixty-first makes the count -1, restores the label, re-enables the
                // view and posts nothing more.
                countdownSeconds--;
                if(countdownSeconds < 0){
                    activity.binding.sendCodeText.setText("发送验证码");
                    activity.binding.sendCodeText.setEnabled(true);
                    handler.removeCallbacks(countdownTask);
                } else {
                    activity.binding.sendCodeText.setText(countdownSeconds + "s后重试");
                    activity.binding.sendCodeText.setEnabled(false);
                    handler.postDelayed(countdownTask, 1000);
                }
            }
        };

        handler.postDelayed(countdownTask, 1000);
    }

    @Override
    public void onStop() {
        // Removes the pending tick so the view isn't updated while stopped; countdownSeconds keeps
        // its value for onStart to resume from.
        handler.removeCallbacks(countdownTask);
    }
}
