/*
 * Screen for R.layout.activity_withdraw. createPresenter returns a new WithdrawPresenter built by
 * registerDownloadReceiver for this activity; initViews does no additional setup.
 */
package com.torsaza.driver.ui;

import android.os.Bundle;

import com.torsaza.driver.R;
import com.torsaza.driver.binding.ActivityWithdrawBinding;
import com.torsaza.driver.presenter.WithdrawPresenter;

public class WithdrawActivity extends BaseActivity<ActivityWithdrawBinding, WithdrawPresenter> {

    @Override
    public WithdrawPresenter createPresenter() {
        return registerDownloadReceiver();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
    }

    public WithdrawPresenter registerDownloadReceiver() {
        return new WithdrawPresenter(this);
    }
}
