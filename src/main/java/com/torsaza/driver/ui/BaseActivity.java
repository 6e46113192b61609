/*
 * Base class for the driver app's screens. It inflates the subclass layout through data binding,
 * creates the subclass presenter, and forwards every lifecycle callback, activity result and saved
 * state to that presenter. onCreate registers the activity as the App's message listener, so
 * pushed JSON reaches onMessage. onMessage decodes the encrypted info field with DesJsonCodec,
 * reacts with dialogs, sounds, speech, notifications or follow-up requests, and passes many
 * message types on to presenter.onReceive. Outgoing requests travel through RequestHelper on the
 * shared app.clientTask socket, which the connectivity receiver rebuilds when the network is
 * available. Subclasses supply getLayoutId, createPresenter and initViews, which onCreate calls in
 * that order.
 */
package com.torsaza.driver.ui;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Window;

import com.google.gson.Gson;
import com.torsaza.driver.R;
import com.torsaza.driver.api.DesJsonCodec;
import com.torsaza.driver.api.NetworkUtil;
import com.torsaza.driver.api.RequestHelper;
import com.torsaza.driver.api.ResultCallback;
import com.torsaza.driver.api.SecretKeyStore;
import com.torsaza.driver.api.SocketClient;
import com.torsaza.driver.base.App;
import com.torsaza.driver.dialog.DriverJoinDialog;
import com.torsaza.driver.dialog.LoadingDialog;
import com.torsaza.driver.dialog.NewOrderDialog;
import com.torsaza.driver.entity.Base;
import com.torsaza.driver.entity.request.OrderDealRequest;
import com.torsaza.driver.entity.request.RequestBase;
import com.torsaza.driver.entity.response.AcrossCityOrderCancleResponse;
import com.torsaza.driver.entity.response.CityNoticeBase;
import com.torsaza.driver.entity.response.DriverInfo;
import com.torsaza.driver.entity.response.GaiPaiResponse;
import com.torsaza.driver.entity.response.OrderInfo;
import com.torsaza.driver.entity.response.OrderTypeResponse;
import com.torsaza.driver.entity.response.PersonPayInfoResponse;
import com.torsaza.driver.entity.response.ResponseBase;
import com.torsaza.driver.entity.taxi_response.CancleStatusResponse;
import com.torsaza.driver.presenter.BasePresenter;
import com.torsaza.driver.sound.SoundPlayer;
import com.torsaza.driver.sound.SoundState;
import com.torsaza.driver.utils.BackgroundMonitor;
import com.torsaza.driver.utils.GpsUtil;
import com.torsaza.driver.utils.LocationHelper;
import com.torsaza.driver.utils.SharedPrefs;
import com.torsaza.driver.utils.TimeFormatter;
import com.torsaza.driver.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.zaxcler.code.update.DownloadCompleteReceiver;

/**
 * T is the generated binding class for the subclass layout and D is its presenter. As a
 * ResultCallback, the activity receives pushed messages in onMessage and refresh signals in
 * onFinish.
 */
public abstract class BaseActivity<T extends ViewDataBinding, D extends BasePresenter> extends AppCompatActivity implements ResultCallback {
    public T binding;
    public App app;
    public LoadingDialog loadingDialog;
    /**
     * This field is static, so one listener is shared by every BaseActivity. setOrderListener on
     * any instance replaces it for all of them, and onMessage calls it for each dispatch message
     * before the activity's own onOrderReceived.
     */
    public static OnOrderListener orderListener;
    /**
     * Built lazily on the first status -2 message and reused afterwards, so one activity never
     * holds more than one login-invalid dialog.
     */
    public AlertDialog loginInvalidDialog;
    public D presenter;
    /**
     * Holds the most recent dialog from showOrderDialog; passenger-cancel and preemptive replies
     * dismiss it when it is non-null.
     */
    NewOrderDialog orderDialog;
    /**
     * True from onResume until onPause.
     */
    public boolean resumed = false;
    /**
     * Preferences file "CarState"; onMessage reads the IsAutoAcceptMtOrder flag from it and
     * defaults to false when the key is missing.
     */
    private SharedPrefs carStateCache;
    /**
     * Registered in onCreate by registerDownloadReceiver and unregistered in onDestroy.
     */
    private DownloadCompleteReceiver downloadReceiver;
    /**
     * The connectivity receiver and its prompt dialog are both created in onCreate; the receiver
     * is unregistered in onDestroy.
     */
    BroadcastReceiver networkReceiver;
    AlertDialog networkDialog;

