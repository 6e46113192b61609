/*
 * Detail screen built on BaseActivity, which gets the layout id and presenter from these
 * overrides. createPresenter delegates to registerDownloadReceiver, and initViews leaves the views
 * as the layout defines them.
 */
package com.torsaza.driver.ui;

import android.os.Bundle;

import com.torsaza.driver.R;
import com.torsaza.driver.binding.AcrossCityHistoryDetailBinding;
import com.torsaza.driver.presenter.AcrossCityHistoryDetailPresenter;

public class AcrossCityHistoryDetailActivity extends BaseActivity<AcrossCityHistoryDetailBinding, AcrossCityHistoryDetailPresenter> {


    @Override
    public AcrossCityHistoryDetailPresenter createPresenter() {
        return registerDownloadReceiver();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_acrosscity_history_detail;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        

    }
    /**
     * Only constructs an AcrossCityHistoryDetailPresenter tied to this activity; nothing is
     * registered here.
     */
    public AcrossCityHistoryDetailPresenter registerDownloadReceiver(){
        return new AcrossCityHistoryDetailPresenter(this);
    }
}
