/*
 * Inflates activity_city through BaseActivity and hands lifecycle callbacks and pushed messages to
 * a CityPresenter built from this activity.
 */
package com.torsaza.driver.ui;

import android.os.Bundle;

import com.torsaza.driver.R;
import com.torsaza.driver.binding.CityActivityBinding;
import com.torsaza.driver.presenter.CityPresenter;

/**
 * The screen's behaviour lives in CityPresenter, so initViews
 * stays empty.
 */
public class CityActivity extends BaseActivity<CityActivityBinding, CityPresenter> {



    @Override
    public int getLayoutId() {
        return R.layout.activity_city;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
    }

    @Override
    public CityPresenter createPresenter() {
        return createCityPresenter();
    }

    /**
     * Called once, from createPresenter during BaseActivity.onCreate, after the binding is set;
     * the presenter receives this activity.
     */
    public CityPresenter createCityPresenter() {

        return new CityPresenter(this);

    }



}
