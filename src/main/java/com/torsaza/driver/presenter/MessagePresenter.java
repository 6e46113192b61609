package com.torsaza.driver.presenter;

import android.support.v7.widget.LinearLayoutManager;

import com.example.xrecyclerview.XRecyclerView;
import com.torsaza.driver.adapter.MessageAdapter;
import com.torsaza.driver.api.DesJsonCodec;
import com.torsaza.driver.api.RequestHelper;
import com.torsaza.driver.dialog.LoadingDialog;
import com.torsaza.driver.entity.Base;
import com.torsaza.driver.entity.request.RouterListRequest;
import com.torsaza.driver.entity.response.MessageResponse;
import com.torsaza.driver.listener.StateCallback;
import com.torsaza.driver.ui.MessageActivity;

/**
 * Paged message list. Page 0 replaces the items and later pages append to them.
 */
public class MessagePresenter extends BasePresenter<MessageActivity> {

    private MessageAdapter adapter;
    private LoadingDialog loadingDialog;
    private int page = 0;

    public MessagePresenter(MessageActivity view) {
        super(view);
        initView();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {
        super.onResume();
        loadingDialog.show();
        page = 0;
        loadPage(page);
    }

    /**
     * The parameter shadows the page field. onResponse reads the field, so callers set the field
     * before calling this.
     */
    private void loadPage(int page) {
        RouterListRequest listRequest = new RouterListRequest();
        listRequest.setEnews("chauffeurMsg");
        listRequest.setPage(page);
        RequestHelper.prepareRequest(view, listRequest, view.cache.callback, view.cache.callback.handler);
    }

    @Override
    public void onResponse(Base response) {
        try {
            if ("chauffeurMsg".equals(response.getType())) {
                loadingDialog.dismiss();
                MessageResponse listResponse = DesJsonCodec.fromEncryptedJson(response.getInfo(), MessageResponse.class);
                // This call runs for every message response, even when decoding yields null.
                view.binding.recyclerView.c();
                // A null response or null list leaves the current items unchanged.
                if (listResponse != null && listResponse.getMsglist() != null) {
                    // The branch follows the page field at the time the response arrives, not the
                    // page that was requested.
                    if (this.page == 0) {
                        adapter.setItems(listResponse.getMsglist());
                        adapter.notifyDataSetChanged();
                    } else if (this.page > 0) {
                        // An empty later page adds nothing to the list.
                        if (listResponse.getMsglist().size() == 0) {
                            view.binding.recyclerView.b();
                        } else {
                            adapter.addItems(listResponse.getMsglist());
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        loadingDialog = new LoadingDialog(view);
        view.binding.setModel(new TitleBarViewModel(view, "消息", null, false, new StateCallback() {
            @Override
            public void onAccept() {
                view.finish();
            }

            @Override
            public void onReject() {
                view.finish();
            }

            @Override
            public void onReset() {
            }
        }));
        adapter = new MessageAdapter(view);
        view.binding.recyclerView.setLayoutManager(new LinearLayoutManager(view));
        view.binding.recyclerView.setAdapter(adapter);
        view.binding.recyclerView.setLoadingListener(new XRecyclerView.a_2() {
            @Override
            public void a() {
                page = 0;
                loadPage(page);
            }

            @Override
            public void b() {
                // The page is advanced before sending, so the matching response takes the append
                // branch.
                page++;
                loadPage(page);
            }
        });
    }
}
