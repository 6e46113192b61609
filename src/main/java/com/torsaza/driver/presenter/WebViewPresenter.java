/*
 * Sets up the title bar for a web page screen from the title and url extras of the launching
 * intent, with the action button shown.
 */
package com.torsaza.driver.presenter;

import com.torsaza.driver.dialog.LoadingDialog;
import com.torsaza.driver.entity.Base;
import com.torsaza.driver.listener.StateCallback;
import com.torsaza.driver.ui.WebViewActivity;

public class WebViewPresenter extends BasePresenter<WebViewActivity> {
    private String url;
    private String title;
    private LoadingDialog loadingDialog;

    public WebViewPresenter(WebViewActivity activity) {
        super(activity);
        this.url = activity.getIntent().getStringExtra("url");
        this.title = activity.getIntent().getStringExtra("title");
        activity.binding
                .setViewModel(new TitleBarViewModel(activity, title != null ? title : "", null, true, new StateCallback() {
                    @Override
                    public void onAccept() {
                        activity.finish();
                    }

                    @Override
                    public void onReject() {
                        activity.finish();
                    }

                    @Override
                    public void onReset() {

                    }
                }));
        loadingDialog = new LoadingDialog(activity);
    }


    @Override
    public void onReceive(Base base) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onStop() {
    }
}
