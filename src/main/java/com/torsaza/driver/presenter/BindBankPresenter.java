/*
 * Lets the driver enter a bank-card number and submit it against their chauffeur id. On start,
 * requestDriverInfo sends a "chauffeurinfo" request over the socket channel with the loading
 * dialog shown. onReceive decrypts the reply, rebinds it to the view and caches it under the
 * shared driver key. submit sends the entered card number with the current driver's chauffeur id
 * through ApiClient and toasts the server message.
 */
package com.torsaza.driver.presenter;

import android.text.TextUtils;

import rx.Subscriber;

import com.torsaza.driver.api.ApiClient;
import com.torsaza.driver.api.DesJsonCodec;
import com.torsaza.driver.api.RequestHelper;
import com.torsaza.driver.dialog.LoadingDialog;
import com.torsaza.driver.entity.Base;
import com.torsaza.driver.entity.request.DriverBankRequest;
import com.torsaza.driver.entity.request.RequestBase;
import com.torsaza.driver.entity.response.DriverInfo;
import com.torsaza.driver.entity.response.ResponseBase;
import com.torsaza.driver.listener.StateCallback;
import com.torsaza.driver.ui.BindBankActivity;
import com.torsaza.driver.utils.ToastUtils;

public class BindBankPresenter extends BasePresenter<BindBankActivity>
{

    private LoadingDialog loadingDialog;
    private DriverInfo driverInfo;

    public BindBankPresenter(BindBankActivity activity)
    {
        super(activity);
        activity.binding.setPresenter(this);
        activity.binding.setToolbarViewModel(new TitleBarViewModel(activity, "添加银行卡", null, true, new StateCallback()
        {
            @Override
            public void onAccept()
            {
                activity.finish();
            }

            @Override
            public void onReject()
            {
                activity.finish();
            }

            @Override
            public void onReset()
            {

            }
        }));
        // An empty placeholder is bound until the "chauffeurinfo" reply replaces it. Until then
        // submit would send this placeholder's chauffeur id.
        this.driverInfo = new DriverInfo();
        activity.binding.setDriverInfo(driverInfo);
        loadingDialog = new LoadingDialog(activity);
    }

    @Override
    public void onReceive(Base packet)
    {
        try
        {
            // Acts only on "chauffeurinfo" packets that carry info. The dialog is dismissed before
            // decoding, so a decode failure, which is silently caught, still closes it.
            if (packet.getInfo() != null && "chauffeurinfo".equals(packet.getType()))
            {
                loadingDialog.dismiss();
                DriverInfo info = DesJsonCodec.fromEncryptedJson(packet.getInfo(), DriverInfo.class);
                if (info != null)
                {
                    driverInfo = info;
                    activity.binding.setDriverInfo(driverInfo);
                    // Written under the same key the other presenters read, so later screens see
                    // the fresh record.
                    activity.app.putObject(driverInfo, "shenche1driver_info1");
                }
            }
        }
        catch (Exception e)
        {
        }
    }

    @Override
    public void onStop()
    {

    }

    @Override
    public void onStart()
    {
        super.onStart();
        requestDriverInfo();
    }


    /**
     * The only check is that the field is non-empty. Any non-empty text is sent as the bank
     * account.
     */
    public void submit()
    {
        DriverBankRequest request = new DriverBankRequest();
        request.setType("EdtiChauffeu");
        String bankId = activity.binding.bankNumInput.getText().toString();
        if (TextUtils.isEmpty(bankId))
        {
            ToastUtils.showToast(activity,"请填写正确的银行卡卡号");
            return;
        }
        request.setBankaccount(bankId);
        request.setChauffeurid(driverInfo.getChauffeurid());
        ApiClient.getInstance(activity);
        ApiClient.updateDriverBank(request, new Subscriber<ResponseBase>()
        {
            @Override
            public void onNext(ResponseBase o)
            {
                handleResponse(o);
            }

            @Override
            public void onCompleted()
            {

            }

            @Override
            public void onError(Throwable e)
            {
                ToastUtils.showToast(activity, "提交失败，请稍后重试");
            }

            public void handleResponse(ResponseBase response)
            {
                if (response.getStatus() == 1)
                {
                }
                // The server message is toasted for every reply. Status 1 takes no extra action.
                ToastUtils.showToast(activity, response.getMsg());
            }
        });
    }


    private void requestDriverInfo()
    {
        // The dialog opened here is closed in onReceive when the "chauffeurinfo" reply arrives.
        loadingDialog.show();
        RequestBase request = new RequestBase();
        request.setEnews("chauffeurinfo");
        RequestHelper.prepareActivityRequest(activity, request, activity.app.clientTask, activity.app.clientTask.handler);
    }
}
