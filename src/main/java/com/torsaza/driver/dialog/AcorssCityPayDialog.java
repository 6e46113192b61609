/*
 * Shows a bottom-anchored, full-width payment sheet for a cross-city order and takes the driver
 * through paying it by Alipay or WeChat. show() subscribes two RxBus listeners, and onDismiss
 * releases them. The bound PayPresenter's pay click asks the server for payment data. It then
 * either runs the Alipay SDK on a worker thread, whose result comes back through the handler, or
 * posts a PAY_START event that the subscribed listener hands to PayHelper. Success is announced on
 * RxBus, reported to the PayListener and closes the dialog, with payType and money shared by the
 * radio group, the presenter and these callbacks.
 */
package com.torsaza.driver.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.Toast;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

import com.alipay.sdk.app.PayTask;
import com.torsaza.driver.R;
import com.torsaza.driver.api.ApiClient;
import com.torsaza.driver.base.App;
import com.torsaza.driver.binding.AcrossCityPayBinding;
import com.torsaza.driver.entity.request.PayRequest;
import com.torsaza.driver.entity.response.AcrossCityOrderData;
import com.torsaza.driver.entity.response.DriverInfo;
import com.torsaza.driver.entity.response.PayInfoResponse;
import com.torsaza.driver.event.CodeText;
import com.torsaza.driver.event.EventCodes;
import com.torsaza.driver.event.FlagText;
import com.torsaza.driver.event.RxBus;
import com.torsaza.driver.utils.AlipayResult;
import com.torsaza.driver.utils.FormatUtils;
import com.torsaza.driver.utils.PayHelper;
import com.torsaza.driver.weigdet.CustomRadioGroup;

import java.math.BigDecimal;
import java.util.Map;

public class AcorssCityPayDialog extends AlertDialog implements DialogInterface.OnDismissListener {

    /**
     * Message code the Alipay worker thread uses to hand its result map to handler; messages with
     * any other code are ignored.
     */
    private static final int WHAT_PAY_RESULT = 0x01;
    private static final String LOG_TAG = "支付结果";
    private AcrossCityPayBinding binding;
    private Activity activity;
    private AcrossCityOrderData orderData;
    /**
     * Set by subscribeEvents each time show() runs and released in onDismiss; it stays null until
     * the dialog has been shown.
     */
    public Subscription orderSubscription;
    public Subscription payEventSubscription;
    /**
     * Order amount parsed in setOrderData and reset to zero on dismiss; buildButtonText reads it.
     */
    private double money;
    /**
     * 0 means Alipay and 1 means WeChat; it is kept in step with the radio group and read both
     * when the pay request is built and when its response is handled.
     */
    private int payType;
    private PayListener listener;
    private App app;

