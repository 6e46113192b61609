package com.torsaza.driver.ui;

import android.os.Bundle;

import com.torsaza.driver.R;
import com.torsaza.driver.binding.NaviBinding;
import com.torsaza.driver.presenter.NaviPresenter;

/**
 * Turn-by-turn navigation to the passenger or the destination (extras type, startlocation,
 * endlocation, index). The navi view is driven by NaviPresenter.
 */
public class NaviActivity extends BaseActivity<NaviBinding, NaviPresenter> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_navi;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
    }

    @Override
    public NaviPresenter createPresenter() {
        return new NaviPresenter(this);
    }
}
