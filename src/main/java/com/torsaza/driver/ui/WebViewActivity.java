package com.torsaza.driver.ui;

import android.os.Bundle;

import com.torsaza.driver.R;
import com.torsaza.driver.presenter.BasePresenter;
import com.torsaza.driver.presenter.WebViewPresenter;

/**
 * Screen with no view setup of its own. createPresenter supplies the WebViewPresenter from
 * registerDownloadReceiver.
 */
public class WebViewActivity extends BaseActivity {

    @Override
    public BasePresenter createPresenter() {
        return registerDownloadReceiver();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
    }

    public WebViewPresenter registerDownloadReceiver() {
        return new WebViewPresenter(this);
    }
}
