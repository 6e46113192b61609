/*
 * Pages through the driver's wallet entries ten at a time. onStart and pull-to-refresh reset
 * pageNo to 0 and request the first page, load-more increments pageNo and requests the next page,
 * and every request goes out as "chauffeurwalletlist". onReceive uses the current pageNo to decide
 * whether a reply replaces the list or is appended to it. On a decoding failure it steps pageNo
 * back, so the same page is requested again.
 */
package com.torsaza.driver.presenter;

import android.support.v7.widget.LinearLayoutManager;

import com.example.xrecyclerview.XRecyclerView;
import com.torsaza.driver.adapter.WalletAdapter;
import com.torsaza.driver.api.DesJsonCodec;
import com.torsaza.driver.api.RequestHelper;
import com.torsaza.driver.dialog.LoadingDialog;
import com.torsaza.driver.entity.Base;
import com.torsaza.driver.entity.request.WalletListRequest;
import com.torsaza.driver.entity.response.WalletListResponse;
import com.torsaza.driver.listener.StateCallback;
import com.torsaza.driver.ui.WalletActivity;

public class WalletPresenter extends BasePresenter<WalletActivity> {
    private WalletAdapter adapter;
    /**
     * Index of the last requested page, starting at 0; onReceive reads it to tell a first page
     * from a later one, so it must still hold the page of the reply being handled.
     */
    private int pageNo = 0;
    private int pageSize = 10;
    private LoadingDialog loadingDialog;

    public WalletPresenter(WalletActivity activity) {
        super(activity);
        initView();
    }

    private void initView(){
        loadingDialog = new LoadingDialog(activity);
        activity.binding
                .setWallet(new TitleBarViewModel(activity, "钱包明细", null, false, new StateCallback() {
                    @Override
                    public void onAccept() {
                        activity.finish();
                    }

                    @Override
                    public void onReject() {
                        activity.finish();
                    }

                    @Override
                    public void onReset() {}
                }));
        adapter = new WalletAdapter(activity);
        activity.binding.xrecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.binding.xrecyclerView.setAdapter(adapter);

        activity.binding.xrecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting before the request makes the reply replace the list instead of being
                // appended to it.
                pageNo = 0;
                requestWalletList(pageNo, pageSize);
            }

            @Override
            public void onLoadMore() {
                // Incremented before sending: from page 0 the first load-more asks for page 1, and
                // the next asks for page 2.
                pageNo ++;
                requestWalletList(pageNo, pageSize);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        loadingDialog.show();
        pageNo = 0;
        requestWalletList(pageNo, pageSize);
    }

    @Override
    public void onReceive(Base base) {
        try{
            if ("chauffeurwalletlist".equals(base.getType())){
                loadingDialog.dismiss();
                final WalletListResponse response = DesJsonCodec.fromEncryptedJson(base.getInfo(), WalletListResponse.class);
                // Ends the refresh or load-more spinner for every reply of this type, even one
                // whose list is null.
                activity.binding.xrecyclerView.refreshComplete();

                if (response!=null && response.getWalletlist() != null){
                    if (pageNo == 0) {
                        adapter.setItems(response.getWalletlist());
                        adapter.notifyDataSetChanged();
                    } else if (pageNo > 0) {
                        // An empty later page is taken to mean the list has ended, while a
                        // non-empty one is appended after the entries already shown.
                        if (response.getWalletlist().size() == 0) {
                            activity.binding.xrecyclerView.noMoreLoading();
                        } else {
                            adapter.addItems(response.getWalletlist());
                        }
                        adapter.notifyDataSetChanged();
                    }
                }

            }
        }catch (Exception e){
            e.printStackTrace();
            activity.binding.xrecyclerView.refreshComplete();
            if (pageNo > 0) {
                // If page 2 fails to decode, pageNo drops back to 1, so the next load-more asks
                // for page 2 again; page 0 is never decremented.
                pageNo--;
            }
        }
    }

    @Override
    public void onRefresh() {

    }

    /**
     * The parameters shadow the fields of the same name, and callers pass the fields' current
     * values.
     */
    private void requestWalletList(int pageNo, int pageSize){
        WalletListRequest requestWallet = new WalletListRequest();
        requestWallet.setEnews("chauffeurwalletlist");
        requestWallet.setPage(pageNo);
        requestWallet.setNum(pageSize);
        RequestHelper.prepareRequest(activity, requestWallet, activity.app.clientTask, activity.app.clientTask.handler);
        // Shown after every request, and dismissed in onReceive when the reply of this type
        // arrives.
        loadingDialog.show();
    }

    @Override
    public void onStop() {
    }
}
