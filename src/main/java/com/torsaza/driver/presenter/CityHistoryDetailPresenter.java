/*
 * Lists the passengers of a city trip passed in through the intent. The driver can call a
 * passenger or mark an order as paid in cash. Call requests ask for the CALL_PHONE permission
 * before dialling. Cash collection goes through a confirmation dialog, then sends
 * "citychauffeurpay" over the socket with the cached driver's chauffeur id. onReceive closes the
 * screen after a successful "citychauffeurpay" reply.
 */
package com.torsaza.driver.presenter;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.widget.Toast;

import rx.functions.Action1;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.example.xrecyclerview.XRecyclerView;
import com.torsaza.driver.adapter.CityHistoryDetailAdapter;
import com.torsaza.driver.api.DesJsonCodec;
import com.torsaza.driver.api.RequestHelper;
import com.torsaza.driver.entity.Base;
import com.torsaza.driver.entity.request.CityDriverOrderStateRequest;
import com.torsaza.driver.entity.request.CityOnCarRequest;
import com.torsaza.driver.entity.response.CityOrderInfo;
import com.torsaza.driver.entity.response.DriverInfo;
import com.torsaza.driver.entity.response.ResponseBase;
import com.torsaza.driver.listener.StateCallback;
import com.torsaza.driver.ui.CityHistoryDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class CityHistoryDetailPresenter extends BasePresenter<CityHistoryDetailActivity> {
    private CityHistoryDetailAdapter adapter;
    private List<CityOrderInfo> orders = new ArrayList<>();
    private int pageIndex = 0;
    DriverInfo driverInfo;

    public CityHistoryDetailPresenter(CityHistoryDetailActivity activity) {
        super(activity);
        // Replaces the empty list set at the field with the intent's "data" list, which the
        // adapter then shows.
        orders = (List<CityOrderInfo>) activity.getIntent().getSerializableExtra("data");
        initView();
    }

    private void initView() {
        activity.binding.setHandler(new TitleBarViewModel(activity, "乘客列表",
                null, false, new StateCallback() {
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

        adapter = new CityHistoryDetailAdapter(activity);
        activity.binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.binding.recyclerView.setAdapter(adapter);

        adapter.setItems(orders);
        adapter.notifyDataSetChanged();
        adapter.setListener(new CityHistoryDetailAdapter.HistoryListener() {
            @Override
            public void onCallPhone(String phone) {
                callPhone(phone);
            }

            @Override
            public void onPayOrder(int orderId) {
                showCashDialog(orderId);
            }
        });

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

    /**
     * Holds the last dialog built by showCashDialog. Both button handlers dismiss it through this
     * field.
     */
    private AlertDialog dialog;

    public void showCashDialog(int orderId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("");
        builder.setMessage("是否代收现金?");
        // The confirm label sits on the negative button and cancel on the positive one. Confirm is
        // the one that sends collectCash.
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                collectCash(orderId);
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialog.dismiss();//取消弹出框
            }
        });
        dialog = builder.create();
        dialog.show();
    }

    private void callPhone(String phone) {
        if (phone != null) {
            final String finalPhone = phone;
            RxPermissions rxPermissions = new RxPermissions(activity);
            // A call starts only after the permission is granted. A refusal shows a
            // missing-permission toast. A null phone does nothing.
            rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean o) {
                    handlePermission(o);
                }

                public void handlePermission(Boolean permission) {
                    if (permission) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + finalPhone));
                        activity.startActivity(intent);
                    } else {
                        Toast.makeText(activity, "缺少权限", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloaded on every start. collectCash needs this record to be non-null.
        driverInfo = (DriverInfo) activity.app.loadObject("shenche1driver_info1");
    }

    @Override
    public void onReceive(Base packet) {
        try {
            if (packet.getInfo() != null) {
                ResponseBase result = DesJsonCodec.fromEncryptedJson(packet.getInfo(),
                        ResponseBase.class);
                String info = DesJsonCodec.decryptWithPrefix(packet.getInfo());
                Log.e("接口", "接口名：" + packet.getType() + "----->返回信息：" + info);
                // Every packet with info is decrypted and logged. Only a "citychauffeurpay" reply
                // with status 1 shows the message and closes the screen. Other statuses do
                // nothing, and exceptions are silently dropped.
                if ("citychauffeurpay".equals(packet.getType())) {
                    if (result.getStatus() == 1) {
                        Toast.makeText(activity, result.getMsg(), Toast.LENGTH_LONG).show();
                        activity.finish();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    private void requestDriverState() {
        CityDriverOrderStateRequest request = new CityDriverOrderStateRequest();
        request.setEnews("citychauffeurstatus");
        request.setCarid(driverInfo.getCarid());
        request.setChauffeurid(driverInfo.getChauffeurid());
        request.setPhone(driverInfo.getPhone());
        RequestHelper.prepareActivityRequest(activity, request, activity.app.clientTask, activity.app.clientTask.handler);
    }

    @Override
    public void onStop() {

    }

    /**
     * The order id comes from the adapter's pay callback. The reply is handled in onReceive.
     */
    public void collectCash(int orderId) {
        CityOnCarRequest cityOnCarRequest = new CityOnCarRequest();
        cityOnCarRequest.setEnews("citychauffeurpay");
        cityOnCarRequest.setChauffeurid(driverInfo.getChauffeurid());
        cityOnCarRequest.setOrderid(orderId);
        RequestHelper.prepareActivityRequest(activity, cityOnCarRequest, activity.app.clientTask, activity.app.clientTask.handler);
    }

    private void handleOrder(int orderId) {
    }


}
