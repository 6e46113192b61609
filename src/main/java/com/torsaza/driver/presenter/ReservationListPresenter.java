/*
 * Runs the paged reservation list. Each load asks the server for one page of appointment orders,
 * and onReceive decodes the encrypted reply into the adapter, replacing the items for page 0 and
 * appending them for later pages. The page number of each sent request is queued, so a reply is
 * applied to the page it was asked for even if refresh or load-more has moved the page field on
 * since. onStart, onResume and a non-failing order-taking reply each reload from page 0. Taking an
 * order uses the driver cached at construction.
 */
package com.torsaza.driver.presenter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Toast;

import com.example.xrecyclerview.XRecyclerView;
import com.torsaza.driver.adapter.ReservatitonAdapter;
import com.torsaza.driver.api.DesJsonCodec;
import com.torsaza.driver.api.RequestHelper;
import com.torsaza.driver.api.SecretKeyStore;
import com.torsaza.driver.dialog.LoadingDialog;
import com.torsaza.driver.entity.Base;
import com.torsaza.driver.entity.request.OrderDealRequest;
import com.torsaza.driver.entity.request.ReservationRequest;
import com.torsaza.driver.entity.response.DriverInfo;
import com.torsaza.driver.entity.response.OrderInfo;
import com.torsaza.driver.entity.response.ResponseBase;
import com.torsaza.driver.entity.response.RouterListResponse;
import com.torsaza.driver.listener.StateCallback;
import com.torsaza.driver.ui.LoginActivity;
import com.torsaza.driver.ui.MyReservationActivity;
import com.torsaza.driver.ui.ReservationActivity;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

public class ReservationListPresenter extends BasePresenter<ReservationActivity> {

    private ReservatitonAdapter adapter;
    /**
     * Replies are matched against the page they were requested for, in request order; with none
     * pending, a reply follows the current page.
     */
    private int page = 0;
    /**
     * loadPage fills this queue, onReceive takes one entry from it for each list reply, and onStop
     * empties it.
     */
    private final Deque<Integer> pendingPages = new ArrayDeque<>();
    private DriverInfo driver;
    private LoadingDialog loadingDialog;

    public ReservationListPresenter(final ReservationActivity view) {
        super(view);
        loadingDialog = new LoadingDialog(view);
        // Accept and reject on the title bar both close the screen; reset does nothing.
        view.binding.setToolbarViewModel(new TitleBarViewModel(view, "预约列表", null, false, new StateCallback() {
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
        adapter = new ReservatitonAdapter(view);
        view.binding.recyclerView.setAdapter(adapter);
        view.binding.recyclerView.setLayoutManager(new LinearLayoutManager(view));
        view.binding.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh goes back to the first page, while load-more advances the page before
                // requesting it. For example, after pages 0 and 1 have loaded, load-more sends
                // page 2.
                page = 0;
                loadPage(page);
            }

            @Override
            public void onLoadMore() {
                page++;
                loadPage(page);
            }
        });
        view.binding.setPresenter(this);
        // May be null, in which case takeOrder sends nothing.
        driver = (DriverInfo) view.app.loadObject("shenche1driver_info1");

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the screen resumes the list reloads from the first page, and that reply
        // replaces every item.
        page = 0;
        loadPage(page);
    }

    /**
     * 加载预约列表
     *
     * @param page 页数
     */
    private void loadPage(int page) {
        ReservationRequest request = new ReservationRequest();
        request.setEnews("appointmentorderlist");
        request.setPage(page);
        // A request with no socket handler is never sent, so no reply is waited for.
        if (activity.app.clientTask.handler != null) {
            pendingPages.add(page);
        }
        RequestHelper.prepareActivityRequest(
                activity,
                request,
                activity.app.clientTask,
                activity.app.clientTask.handler
        );
    }

    @Override
    public void onReceive(Base base) {
        // The queued page is taken before decoding, so a reply that fails to decode still uses up
        // its entry. Other reply types leave the queue alone. For example, with pages 0 and 1
        // pending, the first list reply is matched to 0 and the next to 1.
        Integer requestedPage = "appointmentorderlist".equals(base.getType()) ? pendingPages.poll() : null;
        try {
            ResponseBase response = DesJsonCodec.fromEncryptedJson(base.getInfo(), ResponseBase.class);
            if ("appointmentorderlist".equals(base.getType())) {
                loadingDialog.dismiss();
                activity.binding.recyclerView.refreshComplete();
                int replyPage = requestedPage != null ? requestedPage : page;
                RouterListResponse responseData = DesJsonCodec.fromEncryptedJson(base.getInfo(), RouterListResponse.class);
                if (responseData != null && responseData.getOrderlist() != null) {
                    // A page 0 reply replaces the whole list. For a later page, an empty order
                    // list ends load-more and a non-empty one is appended.
                    if (replyPage == 0) {
                        if (adapter.getItems() != null) {
                            adapter.clear();
                        }
                        List<OrderInfo> orderInfoList = responseData.getOrderlist();
                        adapter.setItems(orderInfoList);
                    } else if (replyPage > 0){
                        if (responseData.getOrderlist().size() == 0) {
                            activity.binding.recyclerView.loadMoreComplete();
                        } else {
                            adapter.addItems(responseData.getOrderlist());
                        }
                    }
                } else {
                    // A reply without an order list empties the list only when it answers page 0,
                    // and it ends load-more either way.
                    if (replyPage == 0) {
                        if (adapter.getItems() != null) {
                            adapter.clear();
                        }
                    }
                    activity.binding.recyclerView.loadMoreComplete();
                }
                adapter.notifyDataSetChanged();
            } else if ("chauffeurordertaking".equals(base.getType())) {
                // 接单结果
                loadingDialog.dismiss();
                // Status -4 only shows the server message. Any other status reloads from page 0.
                if (response.getStatus() == -4) {
                    Toast.makeText(activity, response.getMsg(), Toast.LENGTH_LONG).show();
                } else {
                    // 重新加载列表
                    page = 0;
                    loadPage(page);
                }

            } else if ("passengeraboard".equals(base.getType())) {
                // 乘客已上车
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        // The dialog stays up until a list reply arrives, since that branch dismisses it.
        loadingDialog.show();
        page = 0;
        loadPage(page);
    }

    public void openReservation() {
        // 打开我的预约页，否则进入登录页
        if (SecretKeyStore.hasSecretKey(activity)) {
            Intent intent = new Intent(activity, MyReservationActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        }
    }

    public void takeOrder(OrderInfo info) {
        // The cached driver is needed for the car id. The reply comes back as
        // chauffeurordertaking.
        if (info != null && driver != null) {
            OrderDealRequest request = new OrderDealRequest();
            request.setEnews("chauffeurordertaking");
            request.setOrderid(info.getOrderid());
            request.setCarid(driver.getCarid());
            RequestHelper.prepareActivityRequest(
                    activity,
                    request,
                    activity.app.clientTask,
                    activity.app.clientTask.handler
            );
            loadingDialog.show();
        }
    }

    @Override
    public void onStop() {
        // The screen in front takes the message listener, so replies still on the way go to it.
        pendingPages.clear();
    }
}
