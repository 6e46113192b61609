/*
 * Loads the driver's message list in pages into a pull-to-refresh RecyclerView. Every resume and
 * every pull-down refresh resets page to 0 and requests it again, while load-more increments page
 * first. onReceive then replaces the adapter's items for page 0 or appends them for later pages.
 * It relies on the page field still holding the number that was requested.
 */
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

public class MessagePresenter extends BasePresenter<MessageActivity> {

    private MessageAdapter adapter;
    /**
     * A dialog created for this presenter, separate from the activity's own loadingDialog.
     */
    private LoadingDialog loadingDialog;
    /**
     * Zero-based page index shared by the listeners, onResume and onReceive; the loadPage
     * parameter shadows it.
     */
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
     * Each call builds a fresh request carrying only the message type and the given page number.
     */
    private void loadPage(int page) {
        RouterListRequest listRequest = new RouterListRequest();
        listRequest.setEnews("chauffeurMsg");
        listRequest.setPage(page);
        RequestHelper.prepareRequest(activity, listRequest, activity.app.clientTask, activity.app.clientTask.handler);
    }

    @Override
    public void onReceive(Base response) {
        try {
            if ("chauffeurMsg".equals(response.getType())) {
                loadingDialog.dismiss();
                MessageResponse listResponse = DesJsonCodec.fromEncryptedJson(response.getInfo(), MessageResponse.class);
                // Refresh is ended for every reply of this type, even when the list is missing, so
                // the pull-down indicator stops.
                activity.binding.recyclerView.refreshComplete();
                if (listResponse != null && listResponse.getMsglist() != null) {
                    if (this.page == 0) {
                        adapter.setItems(listResponse.getMsglist());
                        adapter.notifyDataSetChanged();
                    } else if (this.page > 0) {
                        // An empty later page ends the load-more state without touching the items
                        // already shown.
                        if (listResponse.getMsglist().size() == 0) {
                            activity.binding.recyclerView.loadMoreComplete();
                        } else {
                            adapter.addItems(listResponse.getMsglist());
                            activity.binding.recyclerView.loadMoreComplete();
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.binding.recyclerView.refreshComplete();
            // Rolls page back after a failure, so a failed page 2 leaves page at 1 and the next
            // load-more asks for page 2 again.
            if (page > 0) {
                page--;
            }
        }
    }

    private void initView() {
        loadingDialog = new LoadingDialog(activity);
        activity.binding.setModel(new TitleBarViewModel(activity, "消息", null, false, new StateCallback() {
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
        adapter = new MessageAdapter(activity);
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
    public void onStop() {
    }
}
