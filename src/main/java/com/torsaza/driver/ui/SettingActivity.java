/*
 * Screen for R.layout.activity_setting. createPresenter returns a new SettingPresenter built for
 * this activity by registerDownloadReceiver; initViews leaves the views as inflated.
 */
package com.torsaza.driver.ui;

import android.os.Bundle;

import com.torsaza.driver.R;
import com.torsaza.driver.binding.SettingActivityBinding;
import com.torsaza.driver.presenter.SettingPresenter;

public class SettingActivity extends BaseActivity<SettingActivityBinding, SettingPresenter> {

    @Override
    public SettingPresenter createPresenter() {
        return registerDownloadReceiver();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
    }

    public SettingPresenter registerDownloadReceiver() {
        return new SettingPresenter(this);
    }
}