    /**
     * 收到派单时回调，子类可覆盖
     *
     * @param order 订单对象
     */
    public void onOrderReceived(OrderInfo order) {

    }

    /**
     * Layout resource that onCreate passes to DataBindingUtil.setContentView; its generated
     * binding class must match T.
     */
    public abstract int getLayoutId();

    /**
     * Called near the end of onCreate, after the binding, the presenter and the connectivity
     * receiver exist, so subclasses can use all of them.
     */
    public abstract void initViews(@Nullable Bundle savedInstanceState);

    /**
     * Called once in onCreate after binding, app and loadingDialog are set; presenter.onCreate
     * then receives the same saved state.
     */
    public abstract D createPresenter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before the content view is set, which DataBindingUtil
        // does two lines later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        app = (App) getApplication();
        // Registers this activity as the receiver of pushed messages. onResume repeats the call so
        // a screen returning to the front takes the messages back.
        app.setMessageListener(this);
        loadingDialog = new LoadingDialog(this);
        presenter = createPresenter();
        presenter.onCreate(savedInstanceState);
        carStateCache = new SharedPrefs(getApplicationContext(), "CarState");
        // The network prompt is built once here and is only shown or dismissed later by the
        // connectivity receiver; its positive button opens the system settings screen.
        AlertDialog.Builder networkDialogBuilder = new AlertDialog.Builder(this);
        networkDialogBuilder.setTitle("请检查当前网络状态!");
        networkDialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        networkDialogBuilder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent);
            }
        });
        networkDialog = networkDialogBuilder.create();
        // On every connectivity change with the network available, the old SocketClient is closed
        // and a new one and its thread replace app.clientTask and app.clientThread. Then onFinish
        // tells the presenter it is connected. Without a network, the settings dialog is shown once.
        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (NetworkUtil.isNetworkAvailable(BaseActivity.this)) {
                    // The isShowing checks keep repeated broadcasts from showing or dismissing the
                    // single dialog more than once.
                    if (networkDialog.isShowing()) {
                        networkDialog.dismiss();
                    }
                    // The old client is closed before its reference is replaced, because after
                    // reassignment nothing here can reach it.
                    app.clientTask.close();
                    app.clientTask = new SocketClient(app.handler);
                    app.clientThread = new Thread(app.clientTask);
                    app.clientThread.start();
                    onFinish();

                } else {
                    if (!networkDialog.isShowing()) {
                        networkDialog.show();
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // CONNECTIVITY_ACTION is a sticky broadcast, so registering typically delivers the current
        // state at once. As a result, the socket is also rebuilt on onCreate while online.
        registerReceiver(networkReceiver, intentFilter);
        initViews(savedInstanceState);
        // The download receiver is registered after initViews; both receivers are released in
        // onDestroy.
        registerDownloadReceiver();

    }

    /**
     * 注册downloadManager广播监听者
     */
    private void registerDownloadReceiver() {
        downloadReceiver = new DownloadCompleteReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(downloadReceiver, intentFilter);
    }


    /**
     * 处理接收到的推送消息
     *
     * @param text 推送的json字符串
     */
    @Override
    public void onMessage(String text) {
        if (text.startsWith("{") && text.endsWith("}")) {
            try {
                Gson gson = new Gson();
                Base message = gson.fromJson(text, Base.class);
                Log.e("接口", "onReceive: " + message.getType());
                if (message == null || message.getInfo() == null)
                    return;
                // Decoded for every message whatever its type; the later branches that test
                // responseBase.getStatus rely on this shared value.
                ResponseBase responseBase = DesJsonCodec.fromEncryptedJson(message.getInfo(), ResponseBase.class);
                // Status -2 wipes the stored secret key. Outside LoginActivity and
                // ForgetpasswordActivity, it also shows a dialog whose button opens LoginActivity.
                // Handling then continues with the type checks below.
                if (responseBase != null && responseBase.getStatus() == -2) {
                    if (SecretKeyStore.hasSecretKey(BaseActivity.this)) {
                        SecretKeyStore.clearSecretKey(this);
                    }
                    if (loginInvalidDialog == null && !((this instanceof LoginActivity) || (this instanceof ForgetpasswordActivity))) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this);
                        builder.setTitle(R.string.login_invalid);
                        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent loginIntent = new Intent(BaseActivity.this, LoginActivity.class);
                                startActivity(loginIntent);
                            }
                        });
                        loginInvalidDialog = builder.create();
                    }
                    // Showing the dialog only when it is not already visible keeps repeated -2
                    // messages from stacking it.
                    if (loginInvalidDialog != null && !loginInvalidDialog.isShowing()) {
                        loginInvalidDialog.show();
                    }
                }


                // For dispatch, the static listener and then this activity's hook receive the
                // decoded order, and only status 1 goes on to the order-type choice. The message
                // is forwarded to the presenter here, exactly once, because the second chain skips
                // dispatch.
                if ("dispatch".equals(message.getType())) {

                    OrderInfo orderInfo = DesJsonCodec.fromEncryptedJson(message.getInfo(), OrderInfo.class);
                    orderListener.onOrderReceived(orderInfo);
                    // 新建一个回调 在子类中告知子类
                    onOrderReceived(orderInfo);
                    if (orderInfo != null && orderInfo.getStatus() == 1) {
                        String ordertype = orderInfo.getOrdertype();
                        // Type "0" shows the accept dialog unless auto-accept is on and the order
                        // is not fixed-price. For example, flag true with isFixedPrice 0 sends an
                        // accept request at once, while flag true with isFixedPrice 1, or flag
                        // false, shows the dialog.
                        if (ordertype.equals("0")) {
                            Boolean isAutoAcceptMtOrder=(Boolean) carStateCache.get("IsAutoAcceptMtOrder", false);
                            if (!isAutoAcceptMtOrder||orderInfo.getIsFixedPrice()==1) {
                                showOrderDialog(orderInfo);
                            } else {
                                // 自动接单(一口价订单不参与自动接单)
                                sendPreemptiveRequest(orderInfo, 1);
                                // A passengerversion of "mt" plays a recorded clip; any other
                                // value is spoken through LocationHelper.
                                if (orderInfo.getPassengerversion().equals("mt")) {
                                    SoundPlayer.playResourceWithCallback(this, R.raw.mt_auto_order, new SoundPlayer.OnPlayCompletedListener() {
                                        @Override
                                        public void onPlayCompleted() {
                                            SoundPlayer.stop();
                                        }
                                    });
                                } else {
                                    LocationHelper.speak("您有来自顺途的订单");
                                }
                            }
                        } else if (ordertype.equals("1")) {  //预约单
                            if (SecretKeyStore.hasSecretKey(BaseActivity.this)) {
                                showReservationNotification(this, orderInfo);
                            }
                            Log.d("BaseActivity", "预约订单" + orderInfo.getOrdertype());
                        }

                    }
                    presenter.onReceive(message);

                } else if ("chauffeurordertaking".equals(message.getType())) {
                    OrderInfo orderInfo = DesJsonCodec.fromEncryptedJson(message.getInfo(), OrderInfo.class);
                    if (orderInfo != null && orderInfo.getStatus() == 1) {
                        queryChauffeurOrder();
                    }else if (orderInfo !=null && orderInfo.getStatus()==-5 ){
                        ToastUtils.showToast(this,orderInfo.getMsg());
                    }

                }  else if ("taxipassengercancelorder".equals(message.getType())) {
                    CancleStatusResponse order = DesJsonCodec.fromEncryptedJson(message.getInfo(), CancleStatusResponse.class);
                    if (order.getStatus() == 1) {
                        switch (order.getOrdertype()) {
                            case 0:
                                if (this instanceof OrderActivity) {
                                    Log.e("单", "onRecive: 999");
                                    finish();
                                }
                                if (orderDialog != null) {
                                    orderDialog.dismiss();
                                }
                                SoundPlayer.playResourceWithCallback(this, R.raw.order_cancle, new SoundPlayer.OnPlayCompletedListener() {
                                    @Override
                                    public void onPlayCompleted() {
                                        SoundPlayer.stop();
                                    }
                                });
                                SoundState.getInstance().setSoundName("0");
                                break;
                        }
                    } else {
                        ToastUtils.showToast(this, order.getMsg());
                    }
                } else if ("taxichauffeurpreemptiveorder".equals(message.getType())) {
                    if (responseBase.getStatus() == -3) {
                        if (orderDialog != null) {
                            orderDialog.dismiss();
                        }
                    } else if (responseBase.getStatus() == 0) {
                    }
                    ToastUtils.showToast(this, responseBase.getMsg());
                } else if ("taxichauffeurpreemptivecancelorder".equals(message.getType())) {
                    if (responseBase.getStatus() == 1) {
                        if (orderDialog != null) {
                            orderDialog.dismiss();
                        }
                    } else if (responseBase.getStatus() == 0) {

                    }
                    ToastUtils.showToast(this, responseBase.getMsg());
                }
                // This second chain runs for every type except dispatchpreemptive and dispatch,
                // including other types already handled above. Any type it does not list reaches
                // the presenter through the final else.
                if (!("dispatchpreemptive".equals(message.getType())) && !("dispatch".equals(message.getType()))) {
                    // The pay clip plays only for status 1 with flag "notify"; the message goes to
                    // the presenter in any case.
                    if ("passengerpaycomplate".equals(message.getType())) {
                        PersonPayInfoResponse personPayInfoResponse = DesJsonCodec.fromEncryptedJson(message.getInfo(), PersonPayInfoResponse.class);
                        if (personPayInfoResponse.getStatus() == 1) {
                            if ("notify".equals(personPayInfoResponse.getFlag())) {
                                SoundPlayer.playResourceWithCallback(this, R.raw.pay_success, new SoundPlayer.OnPlayCompletedListener() {
                                    @Override
                                    public void onPlayCompleted() {
                                        SoundPlayer.stop();
                                    }
                                });
                            }
                        }
                        presenter.onReceive(message);
                    } else if ("citypassengernoticechauffeurpay".equals(message.getType())) {
                        if (responseBase.getStatus() == 1) {
                            SoundPlayer.playResourceWithCallback(this, R.raw.pay_success, new SoundPlayer.OnPlayCompletedListener() {
                                @Override
                                public void onPlayCompleted() {
                                    SoundPlayer.stop();
                                }
                            });
                        }
                        presenter.onReceive(message);
                    } else if ("citydispatchnoticechauffeur".equals(message.getType())) {
                        // noticetype "notice" plays the new-order clip and "cancel" plays the
                        // cancel clip; any other value plays nothing.
                        CityNoticeBase cityNoticeBase = DesJsonCodec.fromEncryptedJson(message.getInfo(), CityNoticeBase.class);
                        if (responseBase.getStatus() == 1) {
                            if (cityNoticeBase.getNoticetype().equals("notice")) {
                                SoundPlayer.playResourceWithCallback(this, R.raw.new_city_order, new SoundPlayer.OnPlayCompletedListener() {
                                    @Override
                                    public void onPlayCompleted() {
                                        SoundPlayer.stop();
                                    }
                                });
                            } else if (cityNoticeBase.getNoticetype().equals("cancel")) {
                                SoundPlayer.playResourceWithCallback(this, R.raw.order_cancle, new SoundPlayer.OnPlayCompletedListener() {
                                    @Override
                                    public void onPlayCompleted() {
                                        SoundPlayer.stop();
                                    }
                                });
                            }
                        }
                        presenter.onReceive(message);
                    } else if ("city2passengerpayedonline".equals(message.getType())) {
                        if (responseBase.getStatus() == 1) {
                            SoundPlayer.playResourceWithCallback(this, R.raw.pay_success, new SoundPlayer.OnPlayCompletedListener() {
                                @Override
                                public void onPlayCompleted() {
                                    SoundPlayer.stop();
                                }
                            });
                        }
                        presenter.onReceive(message);
                    } else if ("city2passengercallcaraction".equals(message.getType())
                            || "city2dispatchorder".equals(message.getType())) {
                        if (responseBase.getStatus() == 1) {
                            SoundPlayer.playResourceWithCallback(this, R.raw.new_city_order, new SoundPlayer.OnPlayCompletedListener() {
                                @Override
                                public void onPlayCompleted() {
                                    SoundPlayer.stop();
                                }
                            });
                        }
                        presenter.onReceive(message);
                    } else if ("city2passengercancelorder".equals(message.getType())) {
                        AcrossCityOrderCancleResponse acrossCityOrderCancleNotiResponse = DesJsonCodec.fromEncryptedJson(message.getInfo(), AcrossCityOrderCancleResponse.class);
                        if (acrossCityOrderCancleNotiResponse.getStatus() == 1) {
                            // Only a cancelled order with an onlineid above 0 plays the cancel
                            // clip.
                            if (acrossCityOrderCancleNotiResponse.getOrder().getOnlineid() > 0) {
                                // 跨城约车取消单
                                SoundPlayer.playResourceWithCallback(this, R.raw.order_cancle, new SoundPlayer.OnPlayCompletedListener() {
                                    @Override
                                    public void onPlayCompleted() {
                                        SoundPlayer.stop();
                                    }
                                });
                            }
                        }
                        presenter.onReceive(message);
                    } else if ("city2dispatchcancel".equals(message.getType())) {
                        if (responseBase.getStatus() == 1) {
                            SoundPlayer.playResourceWithCallback(this, R.raw.order_cancle, new SoundPlayer.OnPlayCompletedListener() {
                                @Override
                                public void onPlayCompleted() {
                                    SoundPlayer.stop();
                                }
                            });
                        }
                        presenter.onReceive(message);
                    } else if ("city2predispatchorder".equals(message.getType())) {
                        if (responseBase.getStatus() == 1) {
                            SoundPlayer.playResourceWithCallback(this, R.raw.city_predispatch, new SoundPlayer.OnPlayCompletedListener() {
                                @Override
                                public void onPlayCompleted() {
                                    SoundPlayer.stop();
                                }
                            });
                        }
                        presenter.onReceive(message);
                    } else if ("city2chauffeurpayedonline".equals(message.getType())) {
                        // Status 1 triggers nothing here; this branch only forwards the message.
                        if (responseBase.getStatus() == 1) {

                        }
                        presenter.onReceive(message);
                    } else if ("taxiorderchangebymanager".equals(message.getType())) {
                        GaiPaiResponse gaiPaiResponse = DesJsonCodec.fromEncryptedJson(message.getInfo(), GaiPaiResponse.class);
                        // Cached DriverInfo loaded from App storage; it may be null.
                        DriverInfo driverInfo = (DriverInfo) app.loadObject("shenche1driver_info1");
                        if (gaiPaiResponse.getStatus() == 1) {
                            // A prechauffeurid matching the cached driver plays one clip; a
                            // different id, or no cached driver, plays the other.
                            if (driverInfo != null && gaiPaiResponse.getPrechauffeurid().equals(driverInfo.getChauffeurid())) {  // 改的是自己得单
                                SoundPlayer.playResourceWithCallback(this, R.raw.gaipai, new SoundPlayer.OnPlayCompletedListener() {
                                    @Override
                                    public void onPlayCompleted() {
                                        SoundPlayer.stop();
                                    }
                                });
                            } else {
                                SoundPlayer.playResourceWithCallback(this, R.raw.gaipai_order, new SoundPlayer.OnPlayCompletedListener() {
                                    @Override
                                    public void onPlayCompleted() {
                                        SoundPlayer.stop();
                                    }
                                });
                            }
                        }
                        presenter.onReceive(message);
                    } else if ("taxiplatformcancelorder".equals(message.getType())) {
                        if (responseBase.getStatus() == 1) {
                            SoundPlayer.playResourceWithCallback(this, R.raw.order_cancle, new SoundPlayer.OnPlayCompletedListener() {
                                @Override
                                public void onPlayCompleted() {
                                    SoundPlayer.stop();
                                }
                            });
                        }
                        presenter.onReceive(message);
                    } else if ("xcxcity2passengercallcar".equals(message.getType())) {
                        if (responseBase.getStatus() == 1) {
                            SoundPlayer.playResourceWithCallback(this, R.raw.new_city_order, new SoundPlayer.OnPlayCompletedListener() {
                                @Override
                                public void onPlayCompleted() {
                                    SoundPlayer.stop();
                                }
                            });
                        }
                        presenter.onReceive(message);
                    } else if ("xcxtaxipassengercallcar".equals(message.getType())) {
                        // Asks for the current order, then announces by calltype. Null or "0"
                        // plays the code clip, "1" to "3" are spoken, "4" is spoken with start
                        // time and addresses, and other values stay silent. Unlike its neighbours,
                        // this branch never calls presenter.onReceive.
                        OrderTypeResponse orderTypeResponse = DesJsonCodec.fromEncryptedJson(message.getInfo(), OrderTypeResponse.class);
                        if (orderTypeResponse.getStatus() == 1) {
                            queryChauffeurOrder();
                            // 按叫车类型播报提示
                            if (orderTypeResponse.getCalltype() == null) {
                                SoundPlayer.playResourceWithCallback(this, R.raw.qr_kuaiche_code, new SoundPlayer.OnPlayCompletedListener() {
                                    @Override
                                    public void onPlayCompleted() {
                                        SoundPlayer.stop();
                                    }
                                });
                            } else {
                                if (orderTypeResponse.getCalltype().equals("0")) {
                                    SoundPlayer.playResourceWithCallback(this, R.raw.qr_kuaiche_code, new SoundPlayer.OnPlayCompletedListener() {
                                        @Override
                                        public void onPlayCompleted() {
                                            SoundPlayer.stop();
                                        }
                                    });
                                } else if (orderTypeResponse.getCalltype().equals("1")) {
                                    LocationHelper.speak("您有顺途一口价订单");
                                } else if (orderTypeResponse.getCalltype().equals("2")) {
                                    LocationHelper.speak("您有顺途推广订单");
                                } else if (orderTypeResponse.getCalltype().equals("3")) {
                                    LocationHelper.speak("您有顺途推广订单");
                                } else if (orderTypeResponse.getCalltype().equals("4")) {
                                    LocationHelper.speak("您有顺途旅游预约订单," + "出发时间:" + TimeFormatter.formatDayHm(orderTypeResponse.getStarttime()) + "从" +
                                            orderTypeResponse.getStart_address() + "到" + orderTypeResponse.getEnd_address());
                                }
                            }
                        }
                    } else if ("chauffeurqueryorder".equals(message.getType())) {
                        OrderInfo orderInfo = DesJsonCodec.fromEncryptedJson(message.getInfo(), OrderInfo.class);
                        // Outside MainActivity, a status-1 order opens OrderActivity with the
                        // order as "data". Inside MainActivity, status 1 or 0 goes to the
                        // presenter. Every other case is dropped.
                        if (!(this instanceof MainActivity) && orderInfo != null && orderInfo.getStatus() == 1) {
                            Intent intent = new Intent(this, OrderActivity.class);
                            intent.putExtra("data", orderInfo);
                            startActivity(intent);
                        } else if (this instanceof MainActivity && orderInfo != null && orderInfo.getStatus() == 1) {
                            presenter.onReceive(message);
                        } else if (this instanceof MainActivity && orderInfo != null && orderInfo.getStatus() == 0) {
                            presenter.onReceive(message);
                        }
                    } else {
                        // Unlisted types end up here, as do the earlier handled
                        // chauffeurordertaking, taxipassengercancelorder and preemptive replies. A
                        // dispatchpreemptive message never reaches this line.
                        presenter.onReceive(message);
                    }
                }
            } catch (Exception e) {
                // Logs only the exception's string, without its stack trace.
                com.orhanobut.logger.Logger.d((Object) e.toString());
            }
        }
    }

    /**
     * Each call replaces orderDialog, so later dismiss calls reach only the newest dialog; both
     * buttons just close it here.
     */
    private void showOrderDialog(OrderInfo orderInfo) {
        orderDialog = new NewOrderDialog(BaseActivity.this, R.style.dialog, orderInfo);
        orderDialog.setYesOnclickListener(new NewOrderDialog.AcceptCallback() {
            @Override
            public void onAccept() {
                orderDialog.dismiss();
            }
        });
        orderDialog.setNoOnclickListener(new NewOrderDialog.RefuseCallback() {
            @Override
            public void onRefuse() {
                orderDialog.dismiss();
            }
        });
        orderDialog.show();
    }



    /**
     * 查询司机当前订单
     */
    private void queryChauffeurOrder() {
        RequestBase requestBase = new RequestBase();
        requestBase.setEnews("chauffeurqueryorder");
        RequestHelper.prepareActivityRequest(this, requestBase, app.clientTask, app.clientTask.handler);
    }

    /**
     * Shows a DriverJoinDialog with no title bar over a transparent window, made non-cancelable so
     * back presses and outside touches leave it open.
     */
    private void showLoadingDialog(final Context activity) {
        final DriverJoinDialog driverJoinDialog = new DriverJoinDialog(activity, 0);
        // 设置不需要标题栏
        driverJoinDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置窗口背景透明
        driverJoinDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        driverJoinDialog.show();
        driverJoinDialog.setCancelable(false);
    }


    @Override
    public void onFinish() {
        presenter.onRefresh();
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    /**
     * Besides forwarding, each resume marks the activity as resumed, takes back the message
     * listener, asks for GPS when it is off, and cancels the background watch that onPause
     * started.
     */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
        resumed = true;
        app.setMessageListener(this);
        if (!GpsUtil.isGpsEnabled(this)) {
            GpsUtil.requestGps(this);
        }
        MobclickAgent.onResume(this);
        BackgroundMonitor.getInstance().cancelLastWatch();
    }

    @Override
    protected void onPause() {
        // Pause reverses onResume: resumed becomes false and BackgroundMonitor starts watching
        // this activity.
        super.onPause();
        presenter.onPause();
        resumed = false;
        MobclickAgent.onPause(this);
        BackgroundMonitor.getInstance().watchActivity(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        presenter.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        presenter.closePage();
    }


    /**
     * Builds a tappable notification that opens ReservationDetailActivity with the order id as
     * "data". It also speaks the order aloud and posts the notification under the hash of the
     * order id.
     */
    private void showReservationNotification(Context context, OrderInfo orderInfo) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification;
        // API 26 and above require a notification channel, so the platform builder with a channel
        // is used there; older versions use NotificationCompat without one.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel("0XXX1", "顺途", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
            Notification.Builder builder = new Notification.Builder(this).setChannelId("0XXX1")
                    .setContentTitle("顺途预约单:始点:" + orderInfo.getStart_address())
                    .setContentText("终点:" + orderInfo.getEnd_address())
                    .setSmallIcon(R.mipmap.ic_launcher);
            Intent intent = new Intent(context, ReservationDetailActivity.class);
            intent.putExtra("data", orderInfo.getOrderid());
            // The order's own request code keeps one PendingIntent, with its own "data", per order.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, orderInfo.getOrderid().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);
            // Auto-cancel removes the notification once it is tapped.
            builder.setAutoCancel(true);
            notification = builder.build();
        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle("顺途预约单:始点:" + orderInfo.getStart_address())
                    .setContentText("终点:" + orderInfo.getEnd_address());
            Intent intent = new Intent(context, ReservationDetailActivity.class);
            intent.putExtra("data", orderInfo.getOrderid());
            PendingIntent pendingIntent = PendingIntent.getActivity(context, orderInfo.getOrderid().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);
            builder.setAutoCancel(true);
            notification = builder.build();
        }
        // 播报收到的预约单，一口价订单同时播报金额
        if (orderInfo.getIsFixedPrice()==1) {
            LocationHelper.speak("顺途一口价预约订单，" +  "金额"+orderInfo.getFixedPrice() + "元," + "出发时间"+ TimeFormatter.formatDayHm(orderInfo.getDeparttime()) +
                    ","+"从" + orderInfo.getStart_address() + "," + "到"+ orderInfo.getEnd_address());
        } else {
            LocationHelper.speak("顺途预约订单，" + "出发时间" + TimeFormatter.formatDayHm(orderInfo.getDeparttime()) +
                    ","+"从" + orderInfo.getStart_address() + "," + "到"+ orderInfo.getEnd_address());
        }
        // Using the hash of the order id as the notification id means a second notice for the same
        // order replaces the first, while different orders get separate entries.
        notificationManager.notify(orderInfo.getOrderid().hashCode(), notification);
    }

    public void setOrderListener(OnOrderListener onOrderListener) {
        // Writes the static field, so the listener changes for every BaseActivity and the last
        // caller wins.
        this.orderListener = onOrderListener;
    }

    /**
     * BaseActivity calls this for every dispatch message, before its own overridable
     * onOrderReceived.
     */
    public interface OnOrderListener {
        void onOrderReceived(OrderInfo order);
    }

    /**
     * cancelOrAccept 1 sends the accept form and 0 sends the cancel form; the car id comes from
     * the cached DriverInfo. Nothing is sent when the order or its id is null. Only the
     * auto-accept path above calls this method, always with 1.
     */
    private void sendPreemptiveRequest(OrderInfo orderInfo, int cancelOrAccept) {
        DriverInfo driverInfo = (DriverInfo) app.loadObject("shenche1driver_info1");
        if (orderInfo != null && orderInfo.getOrderid() != null) {
            OrderDealRequest orderRequestBase = new OrderDealRequest();
            if (cancelOrAccept == 1) {
                orderRequestBase.setEnews("taxichauffeurpreemptiveorder");
            } else if (cancelOrAccept == 0) {
                orderRequestBase.setEnews("taxichauffeurpreemptivecancelorder");
            }
            orderRequestBase.setOrderid(orderInfo.getOrderid());
            orderRequestBase.setCarid(driverInfo.getCarid());
            RequestHelper.prepareActivityRequest(this, orderRequestBase, app.clientTask, app.clientTask.handler);
        }
    }
}
