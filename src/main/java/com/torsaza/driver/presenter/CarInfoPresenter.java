/*
 * Shows the driver's vehicle details and their place in the taxi queue. onStart asks for fresh
 * driver info over the socket. It also loads the cached record and, if present, fetches the queue
 * at once. The socket reply in onReceive updates the record, re-caches it and fetches the queue
 * again, so the queue can load twice per start. loadAllAreaQueue fetches queue data across all
 * areas and shows it in a dialog only when the queue list is non-empty. Both ApiClient calls close
 * the loading dialog on completion or error.
 */
package com.torsaza.driver.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.widget.Toast;

import rx.Subscriber;

import com.example.xrecyclerview.XRecyclerView;
import com.torsaza.driver.adapter.CarQueueAdapter;
import com.torsaza.driver.api.ApiClient;
import com.torsaza.driver.api.DesJsonCodec;
import com.torsaza.driver.api.RequestHelper;
import com.torsaza.driver.dialog.LoadingDialog;
import com.torsaza.driver.dialog.SiteCarInfoDialog;
import com.torsaza.driver.entity.Base;
import com.torsaza.driver.entity.request.DriverQueueRequest;
import com.torsaza.driver.entity.request.RequestBase;
import com.torsaza.driver.entity.response.DriverInfo;
import com.torsaza.driver.entity.response.DriverQueueInfoResponse;
import com.torsaza.driver.entity.response.ResponseBase;
import com.torsaza.driver.entity.response.SiteCarInfoResponse;
import com.torsaza.driver.listener.StateCallback;
import com.torsaza.driver.ui.CarinfoActivity;

public class CarInfoPresenter extends BasePresenter<CarinfoActivity> {
    /**
     * Static, so it is shared by every instance of this presenter. onStart and onReceive overwrite
     * it.
     */
    public static DriverInfo driverInfo;
    private LoadingDialog loadingDialog;
    private CarQueueAdapter queueAdapter;
    private SiteCarInfoDialog carInfoDialog;

    public CarInfoPresenter(CarinfoActivity activity) {
        super(activity);
        activity.binding.setToolbarViewModel(new TitleBarViewModel(activity, "车辆信息",
                null, true, new StateCallback() {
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
        activity.binding.setPresenter(this);
        driverInfo = new DriverInfo();
        activity.binding.setDriverInfo(driverInfo);
        loadingDialog = new LoadingDialog(activity);
        carInfoDialog = new SiteCarInfoDialog(activity);
        queueAdapter = new CarQueueAdapter(activity);
        activity.binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.binding.recyclerView.setAdapter(queueAdapter);
        // Pull-to-refresh and load-more are both off. The listener just completes any refresh that
        // still starts.
        activity.binding.recyclerView.setLoadingMoreEnabled(false);
        activity.binding.recyclerView.setPullRefreshEnabled(false);
        activity.binding.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                activity.binding.recyclerView.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                activity.binding.recyclerView.refreshComplete();
            }
        });
    }

    @Override
    public void onReceive(Base packet) {
        try {
            if (packet.getInfo() != null) {
                // Decoded but not used further. Only the "chauffeurinfo" branch below acts.
                ResponseBase result = DesJsonCodec.fromEncryptedJson(packet.getInfo(),
                        ResponseBase.class);
                if ("chauffeurinfo".equals(packet.getType())) {
                    loadingDialog.dismiss();
                    // A null decode result leaves driverInfo null. refreshQueue and
                    // loadAllAreaQueue then return early until it is set again.
                    driverInfo = DesJsonCodec.fromEncryptedJson(packet.getInfo(), DriverInfo.class);
                    if (driverInfo != null) {
                        activity.binding.setDriverInfo(driverInfo);
                        activity.app.putObject(driverInfo, "shenche1driver_info1");
                        loadQueueInfo();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onStop()
    {

    }

    @Override
    public void onStart() {
        super.onStart();
        requestDriverInfo();
        // The cached record is read right after the request is sent. The queue loads from it
        // without waiting for the reply.
        driverInfo = (DriverInfo) activity.app.loadObject("shenche1driver_info1");
        if (driverInfo != null)
        {
            loadQueueInfo();
        }
    }

    public void refreshQueue()
    {
        if (driverInfo == null)
        {
            return;
        }
        // The dialog shown here is closed in loadQueueInfo's onCompleted or onError.
        loadingDialog.show();
        loadQueueInfo();
    }

    public void loadAllAreaQueue()
    {
        if (driverInfo == null)
        {
            return;
        }
        loadingDialog.show();
        DriverQueueRequest queueRequest = new DriverQueueRequest();
        queueRequest.setType("TaxiCarQueueAllArea");
        // driverInfo is non-null here. After onStart it holds whatever the cache returned until
        // the reply arrives.
        queueRequest.setCarid(driverInfo.getCarid());
        ApiClient.getInstance(activity);
        ApiClient.fetchDriverQueueInfo(queueRequest, new Subscriber<SiteCarInfoResponse>()
        {
            @Override
            public void onNext(SiteCarInfoResponse o)
            {
                handleSiteResponse(o);
            }

            @Override
            public void onCompleted()
            {
                if (loadingDialog != null)
                {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable e)
            {
                if (loadingDialog != null)
                {
                    loadingDialog.dismiss();
                }
                Toast.makeText(activity, "加载失败", Toast.LENGTH_SHORT).show();
            }


            // Does nothing on a null reply, a non-1 status, or a null or empty queue list, so the
            // dialog opens only when there are entries to show.
            public void handleSiteResponse(SiteCarInfoResponse response)
            {
                if (response != null && response.getStatus() == 1)
                {
                    if (response.getQueue() == null || response.getQueue().size() == 0)
                    {
                        return;
                    }
                    carInfoDialog.setResponse(response);
                    carInfoDialog.show();
                }
            }
        });
    }


    private void requestDriverInfo() {
        loadingDialog.show();
        RequestBase request = new RequestBase();
        request.setEnews("chauffeurinfo");
        RequestHelper.prepareActivityRequest(activity, request, activity.app.clientTask, activity.app.clientTask.handler);
    }

    /**
     * driverInfo must be non-null. Its callers are onStart and onReceive after a null check, and
     * refreshQueue after its early return.
     */
    private void loadQueueInfo() {
        DriverQueueRequest queueRequest = new DriverQueueRequest();
        queueRequest.setType("TaxiCarQueue");
        queueRequest.setCarid(driverInfo.getCarid());
        ApiClient.getInstance(activity);
        ApiClient.joinDriverQueue(queueRequest, new Subscriber<DriverQueueInfoResponse>() {
            @Override
            public void onNext(DriverQueueInfoResponse o) {
                handleQueueResponse(o);
            }

            @Override
            public void onCompleted() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                Toast.makeText(activity, "加载失败", Toast.LENGTH_SHORT).show();
            }

            public void handleQueueResponse(DriverQueueInfoResponse response) {
                // The reply is bound even when null. The adapter is updated only when the
                // previous-driver list exists.
                activity.binding.setQueueInfo(response);
                if (response != null && response.getPrevChauffuer() != null)
                {
                    queueAdapter.setItems(response.getPrevChauffuer());
                    queueAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
