/*
 * Screen built on BaseActivity, which gets the layout id and presenter from these overrides.
 * createPresenter delegates to registerDownloadReceiver, and initViews does no setup of its own.
 */
package com.torsaza.driver.ui;

import android.os.Bundle;

import com.torsaza.driver.R;
import com.torsaza.driver.binding.ActivityAcrossCityBinding;
import com.torsaza.driver.presenter.AcrossCityPresenter;

public class AcrossCityActivity extends BaseActivity<ActivityAcrossCityBinding, AcrossCityPresenter> {

    @Override
    public AcrossCityPresenter createPresenter() {
        return registerDownloadReceiver();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_across_city;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

    }
    /**
     * Only constructs an AcrossCityPresenter tied to this activity; nothing is registered here.
     */
    public AcrossCityPresenter registerDownloadReceiver(){
        return new AcrossCityPresenter(this);
    }
}