    public AcorssCityPayDialog(Activity activity) {
        super(activity);
        bindActivity(activity);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the dialog, so the
     * result posted from the pay thread is handled there, where toasts and dismiss() can run.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_PAY_RESULT:
                    @SuppressWarnings("unchecked")
                    AlipayResult payResult = new AlipayResult((Map<String, String>) msg.obj);
                    payResult.parse();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                        Log.e(LOG_TAG, "handleMessage: 111111111111111111111");
                        FlagText paidFlag = new FlagText(true, "支付成功");
                        // The FlagText listener is cancelled before the post below, so this dialog
                        // does not handle its own success event again through handleFlag.
                        orderSubscription.unsubscribe();
                        RxBus.getInstance().post(paidFlag);
                        RxBus.getInstance().postCode(EventCodes.PAY_RESULT, paidFlag);
                        listener.onPaid();
                        dismiss();
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                        // A failure leaves the dialog open, and this false FlagText still reaches
                        // the dialog's own FlagText listener, which toasts it again and forwards
                        // it as PAY_RESULT.
                        RxBus.getInstance().post(new FlagText(false, "支付失败"));
                        Log.e(LOG_TAG, "handleMessage: 2222");
                    }
                    break;
            }
        }
    };

    /**
     * Unlike the Activity constructor, this one skips bindActivity, so binding, activity and app
     * stay null.
     */
    protected AcorssCityPayDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected AcorssCityPayDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

    }

    /**
     * payV2 returns only when the Alipay flow ends, so it runs on a new thread, and its result map
     * travels back to handler as a WHAT_PAY_RESULT message.
     */
    private void startPayTask(final String payInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(activity);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg = new Message();
                msg.what = WHAT_PAY_RESULT;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * Inflates the layout, binds a PayPresenter for the layout's expressions and click, and routes
     * dismissal to onDismiss. payType starts at 1, so WeChat is preselected. The switch checks the
     * matching radio button before the change listener is attached, so the preselection does not
     * pass through it.
     */
    private void bindActivity(Activity activity) {
        this.activity = activity;
        app = (App) this.activity.getApplication();
        binding = (AcrossCityPayBinding) DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.layout_acrosscity_pay, null, false);
        binding.setPayDialog(new PayPresenter());
        setView(binding.getRoot());

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setOnDismissListener(this);
        payType = 1;
        switch (payType) {
            case 0:
                binding.radioGroup.check(R.id.zhifubao);
                break;
            case 1:
                binding.radioGroup.check(R.id.weixin);
                break;

            default:
                break;

        }
        getWindow().setWindowAnimations(R.style.DownInOutWindowAnim);
        // Keeps payType matching the user's choice; any other checked id leaves it unchanged.
        binding.radioGroup.setOnCheckedChangeListener(new CustomRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomRadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.zhifubao:
                        payType = 0;
                        break;
                    case R.id.weixin:
                        payType = 1;
                        break;
                }
            }
        });
    }

    /**
     * Registers two RxBus listeners for the time the dialog is shown: one for FlagText results and
     * one for PAY_START requests.
     */
    private void subscribeEvents() {
        orderSubscription = RxBus.getInstance().observe(FlagText.class).subscribe(new Action1<FlagText>() {
            @Override
            public void call(FlagText flagText) {
                handleFlag(flagText);
            }

            // Reacts after a 500 ms delay. It toasts the text, and a true flag also closes the
            // dialog and calls the listener. Each flag, true or false, is then forwarded as
            // PAY_RESULT.
            public void handleFlag(final FlagText flagText) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, flagText.getText(), Toast.LENGTH_SHORT).show();
                        if (flagText.getFlag()) {
                            dismiss();
                            Log.e(LOG_TAG, "999999");
                            listener.onPaid();
                        }
                        RxBus.getInstance().postCode(EventCodes.PAY_RESULT,flagText);
                    }
                }, 500);
            }
        });
        // PAY_START events come from handleResponse for non-Alipay payments; the CodeText code is
        // the payType and its text is the server's payment data.
        payEventSubscription = RxBus.getInstance().observeCode(EventCodes.PAY_START, CodeText.class).subscribe(new Subscriber<CodeText>() {
            @Override
            public void onNext(CodeText codeText) {
                handleCodeText(codeText);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            public void handleCodeText(CodeText codeText) {
                if (codeText != null) {

                    PayHelper payHelper = new PayHelper(activity);
                    // Code 1, the only code handleResponse posts, starts WeChat pay with the
                    // server data when it is present; codes other than 0 and 1 do nothing.
                    switch (codeText.getCode()) {
                        case 0:
                            payHelper.startAliPay("");
                            break;
                        case 1:
                            if (codeText != null && codeText.getText() != null) {
                                payHelper.startWechatPay(codeText.getText());
                            }
                            break;
                    }
                }
            }
        });
    }

    private static Drawable createTransparentBackground(Context context) {
        ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
        shapeDrawable.getPaint().setColor(context.getResources().getColor(android.R.color.transparent));
        return shapeDrawable;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        // The subscriptions are null if show() was never called.
        if (orderSubscription != null && orderSubscription.isUnsubscribed() == false) {
            orderSubscription.unsubscribe();
        }
        if (payEventSubscription != null && payEventSubscription.isUnsubscribed() == false) {
            payEventSubscription.unsubscribe();
        }
        money = 0;
    }

    /**
     * Null data is ignored and the previous order is kept. getMoney is a string, so "35.5" gives
     * money 35.5, while a non-numeric value makes parseDouble throw after orderData is assigned
     * but before money and the binding change.
     */
    public void setOrderData(AcrossCityOrderData data) {
        if (data != null) {
            this.orderData = data;
            money = Double.parseDouble(data.getMoney());
            binding.setOrderData(data);
        }
    }

    @Override
    public void show() {
        super.show();
        subscribeEvents();
        Log.e("dialogshow", "dialogshow");
        Display d = getWindow().getWindowManager().getDefaultDisplay(); //Activity的Display
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = d.getWidth(); //宽度是Activity的全屏
        lp.gravity = Gravity.BOTTOM;
        getWindow().setBackgroundDrawableResource(android.R.color.transparent); //把这里的背景设为透明
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * onPaid is called without a null check from the Alipay success branch and from a true
     * FlagText, so setListener must run before a payment can finish.
     */
    public interface PayListener {
        void onPaid();
    }

    public PayListener getListener() {
        return listener;
    }

    public void setListener(PayListener listener) {
        this.listener = listener;
    }

    /**
     * A non-static inner class, so its methods read the dialog's payType, money, orderData and
     * activity; the layout binds it as payDialog.
     */
    public class PayPresenter {
        /**
         * Chauffeur orders show money minus discountmoney passed through FormatUtils.round2, and
         * every other source shows the parsed money. For example, money "100" with discount 12.5
         * gives 87.5 before round2 for chauffeur, and "100.0元" otherwise.
         */
        public String formatPrice(AcrossCityOrderData orderData) {
            if (orderData.getSource().equals("chauffeur")) {
                return FormatUtils.round2(Double.parseDouble(orderData.getMoney()) - orderData.getDiscountmoney()) + "元";
            } else if (orderData.getSource().equals("company")) {
                return Double.parseDouble(orderData.getMoney()) + "元";
            } else {
                return Double.parseDouble(orderData.getMoney()) + "元";
            }
        }

        /**
         * Does nothing unless there is order data and a stored driver record under that key; the
         * driver record is only checked for presence.
         */
        public void onPayClick() {
            final DriverInfo driverInfo = (DriverInfo) app.loadObject("shenche1driver_info1");
            if (orderData != null && driverInfo != null) {
                PayRequest payRequest = new PayRequest();
                // payType picks the channel name sent as enews; for a value other than 0 or 1 none
                // is set.
                switch (payType) {
                    case 0:
                        payRequest.setEnews("alipay");
                        break;
                    case 1:
                        payRequest.setEnews("wxpay");
                        break;

                }
                payRequest.setOrderid(orderData.getOrderid());
                // The returned instance is not used; the static fetchPayInfo follows.
                ApiClient.getInstance(activity);
                ApiClient.fetchPayInfo(payRequest, new Subscriber<PayInfoResponse>() {
                    @Override
                    public void onCompleted() {

                        Log.e("支付", "onCompleted:1111111111111");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("支付", "onCompleted:2222");
                        Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(PayInfoResponse payInfoResponse) {
                        handleResponse(payInfoResponse);
                    }

                    public void handleResponse(PayInfoResponse payInfoResponse) {
                        Log.e(LOG_TAG, "888888");
                        // Status 1 carries payment data: Alipay runs through startPayTask, and
                        // WeChat goes through a PAY_START event to this dialog's own listener.
                        // Status 2 means the order is already paid, so success is posted, the
                        // dialog closed and the host activity finished. With status 0, an
                        // order-not-found message closes the dialog silently and other messages
                        // are toasted.
                        if (payInfoResponse.getStatus() == 1) {
                            if (payType == 0) {
                                startPayTask(payInfoResponse.getResponseData());
                            } else {
                                CodeText codeText = new CodeText();
                                codeText.setCode(payType);
                                codeText.setText(payInfoResponse.getResponseData());
                                RxBus.getInstance().postCode(EventCodes.PAY_START, codeText);
                            }
                        } else if (payInfoResponse.getStatus() == 2) {
                            Toast.makeText(activity, "支付完成", Toast.LENGTH_SHORT).show();
                            Log.e("支付", "onNext: 支付支付支付支付");
                            // Unlike the Alipay success branch, this posts only PAY_RESULT, not a
                            // plain FlagText, and does not call the listener.
                            FlagText flagText = new FlagText(true, "支付成功");
                            RxBus.getInstance().postCode(EventCodes.PAY_RESULT, flagText);
                            dismiss();
                            activity.finish();
                        } else if (payInfoResponse.getStatus() == 0) {
                            if (payInfoResponse.getMsg().contains("订单不存在")) {
                                dismiss();
                            } else {
                                Toast.makeText(activity, payInfoResponse.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(activity, payInfoResponse.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }

        /**
         * Enlarges and colours the text between the two-character prefix and the trailing unit.
         * For example, total 35.5 gives "车费35.5元" of length 7, and the spans cover indices 2 to 6
         * exclusive, which is "35.5".
         */
        public SpannableString buildFeeText(double total) {
            String feeText = "车费" + total + "元";
            SpannableString spannableString = new SpannableString(feeText);
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.5f);
            spannableString.setSpan(sizeSpan, 2, spannableString.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.yellow));
            spannableString.setSpan(colorSpan, 2, spannableString.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }

        /**
         * toBePaid is the difference of the two BigDecimal values, passed through round2; a result
         * of zero or less gives the confirm label, otherwise a pay-amount label.
         */
        public String buildButtonText(String color) {
            BigDecimal totalMoney = BigDecimal.valueOf(money);
            BigDecimal over = BigDecimal.valueOf(money);
            double toBePaid = FormatUtils.round2(over.subtract(totalMoney).doubleValue());
            return toBePaid <= 0 ? "确认支付" : "支付" + toBePaid + "元";
        }
    }
}
