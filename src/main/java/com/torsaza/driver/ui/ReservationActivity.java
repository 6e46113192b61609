/*
 * Inflates activity_reservation_list with an empty initViews, so loading and paging come from
 * ReservationListPresenter, created in createPresenter with this activity.
 */
package com.torsaza.driver.ui;

import android.os.Bundle;

import com.torsaza.driver.R;
import com.torsaza.driver.binding.ActivityReservationListBinding;
import com.torsaza.driver.presenter.ReservationListPresenter;

/**
 * Paged pool of open reservations.
 */
public class ReservationActivity extends BaseActivity<ActivityReservationListBinding, ReservationListPresenter> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_reservation_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
    }

    @Override
    public ReservationListPresenter createPresenter() {
        return new ReservationListPresenter(this);
    }
}
