/*
 * Bottom-sheet payment dialog for one order. The Activity constructor inflates the data-bound
 * layout with a PayViewHandler, setOrderInfo supplies the order, and show subscribes to RxBus and
 * stretches the window along the bottom. The bound pay action asks ApiClient for payment data for
 * the chosen channel. Alipay data goes to a worker thread and comes back through payHandler. Data
 * for the other channel is posted as a PAY_START event, which this same dialog receives and hands
 * to PayHelper. Outcomes travel as FlagText events and PAY_RESULT codes, and onDismiss drops both
 * subscriptions so a later show subscribes afresh.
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

import com.alipay.sdk.app.PayTask;
import com.torsaza.driver.R;
import com.torsaza.driver.api.ApiClient;
import com.torsaza.driver.base.App;
import com.torsaza.driver.binding.OrderPayBinding;
import com.torsaza.driver.entity.request.PayRequest;
import com.torsaza.driver.entity.response.DriverInfo;
import com.torsaza.driver.entity.response.OrderInfo;
import com.torsaza.driver.entity.response.PayInfoResponse;
import com.torsaza.driver.event.CodeText;
import com.torsaza.driver.event.EventCodes;
import com.torsaza.driver.event.FlagText;
import com.torsaza.driver.event.RxBus;
import com.torsaza.driver.utils.AlipayResult;
import com.torsaza.driver.utils.PayHelper;
import com.torsaza.driver.weigdet.CustomRadioGroup;

import java.util.Map;

public class OrderPayDialog extends AlertDialog implements DialogInterface.OnDismissListener {
    private static final String PAY_RESULT_TAG = "支付结果";
    private static final int MSG_PAY_RESULT = 1;
    private Activity activity;
    private OrderPayBinding binding;
    private App app;
    private OrderInfo orderInfo;
    /**
     * 0 selects Alipay and 1 the other channel, sent as "wxpay". initView starts it at 1, and the
     * radio group keeps it in step with the checked button.
     */
    private int payType;
    /**
     * Set from the order in setOrderInfo and reset to 0 on dismiss; nothing else in this class
     * reads it.
     */
    private double money;
    /**
     * Both subscriptions are created in subscribeEvents on each show and released in onDismiss or,
     * for the FlagText one, on Alipay success.
     */
    public Subscription payDataSubscription;
    public Subscription orderEventSubscription;

    public OrderPayDialog(Activity activity) {
        super(activity);
        initView(activity);
    }

    /**
     * The two protected constructors skip initView, so activity, app and binding stay null. Only
     * the Activity constructor yields a usable dialog.
     */
    protected OrderPayDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected OrderPayDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener
            cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public interface OnPaySuccessListener {
        void onPaySuccess();
    }
    private OnPaySuccessListener listener;
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        /**
         * 获取支付宝支付的回调信息
         */
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY_RESULT:
                    AlipayResult result = new AlipayResult((Map<String, String>) msg.obj);
                    String resultInfo = result.getResult();// 同步返回需要验证的信息
                    String resultStatus = result.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                        Log.e(PAY_RESULT_TAG, "handleMessage: 111111111111111111111");
                        FlagText flagText = new FlagText(true,"支付成功");
                        // This dialog's own FlagText subscription is removed first, so its delayed
                        // reaction does not call the listener a second time.
                        orderEventSubscription.unsubscribe();
                        RxBus.getInstance().post(flagText);
                        RxBus.getInstance().postCode(EventCodes.PAY_RESULT, flagText);
                        listener.onPaySuccess();
                        dismiss();
                    } else {
                        Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                        FlagText flagText = new FlagText(false,"支付失败");
                        RxBus.getInstance().post(flagText);
                        Log.e(PAY_RESULT_TAG, "handleMessage: 2222");
                    }
                    break;
                default:
                    break;
            }
        };
    };

    /**
     * payV2 blocks until the Alipay flow finishes, so it runs on a new thread. Its result map is
     * wrapped in a MSG_PAY_RESULT message for payHandler.
     */
    private void startAlipay(String payInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg = new Message();
                msg.what = MSG_PAY_RESULT;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    private void initView(Activity activity) {
        this.activity = activity;
        this.app = (App) this.activity.getApplication();
        binding = DataBindingUtil.inflate(LayoutInflater.from(this.activity), R.layout.layout_order_pay, null, false);
        binding.setPayDialog(new PayViewHandler());
        setView(binding.getRoot());
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setOnDismissListener(this);
        // Pre-selects the second channel. Because payType is fixed at 1 just above, only the
        // weixin case runs.
        payType = 1;
        switch (payType) {
            case 0:
                binding.radioGroup.check(R.id.zhifubao);
                break;
            case 1:
                binding.radioGroup.check(R.id.weixin);
                break;
        }
        getWindow().setWindowAnimations(R.style.DownInOutWindowAnim);
        // Checked ids other than the two buttons leave payType unchanged.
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

    private void subscribeEvents() {
        // Receives every FlagText on the bus, including the ones this dialog posts itself.
        orderEventSubscription = RxBus.getInstance().observe(FlagText.class)
                .subscribe(event -> {
                    FlagText flagText = (FlagText) event;
                    handleFlagText(flagText);
                });

        // Only PAY_START codes arrive here. pay posts one for the non-Alipay channel, so this
        // dialog both sends and handles that step.
        payDataSubscription = RxBus.getInstance().observeCode(EventCodes.PAY_START, CodeText.class)
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        CodeText codeText = (CodeText) o;
                        handleCodeText(codeText);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    private void handleFlagText(FlagText flagText) {
        // The 500 ms delay uses a Handler created on the thread that delivered the event. On
        // success it dismisses and notifies the listener. In both cases it re-posts the event as
        // PAY_RESULT.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, flagText.getText(), Toast.LENGTH_SHORT).show();
                if (flagText.getFlag()) {
                    dismiss();
                    Log.e(PAY_RESULT_TAG,"999999");
                    listener.onPaySuccess();
                }
                RxBus.getInstance().postCode(EventCodes.PAY_RESULT, flagText);
            }
        }, 500);
    }

    private void handleCodeText(CodeText codeText) {
        if (codeText != null) {
            PayHelper payHelper = new PayHelper(activity);
            // The code mirrors payType: 0 for Alipay and 1 for the channel whose payment text goes
            // to startWechatPay. The inner check skips that call when the text is missing.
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

    public class PayViewHandler {
        public String formatMoney(OrderInfo info) {
            return info.getMoney() + info.getPassloadmoney() + info.getThankmoney()
                    + info.getParkmoney() + info.getOthermoney() + "元";
        }

        public SpannableString buildPriceSpan(double price) {
            // The prefix is two characters, so the span from index 2 to length-1 covers just the
            // number. For example, price 12.5 gives a 7-character string, and indices 2–6 are
            // enlarged 1.5× and coloured yellow.
            SpannableString string = new SpannableString(("车费" + price + "元"));
            string.setSpan(new RelativeSizeSpan(1.5f), 2, string.length() - 1, Spanned
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            string.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color
                            .yellow)), 2,
                    string.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return string;
        }

        public String buildPayText(double price) {
            // A zero or negative price shows a plain confirm label instead of an amount.
            return price <= 0 ? "确认支付" : ("支付" + price + "元");
        }

        public void pay() {
            // Reads the stored driver record from App. If it is missing, or setOrderInfo has not
            // supplied an order, pay does nothing.
            DriverInfo driverInfo = (DriverInfo) app.loadObject("shenche1driver_info1");
            if (orderInfo == null || driverInfo == null) {
                return;
            }
            PayRequest payRequest = new PayRequest();
            // The channel name sent in enews comes from the radio selection at the moment of
            // tapping.
            switch (payType) {
                case 0:
                    payRequest.setEnews("alipay");
                    break;
                case 1:
                    payRequest.setEnews("wxpay");
                    break;
            }
            payRequest.setOrderid(orderInfo.getOrderid());
            ApiClient.getInstance(activity).fetchPayInfoTaxi(payRequest, new Subscriber() {
                @Override
                public void onNext(Object o) {
                    PayInfoResponse response = (PayInfoResponse) o;
                    handlePayInfo(response);
                }

                @Override
                public void onCompleted() {
                    Log.e("支付", "onCompleted:1111111111111");
                }

                @Override
                public void onError(Throwable e) {
                    Log.e("支付", "onCompleted:2222");
                    Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                }

                public void handlePayInfo(PayInfoResponse response) {
                    Log.e(PAY_RESULT_TAG,"888888");
                    // Status 1 carries payment data to act on. Status 2 is reported as success on
                    // PAY_RESULT and then closes both the dialog and the activity. Status 0 is an
                    // error whose message decides whether to close.
                    if (response.getStatus() == 1) {
                        if (payType == 0) {
                            startAlipay(response.getResponseData());
                        } else {
                            CodeText codeText = new CodeText();
                            codeText.setCode(payType);
                            codeText.setText(response.getResponseData());
                            RxBus.getInstance().postCode(EventCodes.PAY_START, codeText);
                        }
                    } else if (response.getStatus() == 2) {
                        Toast.makeText(activity, "支付完成", Toast.LENGTH_SHORT).show();
                        Log.e("支付", "onNext: 支付支付支付支付");
                        FlagText flagText = new FlagText(true,"支付成功");
                        RxBus.getInstance().postCode(EventCodes.PAY_RESULT, flagText);
                        dismiss();
                        activity.finish();
                    } else if (response.getStatus() == 0) {
                        // Two specific messages close both the dialog and the activity; any other
                        // message is only shown.
                        if (response.getMsg().contains("订单不存在")) {
                            dismiss();
                            activity.finish();
                        } else if (response.getMsg().contains("没有需要支付的订单")) {
                            dismiss();
                            activity.finish();
                        } else {
                            Toast.makeText(activity, response.getMsg(),
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(activity, response.getMsg(),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    private static Drawable createTransparentCircle(Context context) {
        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
        drawable.getPaint().setColor(context.getResources().getColor(android.R.color.transparent));
        return drawable;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // These guards cover a dismiss before show, when neither subscription exists yet, and the
        // FlagText subscription that payHandler may already have released.
        if (orderEventSubscription != null && !orderEventSubscription.isUnsubscribed()) {
            orderEventSubscription.unsubscribe();
        }
        if (payDataSubscription != null && !payDataSubscription.isUnsubscribed()) {
            payDataSubscription.unsubscribe();
        }
        money = 0;
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        if (orderInfo == null) return;
        this.orderInfo = orderInfo;
        // A null order returns early and keeps any earlier one. The binding refresh requires
        // initView to have run.
        money = orderInfo.getMoney();
        binding.setOrderInfo(orderInfo);
    }

    @Override
    public void show() {
        super.show();
        // Subscribing after super.show limits event handling to the shown period. Each show
        // subscribes again after onDismiss has released the previous pair.
        subscribeEvents();
        Log.e("dialogshow", "dialogshow");

        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Full display width with bottom gravity, plus a transparent window background, makes the
        // layout sit as a sheet on the bottom edge of the screen.
        lp.width = display.getWidth(); //设置宽度
        lp.gravity = Gravity.BOTTOM;
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setAttributes(lp);

    }

    @Override
    protected void onStop() {
        super.onStop();
    }
      public OnPaySuccessListener getListener() {
        return listener;
    }

    /**
     * Must be set before pay is used, because both success paths call the listener without a null
     * check.
     */
    public void setListener(OnPaySuccessListener listener) {
        this.listener = listener;
    }
}
