/*
 * Order data detail screen built on BaseActivity, which gets the layout id and presenter from
 * these overrides. createPresenter delegates to registerDownloadReceiver, and initViews does no
 * setup of its own.
 */
package com.torsaza.driver.ui;

import android.os.Bundle;

import com.torsaza.driver.R;
import com.torsaza.driver.binding.AcrossCityOrderDataDetailBinding;
import com.torsaza.driver.presenter.AcrossCityOrderDataDetailPresenter;

public class AcrossCityOrderDataDetailActivity extends BaseActivity<AcrossCityOrderDataDetailBinding, AcrossCityOrderDataDetailPresenter> {

    @Override
    public AcrossCityOrderDataDetailPresenter createPresenter() {
        return registerDownloadReceiver();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_across_city_order_data_detail;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

    }
    /**
     * Only constructs an AcrossCityOrderDataDetailPresenter tied to this activity; nothing is
     * registered here.
     */
    public AcrossCityOrderDataDetailPresenter registerDownloadReceiver(){
        return new AcrossCityOrderDataDetailPresenter(this);
    }
}
