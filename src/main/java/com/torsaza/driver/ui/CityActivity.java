package com.torsaza.driver.ui;

import android.os.Bundle;

import com.torsaza.driver.R;
import com.torsaza.driver.presenter.BasePresenter;
import com.torsaza.driver.presenter.CityPresenter;

/**
 * Uses the raw BaseActivity type. The screen's behaviour lives in CityPresenter, so initViews
 * stays empty.
 */
public class CityActivity extends BaseActivity {



    @Override
    public int getLayoutId() {
        return R.layout.activity_city;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
    }

    @Override
    public BasePresenter createPresenter() {
        return createCityPresenter();
    }

    public CityPresenter createCityPresenter() {

        return new CityPresenter(this);

    }



}
