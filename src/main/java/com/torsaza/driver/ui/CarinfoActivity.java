/*
 * Inflates activity_carinfo through BaseActivity and hands lifecycle callbacks and pushed messages
 * to a CarInfoPresenter built from this activity.
 */
package com.torsaza.driver.ui;

import android.os.Bundle;

import com.torsaza.driver.R;
import com.torsaza.driver.binding.ActivityCarInfoBinding;
import com.torsaza.driver.presenter.CarInfoPresenter;

/**
 * The screen's behaviour lives in CarInfoPresenter, so initViews
 * stays empty.
 */
public class CarinfoActivity extends BaseActivity<ActivityCarInfoBinding, CarInfoPresenter> {


    @Override
    public int getLayoutId() {
        return R.layout.activity_carinfo;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

    }

    @Override
    public CarInfoPresenter createPresenter() {
        return createCarInfoPresenter();
    }

    /**
     * Called once, from createPresenter during BaseActivity.onCreate, after the binding is already
     * set; the presenter receives this activity.
     */
    public CarInfoPresenter createCarInfoPresenter() {

        return new CarInfoPresenter(this);

    }

}
