package com.torsaza.driver.ui;

import android.os.Bundle;

import com.torsaza.driver.R;
import com.torsaza.driver.presenter.BasePresenter;
import com.torsaza.driver.presenter.CarInfoPresenter;

/**
 * Uses the raw BaseActivity type. The screen's behaviour lives in CarInfoPresenter, so initViews
 * stays empty.
 */
public class CarinfoActivity extends BaseActivity {


    @Override
    public int getLayoutId() {
        return R.layout.activity_carinfo;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

    }

    @Override
    public BasePresenter createPresenter() {
        return createCarInfoPresenter();
    }

    public CarInfoPresenter createCarInfoPresenter() {

        return new CarInfoPresenter(this);

    }

}
