/*
 * The presenter's onResume reloads from page 0, and the XRecyclerView refresh and load-more
 * gestures set page before calling loadPage. loadPage sends a getCityLineOrderList request through
 * RequestHelper and the app's client task, and the reply arrives later as a pushed packet in the
 * presenter's onReceive, which decrypts it with DesJsonCodec and feeds the adapter. The page field
 * is the only link between a request and its reply, so a reply is handled with whatever page value
 * is current when it arrives.
 */
package com.torsaza.driver.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.example.xrecyclerview.XRecyclerView;
import com.torsaza.driver.R;
import com.torsaza.driver.adapter.CityOrderListAdapter;
import com.torsaza.driver.api.DesJsonCodec;
import com.torsaza.driver.api.RequestHelper;
import com.torsaza.driver.binding.ActivityCityOrderListBinding;
import com.torsaza.driver.entity.Base;
import com.torsaza.driver.entity.request.CityOrderListRequest;
import com.torsaza.driver.entity.response.CityOrderListResponse;
import com.torsaza.driver.listener.StateCallback;
import com.torsaza.driver.presenter.BasePresenter;
import com.torsaza.driver.presenter.TitleBarViewModel;

/**
 * 市内顺风单列表: paged orders of the line given by the "start_adcode" and "end_adcode" extras (both
 * absent when opened from the across-city screen). Page 0 replaces the items and later pages
 * append to them.
 */
public class CityOrderListActivity extends BaseActivity<ActivityCityOrderListBinding, BasePresenter> {

    private CityOrderListAdapter adapter;
    private int page = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_city_order_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Accept and reject on the title bar both close the screen.
        binding.setViewModel(new TitleBarViewModel(this, "订单列表", null, false, new StateCallback() {
            @Override
            public void onAccept() {
                finish();
            }

            @Override
            public void onReject() {
                finish();
            }

            @Override
            public void onReset() {
            }
        }));
        adapter = new CityOrderListAdapter(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 0;
                loadPage();
            }

            @Override
            public void onLoadMore() {
                // Page advances before the request; if handling the reply throws, onReceive steps
                // it back so the next load-more asks for the same page.
                page++;
                loadPage();
            }
        });
    }

    private void loadPage() {
        CityOrderListRequest request = new CityOrderListRequest();
        request.setEnews("getCityLineOrderList");
        // A missing extra puts a null adcode in the request.
        request.setStart_adcode(getIntent().getStringExtra("start_adcode"));
        request.setEnd_adcode(getIntent().getStringExtra("end_adcode"));
        request.setPage(page);
        RequestHelper.prepareActivityRequest(this, request, app.clientTask, app.clientTask.handler);
    }

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter<CityOrderListActivity>(this) {
            @Override
            public void onResume() {
                page = 0;
                loadPage();
            }

            @Override
            public void onReceive(Base packet) {
                try {
                    // Packets of any other type are ignored.
                    if ("getCityLineOrderList".equals(packet.getType())) {
                        // The spinner for the current gesture stops before decoding, so it stops
                        // even when the decode below throws.
                        if (page == 0) {
                            binding.recyclerView.refreshComplete();
                        } else {
                            binding.recyclerView.loadMoreComplete();
                        }
                        CityOrderListResponse response = (CityOrderListResponse) DesJsonCodec.fromEncryptedJson(packet.getInfo(), CityOrderListResponse.class);
                        // A null response or list leaves the items as they were and keeps the page
                        // counter.
                        if (response != null && response.getCityorderlist() != null) {
                            if (page == 0) {
                                adapter.setItems(response.getCityorderlist());
                            } else {
                                adapter.addItems(response.getCityorderlist());
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    // E.g. a failed page 2 sets page back to 1, so the next load-more requests 2
                    // again; page 0 is never decremented.
                    if (page > 0) {
                        page--;
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onStop() {
            }
        };
    }
}
