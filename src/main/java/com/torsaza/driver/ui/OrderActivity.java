package com.torsaza.driver.ui;

import android.os.Bundle;

import com.torsaza.driver.R;
import com.torsaza.driver.binding.ActivityOrderBinding;
import com.torsaza.driver.presenter.OrderPresenter;

/**
 * Running taxi order, given as the "data" extra (OrderInfo). The map and location service are
 * driven by OrderPresenter.
 */
public class OrderActivity extends BaseActivity<ActivityOrderBinding, OrderPresenter> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
    }

    @Override
    public OrderPresenter createPresenter() {
        return new OrderPresenter(this);
    }
}
