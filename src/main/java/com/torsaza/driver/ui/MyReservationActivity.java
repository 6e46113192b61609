/*
 * Inflates activity_myreservation_list and does nothing in initViews, so the list behavior comes
 * from ReservationPresenter, created in createPresenter with this activity.
 */
package com.torsaza.driver.ui;

import android.os.Bundle;

import com.torsaza.driver.R;
import com.torsaza.driver.binding.MyReservationListBinding;
import com.torsaza.driver.presenter.ReservationPresenter;

/**
 * Paged list of the reservations this driver has taken.
 */
public class MyReservationActivity extends BaseActivity<MyReservationListBinding, ReservationPresenter> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_myreservation_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
    }

    @Override
    public ReservationPresenter createPresenter() {
        return new ReservationPresenter(this);
    }
}
