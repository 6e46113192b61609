/*
 * Backs the login screen. login validates the bound phone and password and sends a login request,
 * and onReceive decodes the matching reply. On status 1 it stores the driver info, saves the
 * secret key and closes the screen. The two other public methods only open the driver-join page
 * and the password-recovery page.
 */
package com.torsaza.driver.presenter;

import android.content.Intent;
import android.widget.Toast;

import com.torsaza.driver.api.DesJsonCodec;
import com.torsaza.driver.api.RequestHelper;
import com.torsaza.driver.api.SecretKeyStore;
import com.torsaza.driver.entity.Base;
import com.torsaza.driver.entity.request.LoginRequest;
import com.torsaza.driver.entity.response.DriverInfo;
import com.torsaza.driver.ui.DriverJoinActivity;
import com.torsaza.driver.ui.ForgetpasswordActivity;
import com.torsaza.driver.ui.LoginActivity;

public class LoginPresenter extends BasePresenter<LoginActivity> {

    private LoginRequest request;

    public LoginPresenter(LoginActivity activity){
        super(activity);
        request = new LoginRequest();
        // The form binds to this request, so login reads whatever the fields have written into it.
        activity.binding.setLoginRequest(request);
        activity.binding.setLoginHandler(this);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onReceive(Base response) {
        try {
            if ("chauffeurlogin".equals(response.getType())) {
                // The dialog is dismissed before decoding, so it is already closed if decoding
                // throws.
                activity.loadingDialog.dismiss();
                DriverInfo info = DesJsonCodec.fromEncryptedJson(response.getInfo(), DriverInfo.class);
                if (info != null) {
                    if (info.getStatus() == 1) {
                        LoginActivity.isActive = false;
                        // The driver info is kept on the application object under a fixed key, and
                        // the secret key is saved before the activity finishes.
                        activity.app.putObject(info, "shenche1driver_info1");
                        SecretKeyStore.saveSecretKey(activity);
                        activity.finish();
                    }
                    Toast.makeText(activity, info.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e){
            e.printStackTrace();
            Toast.makeText(activity, "登录失败", Toast.LENGTH_SHORT).show();
        }
    }

    // At least 8 characters, containing upper- and lowercase letters, a digit and a symbol
    public static final String PASSWORD_PATTERN = "^(?![A-Za-z0-9]+$)(?![a-z0-9\\W]+$)(?![A-Za-z\\W]+$)(?![A-Z0-9\\W]+$)[a-zA-Z0-9\\W]{8,}$";

    public void login() {
        // Because "".equals(null) is false, a null phone still reaches the null test and gets the
        // same message.
        if ("".equals(request.getPhone()) || request.getPhone() == null) {
            Toast.makeText(activity, "电话号码不能为空", Toast.LENGTH_SHORT).show();
        } else if ("".equals(request.getPassword()) || request.getPassword() == null) {
            Toast.makeText(activity, "密码不能为空", Toast.LENGTH_SHORT).show();
        } else {
            activity.loadingDialog.showWithMessage("登录中");
            request.setEnews("chauffeurlogin");
            RequestHelper.prepareRequest(activity, request, activity.app.clientTask, activity.app.clientTask.handler);
        }
    }

    public void openJoinPage() {
        Intent intent = new Intent(activity, DriverJoinActivity.class);
        // DriverJoinActivity receives the page address and the title as the url and title extras.
        intent.putExtra("url", "http://wx.driverapp.example/weixin/recruitment.php");
        intent.putExtra("title", "司机加盟");
        activity.startActivity(intent);
    }

    public void openForgetPasswordPage() {
        Intent intent = new Intent(activity, ForgetpasswordActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onStop() {
    }
}
