package com.torsaza.driver.ui;

import android.os.Bundle;

import com.torsaza.driver.R;
import com.torsaza.driver.binding.ActivityDriverQrBinding;
import com.torsaza.driver.presenter.DriverQrPresenter;

/**
 * The driver's QR code, and an order placed for a walk-up passenger.
 */
public class DriverQrActivity extends BaseActivity<ActivityDriverQrBinding, DriverQrPresenter> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_driver_qr;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
    }

    @Override
    public DriverQrPresenter createPresenter() {
        return new DriverQrPresenter(this);
    }
}
