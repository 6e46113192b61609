/*
 * Screen for R.layout.activity_router_detail. Its presenter is an OrderActionHandler made for this
 * activity by registerDownloadReceiver and returned from createPresenter; initViews adds nothing.
 */
package com.torsaza.driver.ui;

import android.os.Bundle;

import com.torsaza.driver.R;
import com.torsaza.driver.binding.ActivityRouterDetailBinding;
import com.torsaza.driver.presenter.OrderActionHandler;

public class RouterDetailActivity extends BaseActivity<ActivityRouterDetailBinding, OrderActionHandler> {

    @Override
    public OrderActionHandler createPresenter() {
        return registerDownloadReceiver();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_router_detail;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
    }

    public OrderActionHandler registerDownloadReceiver() {
        return new OrderActionHandler(this);
    }
}
