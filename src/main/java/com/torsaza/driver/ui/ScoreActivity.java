package com.torsaza.driver.ui;

import android.os.Bundle;

import com.torsaza.driver.R;
import com.torsaza.driver.presenter.BasePresenter;
import com.torsaza.driver.presenter.ScorePresenter;

/**
 * Screen with no view setup of its own. createPresenter supplies the ScorePresenter from
 * registerDownloadReceiver.
 */
public class ScoreActivity extends BaseActivity {

    @Override
    public BasePresenter createPresenter() {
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
