/*
 * Starts Alipay or WeChat Pay payments for one activity and reports results on RxBus as FlagText
 * events. startPay shows a chooser, and its listener decides which start method to call. The
 * Alipay call waits for the payment flow to return, so it runs on a new thread and posts the
 * result string to payHandler. payHandler then parses the status and shows a toast on the thread
 * that created this object. For WeChat Pay, only a failure to parse payInfo as JSON is reported
 * here.
 */
package com.torsaza.driver.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.torsaza.driver.event.FlagText;
import com.torsaza.driver.event.RxBus;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class PayHelper {
    private IWXAPI wxApi;

    Activity activity;

    public PayHelper(Activity activity) {
        this.activity = activity;
        // The API is created with a null app id; registration happens in startWechatPay before
        // each request.
        wxApi = WXAPIFactory.createWXAPI(this.activity, null);
    }

    public void startAliPay(final String payInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask pt = new PayTask(activity);
                String aliPayResult = pt.pay(payInfo, true);
                Log.i("msp", aliPayResult.toString());

                Message msg = new Message();
                msg.what = MSG_PAY_RESULT;
                msg.obj = aliPayResult;
                // The Handler moves the result off the worker thread, so the toasts below run on
                // the Handler's thread.
                payHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    public void startWechatPay(final String payInfo) {
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        try {
            PayReq rep = new PayReq();

            // payInfo must be JSON with appid, partnerid, prepayid, package, noncestr, timestamp
            // and sign; bad JSON or a missing key posts a failure event.
            JSONObject jsonObject = new JSONObject(payInfo);

            rep.appId = jsonObject.getString("appid");
            rep.partnerId = jsonObject.getString("partnerid");
            rep.prepayId = jsonObject.getString("prepayid");

            rep.packageValue = jsonObject.getString("package");
            rep.nonceStr = jsonObject.getString("noncestr");
            rep.timeStamp = jsonObject.getString("timestamp");
            rep.sign = jsonObject.getString("sign");
            rep.extData = "";
            wxApi.sendReq(rep);
        } catch (JSONException e) {
            e.printStackTrace();
            RxBus.getInstance().post(new FlagText(false, "支付失败"));
        }
    }

    public void startPay(DialogInterface.OnClickListener listener) {
        // The first option is preselected. The listener gets each option tap (which is the option
        // index) and the negative button, and the neutral button only dismisses. The dialog cannot
        // be cancelled with back.
        new AlertDialog.Builder(activity).setSingleChoiceItems(new String[]{"微信支付", "支付宝支付"}, 0, listener).setCancelable(false).setNegativeButton("确定", listener).setNeutralButton("取消", null).create().show();
    }

    private static final int MSG_PAY_RESULT = 1;
    private static final int MSG_EXTRA = 2;
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY_RESULT:
                    AlipayResult payResult = new AlipayResult((String) msg.obj);
                    payResult.parse();
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        RxBus.getInstance().post(new FlagText(true, "支付成功"));
                        Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // Status 8000 posts a failure event carrying the pending text; any other
                        // status counts as a failure.
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
                            RxBus.getInstance().post(new FlagText(false, "支付结果确认中"));
                        } else {
                            Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                            RxBus.getInstance().post(new FlagText(false, "支付失败"));
                        }

                    }
                    break;
                case MSG_EXTRA:
                    break;
            }
        }

        ;
    };
}
