/*
 * Inflates activity_passenger_list and does nothing in initViews, so any use of the extra comes
 * from PassengerPayPresenter, created in createPresenter with this activity.
 */
package com.torsaza.driver.ui;

import android.os.Bundle;

import com.torsaza.driver.R;
import com.torsaza.driver.binding.PassengerListBinding;
import com.torsaza.driver.presenter.PassengerPayPresenter;

/**
 * Passenger payments handed over as the "PassengerList" extra.
 */
public class PassengerPayListActivity extends BaseActivity<PassengerListBinding, PassengerPayPresenter> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_passenger_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
    }

    @Override
    public PassengerPayPresenter createPresenter() {
        return new PassengerPayPresenter(this);
    }
}
