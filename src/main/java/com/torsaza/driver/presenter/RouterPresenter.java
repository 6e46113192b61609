/*
 * Fills RouterActivity's XRecyclerView with the driver's orders, one page at a time. If both
 * "starttime" and "endtime" extras are non-zero, each request covers only that window, as set by
 * ScorePresenter.openRouterList; otherwise the list has no time limit. Both request kinds use
 * "chauffeurorderlist". Replies come back through onReceive, where the page field decides whether
 * the list is replaced or extended. Each onResume reloads from page 0.
 */
package com.torsaza.driver.presenter;

import android.support.v7.widget.LinearLayoutManager;

import com.example.xrecyclerview.XRecyclerView;
import com.torsaza.driver.adapter.RouterAdapter;
import com.torsaza.driver.api.DesJsonCodec;
import com.torsaza.driver.api.RequestHelper;
import com.torsaza.driver.dialog.LoadingDialog;
import com.torsaza.driver.entity.Base;
import com.torsaza.driver.entity.request.OrderWeekListRequest;
import com.torsaza.driver.entity.request.RouterListRequest;
import com.torsaza.driver.entity.response.RouterListResponse;
import com.torsaza.driver.listener.StateCallback;
import com.torsaza.driver.ui.RouterActivity;

public class RouterPresenter extends BasePresenter<RouterActivity> {

    private RouterAdapter adapter;
    private LoadingDialog loadingDialog;
    /**
     * Zero-based page of the latest request. Refresh resets it, load-more increments it, and a
     * failed reply steps it back.
     */
    private int page = 0;
    /**
     * Both are 0 when the extras are absent, which selects the unlimited RouterListRequest.
     */
    private long startTime, endTime;

    public RouterPresenter(RouterActivity a) {
        super(a);
        title = a.getIntent().getStringExtra("title");
        startTime = a.getIntent().getLongExtra("starttime", 0);
        endTime = a.getIntent().getLongExtra("endtime", 0);
        setupViews();
    }

    private void setupViews() {
        loadingDialog = new LoadingDialog(activity);
        // Any non-null title extra gives the score-query title, and no extra gives the list title;
        // the passed text itself is not shown.
        if (title != null) {
            title = "成绩查询";
        } else {
            title = "行程列表";
        }
        activity.binding.setToolbarViewModel(new TitleBarViewModel(activity, title, null, false, new StateCallback() {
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

        adapter = new RouterAdapter(activity);
        activity.binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.binding.recyclerView.setAdapter(adapter);
        activity.binding.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 0;
                requestOrders(page);
            }

            @Override
            public void onLoadMore() {
                page++;
                requestOrders(page);
            }
        });
    }

    private String title;

    @Override
    public void onResume() {
        super.onResume();
        // Every resume shows the loading dialog and reloads the first page, so the list is fresh
        // when the screen returns.
        loadingDialog.show();
        page = 0;
        requestOrders(0);
    }

    @Override
    public void onReceive(Base base) {
        try {
            if ("chauffeurorderlist".equals(base.getType())) {
                // The loading dialog and refresh indicator are cleared for every reply of this
                // type, even one that decodes to null.
                loadingDialog.dismiss();
                RouterListResponse response = DesJsonCodec.fromEncryptedJson(base.getInfo(), RouterListResponse.class);
                activity.binding.recyclerView.refreshComplete();
                if (response != null && response.getOrderlist() != null) {
                    // Page 0 replaces the items. A later page appends its items, or calls
                    // noMoreLoading if it is empty. A null response or order list leaves the
                    // adapter unchanged.
                    if (page == 0) {
                        adapter.setItems(response.getOrderlist());
                        adapter.notifyDataSetChanged();
                    } else if (page > 0) {
                        if (response.getOrderlist().size() == 0) {
                            activity.binding.recyclerView.noMoreLoading();
                        } else {
                            adapter.addItems(response.getOrderlist());
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.binding.recyclerView.refreshComplete();
            // Steps back so that the next load-more asks for the same page: if page 2 fails, page
            // becomes 1, and the next load-more requests 2 again.
            if (page > 0) {
                page--;
            }
        }
    }

    @Override
    public void onStop() {

    }

    /**
     * The parameter hides the field; callers pass the current page value.
     */
    private void requestOrders(int page) {
        if (startTime != 0 && endTime != 0) {
            OrderWeekListRequest request = new OrderWeekListRequest();
            request.setStarttime(startTime);
            request.setEndtime(endTime);
            request.setEnews("chauffeurorderlist");
            request.setPage(page);
            RequestHelper.prepareActivityRequest(activity, request, activity.app.clientTask, activity.app.clientTask.handler);
        } else {
            RouterListRequest request = new RouterListRequest();
            request.setEnews("chauffeurorderlist");
            request.setPage(page);
            RequestHelper.prepareActivityRequest(activity, request, activity.app.clientTask, activity.app.clientTask.handler);
        }
    }
}
