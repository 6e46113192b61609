/*
 * Shows the driver's appointment orders in a paged pull-to-refresh list. onStart shows the loading
 * dialog and requests page 0, and onResume and each pull-down refresh request page 0 as well.
 * Load-more increments page and asks for the next one. onReceive matches the order-list reply and
 * replaces the items for page 0 or appends them for later pages. When page 0 comes back without
 * orders it clears the list, and it notifies the adapter once at the end of every matching reply.
 */
package com.torsaza.driver.presenter;

import android.support.v7.widget.LinearLayoutManager;

import com.example.xrecyclerview.XRecyclerView;
import com.torsaza.driver.adapter.ReservatitonAdapter;
import com.torsaza.driver.api.DesJsonCodec;
import com.torsaza.driver.api.RequestHelper;
import com.torsaza.driver.dialog.LoadingDialog;
import com.torsaza.driver.entity.Base;
import com.torsaza.driver.entity.request.RouterListRequest;
import com.torsaza.driver.entity.response.RouterListResponse;
import com.torsaza.driver.listener.StateCallback;
import com.torsaza.driver.ui.MyReservationActivity;

public class ReservationPresenter extends BasePresenter<MyReservationActivity> {
    private ReservatitonAdapter adapter;
    private LoadingDialog loadingDialog;

    /**
     * Zero-based index of the page last requested; onReceive uses it to choose between replacing
     * and appending.
     */
    private int page = 0;
    public ReservationPresenter(final MyReservationActivity activity) {
        super(activity);
        loadingDialog = new LoadingDialog(activity);
        activity.binding.setModel(new TitleBarViewModel(activity, "我的预约", null, false, new StateCallback() {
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

        adapter = new ReservatitonAdapter(activity);
        activity.binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.binding.recyclerView.setAdapter(adapter);
        activity.binding.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 0;
                loadPage(page);
            }

            @Override
            public void onLoadMore() {
                page++;
                loadPage(page);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        page = 0;
        loadPage(page);
    }

    @Override
    public void onReceive(Base response) {
        try{
            if("chauffeurappointmentorderlist".equals(response.getType())){
                loadingDialog.dismiss();
                RouterListResponse listResponse = DesJsonCodec.fromEncryptedJson(response.getInfo(), RouterListResponse.class);
                activity.binding.recyclerView.refreshComplete();
                if(listResponse != null && listResponse.getOrderlist() != null){
                    if(this.page == 0){
                        // The old list is emptied before the new one is set, and only when the
                        // adapter already holds one.
                        if(adapter.getItems() != null){
                            adapter.getItems().clear();
                        }
                        adapter.setItems(listResponse.getOrderlist());
                    } else if(this.page > 0) {
                        if (listResponse.getOrderlist().size() == 0) {
                            activity.binding.recyclerView.loadMoreComplete();
                        } else {
                            adapter.addItems(listResponse.getOrderlist());
                        }
                    }
                } else {
                    // With no response or no order list, page 0 empties the adapter, while a later
                    // page keeps what is shown and only ends load-more.
                    if(this.page == 0 && adapter.getItems() != null){
                        adapter.clear();
                    }
                    activity.binding.recyclerView.loadMoreComplete();
                }

                adapter.notifyDataSetChanged();
            }
        }catch (Exception e){
            e.printStackTrace();
            activity.binding.recyclerView.refreshComplete();
            // A failed later page is rolled back, so failing on page 3 leaves page at 2 and the
            // next load-more retries page 3.
            if (page > 0) {
                page--;
            }
        }
    }

    @Override
    public void onStart() {
        // Unlike onResume, this path also shows the dialog that onReceive dismisses.
        loadingDialog.show();
        page = 0;
        loadPage(page);
    }

    private void loadPage(int page){
        RouterListRequest request = new RouterListRequest();
        request.setEnews("chauffeurappointmentorderlist");
        request.setPage(page);
        RequestHelper.prepareRequest(activity, request, activity.app.clientTask, activity.app.clientTask.handler);
    }

    @Override
    public void onStop() {
    }
}
