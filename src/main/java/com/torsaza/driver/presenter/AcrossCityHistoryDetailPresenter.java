/*
 * Shows the passenger orders handed over in the launching intent, and lets the driver phone a
 * passenger or mark an order's fare as collected in cash. The constructor reads the list and wires
 * up the title bar, the recycler view and the adapter callbacks. The adapter's phone callback goes
 * to callPhone, and its pay callback goes to showCollectDialog, whose confirm button calls
 * collectCash. collectCash sends a "citychauffeurpay" request using the driver record that onStart
 * loads, and onReceive closes the screen once that reply reports status 1.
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

import com.example.xrecyclerview.XRecyclerView;
import com.torsaza.driver.adapter.AcrossCityHistoryDetailAdapter;
import com.torsaza.driver.api.DesJsonCodec;
import com.torsaza.driver.api.RequestHelper;
import com.torsaza.driver.entity.Base;
import com.torsaza.driver.entity.request.CityOnCarRequest;
import com.torsaza.driver.entity.response.AcrossCityOrderData;
import com.torsaza.driver.entity.response.DriverInfo;
import com.torsaza.driver.entity.response.ResponseBase;
import com.torsaza.driver.listener.StateCallback;
import com.torsaza.driver.ui.AcrossCityHistoryDetailActivity;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;

public class AcrossCityHistoryDetailPresenter extends BasePresenter<AcrossCityHistoryDetailActivity> {

    /**
     * Holds the most recent collect dialog so that its button handlers can dismiss it; each call
     * to showCollectDialog replaces it.
     */
    private AlertDialog dialog;
    private int selectedIndex = 0;
    /**
     * Loaded in onStart from the app's object store under the same key that WithdrawPresenter
     * saves to; collectCash reads the chauffeur id from it.
     */
    DriverInfo driverInfo;

    private AcrossCityHistoryDetailAdapter adapter;

    public AcrossCityHistoryDetailPresenter(AcrossCityHistoryDetailActivity activity) {
        super(activity);
        // Field initializers run before this body, so this assignment replaces the empty list
        // declared below; when the extra is missing, getSerializableExtra returns null and the
        // field becomes null.
        orderList =(List<AcrossCityOrderData>) activity.getIntent()
                .getSerializableExtra("data");
        initView();
    }

    private List<AcrossCityOrderData> orderList = new ArrayList<>();

    private void initView(){
        // Back and close both end the screen, and because no WebView is passed, back never steps
        // through page history.
        activity.binding
                .setViewModel(new TitleBarViewModel(activity, "乘客列表", null, false, new StateCallback() {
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
        adapter = new AcrossCityHistoryDetailAdapter(activity);
        activity.binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.binding.recyclerView.setAdapter(adapter);
        // Paging and pull-to-refresh are turned off because the whole list comes from the intent;
        // the loading listener below only ends any refresh state.
        activity.binding.recyclerView.setLoadingMoreEnabled(false);
        activity.binding.recyclerView.setPullRefreshEnabled(false);
        adapter.setItems(orderList);
        adapter.notifyDataSetChanged();

        adapter.setListener(new AcrossCityHistoryDetailAdapter.DetailListener() {
            @Override
            public void onCallPhone(String phone) {
                callPhone(phone);
            }

            @Override
            public void onPayOrder(int orderId) {
                showCollectDialog(orderId);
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

    public void showCollectDialog(final int orderId){
        AlertDialog.Builder  builder  =  new  AlertDialog.Builder(activity);
        builder.setTitle("" );
        builder.setMessage("是否代收现金?" );
        // The confirm label sits on the negative button and the cancel label on the positive one,
        // so it is the negative button's handler that sends the collect request.
        builder.setNegativeButton("确定" , new  DialogInterface.OnClickListener() {
            @Override
            public  void  onClick(DialogInterface  di,  int  i) {
                // The request is sent before the dialog closes, and its outcome arrives later
                // through onReceive.
                collectCash(orderId);
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("取消" , new  DialogInterface.OnClickListener() {
            @Override
            public  void  onClick(DialogInterface  dialogInterface,  int  i) {
                dialog.dismiss();
            }
        });
        dialog = builder.create();
        dialog.show();
    }

    private void handleIndex(int index){

    }



    private void callPhone(final String phone){
        // A null number returns without asking for the permission.
        if (phone == null)return;
        RxPermissions permissions = new RxPermissions(activity);
        // The permission result arrives asynchronously; a grant places the call straight away with
        // ACTION_CALL, and a refusal only shows a short missing-permission toast.
        permissions.request(Manifest.permission.CALL_PHONE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        handlePermission(aBoolean);
                    }

                    public void handlePermission(Boolean result) {
                        if (result){
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                            activity.startActivity(intent);
                        }else {
                            Toast.makeText(activity, "缺少权限", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    @Override
    public void onStart() {
        super.onStart();
        // Runs on each start, so a driver record stored by another screen in the meantime is
        // picked up.
        driverInfo = (DriverInfo) activity.app.loadObject("shenche1driver_info1");

    }

    /**
     * The payload is decrypted twice, once into ResponseBase and once as text for the log. Only a
     * "citychauffeurpay" reply with status 1 shows its message and closes the screen. Other
     * statuses change nothing. Any exception is logged, and for a "citychauffeurpay" reply a toast
     * tells the driver the result could not be read.
     */
    @Override
    public void onReceive(Base base) {
        try{
            if(base.getInfo() != null){
                ResponseBase response = DesJsonCodec.fromEncryptedJson(base.getInfo(), ResponseBase.class);
                String info = DesJsonCodec.decryptWithPrefix(base.getInfo());
                // Logged at error level for every reply that carries info, whatever its type.
                Log.e("接口","接口名："+base.getType()+"----->返回信息："+info);
                if ("citychauffeurpay".equals(base.getType())){
                    // If decoding yields a null response, this call throws and the catch block
                    // shows the parse-failure toast.
                    if (response.getStatus()==1){
                        Toast.makeText(activity,response.getMsg(),Toast.LENGTH_LONG).show();
                        // Any status other than 1 leaves the list open, so the driver can try the
                        // same order again.
                        activity.finish();
                    }
                }
            }

        }catch (Exception e){
            Log.e("接口","接口名："+base.getType()+"----->解析失败", e);
            if ("citychauffeurpay".equals(base.getType())){
                Toast.makeText(activity,"代收结果解析失败",Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onRefresh() {

    }

    public void collectCash(int orderId){
        CityOnCarRequest collectRequest = new CityOnCarRequest();
        collectRequest.setEnews("citychauffeurpay");
        // Depends on onStart having loaded driverInfo; if the field is null, this line throws
        // before anything is sent.
        collectRequest.setChauffeurid(driverInfo.getChauffeurid());
        collectRequest.setOrderid(orderId);
        // Replies are told apart in onReceive by the "citychauffeurpay" type set above.
        RequestHelper.prepareRequest(activity,collectRequest,activity.app.clientTask,activity.app.clientTask.handler);
    }

    @Override
    public void onStop() {
    }
}
