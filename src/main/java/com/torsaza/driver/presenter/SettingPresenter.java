/*
 * Sets up the settings screen: a title bar whose back and close actions both finish the activity,
 * and two public methods that open either the device settings or this app's details page.
 */
package com.torsaza.driver.presenter;

import android.content.Intent;
import android.net.Uri;

import com.torsaza.driver.dialog.LoadingDialog;
import com.torsaza.driver.entity.Base;
import com.torsaza.driver.listener.StateCallback;
import com.torsaza.driver.ui.SettingActivity;

public class SettingPresenter extends BasePresenter<SettingActivity> {
    private LoadingDialog loadingDialog;
    public SettingPresenter(SettingActivity activity) {
        super(activity);
        initTitle();
        // Gives this presenter to the binding, so the layout can bind its clicks to the public
        // methods below.
        activity.binding.setPresenter(this);

    }

    private void  initTitle(){
        loadingDialog = new LoadingDialog(activity);
        activity.binding
                .setWallet(new TitleBarViewModel(activity, "设置", null, false, new StateCallback() {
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
    }



    public void openAppSettings() {
        // The package name is written out rather than read from the context, so it must match the
        // installed application id for the right details page to open.
        Uri packageURI = Uri.parse("package:" + "com.torsaza.driver");
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
        activity.startActivity(intent);
    }

    public void openSystemSettings() {
        // Opens the device's top-level settings screen, not a screen for this app.
        Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
        activity.startActivity(intent);
    }

    public void onTabChanged(int index){}


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onReceive(Base base) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onStop() {
    }
}
