package com.torsaza.driver.ui;

import android.os.Bundle;

import com.torsaza.driver.R;
import com.torsaza.driver.binding.DriverInfoBinding;
import com.torsaza.driver.presenter.DriverInfoPresenter;

/**
 * Driver profile and menu. The avatar picker result reaches the presenter through onActivityResult.
 */
public class DriverinfoActivity extends BaseActivity<DriverInfoBinding, DriverInfoPresenter> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_driverinfo;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
    }

    @Override
    public DriverInfoPresenter createPresenter() {
        return new DriverInfoPresenter(this);
    }
}
