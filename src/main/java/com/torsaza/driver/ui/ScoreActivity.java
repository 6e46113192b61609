/*
 * Screen for R.layout.activity_score. createPresenter returns the ScorePresenter that
 * registerDownloadReceiver builds for this activity; initViews does no further setup.
 */
package com.torsaza.driver.ui;

import android.os.Bundle;

import com.torsaza.driver.R;
import com.torsaza.driver.binding.ScoreActivityBinding;
import com.torsaza.driver.presenter.ScorePresenter;

public class ScoreActivity extends BaseActivity<ScoreActivityBinding, ScorePresenter> {

    @Override
    public ScorePresenter createPresenter() {
        return registerDownloadReceiver();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_score;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
    }

    public ScorePresenter registerDownloadReceiver() {
        return new ScorePresenter(this);
    }
}
