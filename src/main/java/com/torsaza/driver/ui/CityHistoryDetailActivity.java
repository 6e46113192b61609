package com.torsaza.driver.ui;

import android.os.Bundle;

import com.torsaza.driver.R;
import com.torsaza.driver.binding.CityHistoryDetailBinding;
import com.torsaza.driver.presenter.CityHistoryDetailPresenter;

/**
 * Passengers of one finished intercity trip, given as the "data" extra (List of CityOrderInfo).
 */
public class CityHistoryDetailActivity extends BaseActivity<CityHistoryDetailBinding, CityHistoryDetailPresenter> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_city_history_detail;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
    }

    @Override
    public CityHistoryDetailPresenter createPresenter() {
        return new CityHistoryDetailPresenter(this);
    }
}
