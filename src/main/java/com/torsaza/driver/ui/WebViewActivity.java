/*
 * Inflates R.layout.activity_webview and loads a page in its web view as soon as views are
 * initialised. The address is read from the launching intent each time the activity is created.
 */
package com.torsaza.driver.ui;

import android.os.Bundle;

import com.torsaza.driver.R;
import com.torsaza.driver.binding.ActivityWebviewBinding;
import com.torsaza.driver.presenter.WebViewPresenter;

/**
 * Web page screen for the "url" and "title" extras. createPresenter supplies the WebViewPresenter
 * from registerDownloadReceiver.
 */
public class WebViewActivity extends BaseActivity<ActivityWebviewBinding, WebViewPresenter> {

    @Override
    public WebViewPresenter createPresenter() {
        return registerDownloadReceiver();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Only the "url" extra is read here. The page loads during initViews, so it starts before
        // the screen first appears.
        binding.webView.loadUrl(getIntent().getStringExtra("url"));
    }

    public WebViewPresenter registerDownloadReceiver() {
        return new WebViewPresenter(this);
    }
}
