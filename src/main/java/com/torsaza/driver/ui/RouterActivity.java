/*
 * Screen for R.layout.activity_router_list. createPresenter hands back a new RouterPresenter made
 * by registerDownloadReceiver for this activity, and initViews does no extra setup.
 */
package com.torsaza.driver.ui;

import android.os.Bundle;

import com.torsaza.driver.R;
import com.torsaza.driver.binding.ActivityRouterListBinding;
import com.torsaza.driver.presenter.RouterPresenter;

public class RouterActivity extends BaseActivity<ActivityRouterListBinding, RouterPresenter> {

    @Override
    public RouterPresenter createPresenter() {
        return registerDownloadReceiver();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_router_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
    }

    public RouterPresenter registerDownloadReceiver() {
        return new RouterPresenter(this);
    }
}
