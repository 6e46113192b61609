/*
 * Runs the driver home screen: the duty toggle, location reporting, order and status refreshes,
 * banners, sounds and the links to other screens. Requests go out through
 * RequestHelper.prepareActivityRequest over the app's client task, and replies come back as
 * encrypted messages to onReceive, which branches on the message type and updates the bound views;
 * three calls use ApiClient subscribers instead. Duty state lives in the workImage tag and is
 * mirrored in the CarState preferences, and the current order id lives in SoundState and is
 * attached to every location upload. Construction sets up views, dialogs, sounds and location;
 * onResume restores the cached driver and sends staggered refresh requests.
 */
package com.torsaza.driver.presenter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Toast;

import rx.Subscriber;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.torsaza.driver.R;
import com.torsaza.driver.api.ApiClient;
import com.torsaza.driver.api.DesJsonCodec;
import com.torsaza.driver.api.RequestHelper;
import com.torsaza.driver.api.SecretKeyStore;
import com.torsaza.driver.dialog.FeeConfirmDialog;
import com.torsaza.driver.dialog.LoadingDialog;
import com.torsaza.driver.entity.Base;
import com.torsaza.driver.entity.request.AcrossCityRequest;
import com.torsaza.driver.entity.request.CityDriverOrderStateRequest;
import com.torsaza.driver.entity.request.LastLoaction;
import com.torsaza.driver.entity.request.RequestBase;
import com.torsaza.driver.entity.request.ReservationRequest;
import com.torsaza.driver.entity.request.ScoreInfoRequest;
import com.torsaza.driver.entity.request.UpdateLocationRequest;
import com.torsaza.driver.entity.request.WorkStateRequest;
import com.torsaza.driver.entity.response.AcrossCityStateResponse;
import com.torsaza.driver.entity.response.BannerResponse;
import com.torsaza.driver.entity.response.CityDriverOrderStateResponse;
import com.torsaza.driver.entity.response.DriverInfo;
import com.torsaza.driver.entity.response.OrderInfo;
import com.torsaza.driver.entity.response.PersonPayInfoResponse;
import com.torsaza.driver.entity.response.ResponseBase;
import com.torsaza.driver.entity.response.RouterListResponse;
import com.torsaza.driver.entity.response.ScoreInfoResponse;
import com.torsaza.driver.sound.SoundState;
import com.torsaza.driver.ui.AcrossCityActivity;
import com.torsaza.driver.ui.BaseActivity;
import com.torsaza.driver.ui.CarinfoActivity;
import com.torsaza.driver.ui.DriverQrActivity;
import com.torsaza.driver.ui.DriverinfoActivity;
import com.torsaza.driver.ui.LoginActivity;
import com.torsaza.driver.ui.MainActivity;
import com.torsaza.driver.ui.MessageActivity;
import com.torsaza.driver.ui.OrderActivity;
import com.torsaza.driver.ui.PassengerPayListActivity;
import com.torsaza.driver.ui.ReservationActivity;
import com.torsaza.driver.ui.ScoreActivity;
import com.torsaza.driver.ui.WebViewActivity;
import com.torsaza.driver.update.AppUpdater;
import com.torsaza.driver.utils.BannerImageLoader;
import com.torsaza.driver.utils.GpsUtil;
import com.torsaza.driver.utils.LocationHelper;
import com.torsaza.driver.utils.SharedPrefs;
import com.torsaza.driver.utils.TimeFormatter;
import com.torsaza.driver.utils.ToastUtils;
import com.zaxcler.code.update.DeviceUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;

public class MainPresenter extends BasePresenter<MainActivity> implements AMapLocationListener {
    /**
     * Message codes for animHandler; each one starts the animation on a different ring image.
     * ANIM_DELAY_MS is the stagger between rings, so the second ring starts at 600 ms and the
     * third at 1200 ms.
     */
    private static final int MSG_RING_ANIM = 2;
    private static final int MSG_PULSE_ANIM = 3;
    private static final int ANIM_DELAY_MS = 600;

    /**
     * Three separate AnimationSet instances from createPulseAnimation, one per ring image, so each
     * ring runs its own copy with its own start time.
     */
    private AnimationSet ringAnimSet;
    private AnimationSet pulseAnimSet;
    private AnimationSet pulseAnimSetTwo;

    /**
     * Today's totals bound to the layout; initView seeds it with a zero amount and zero orders so
     * the screen shows numbers before the first chauffeurscorequery reply.
     */
    ScoreInfoResponse scoreInfo;
    /**
     * Logged-in driver profile. Every request built from its car or chauffeur ids is skipped while
     * this is null; it is filled from the app's object cache in onResume and from chauffeurinfo
     * replies.
     */
    DriverInfo driverInfo;


    /**
     * Last order seen, set by the activity's order listener and by dispatch and
     * chauffeurqueryorder replies.
     */
    OrderInfo orderInfo;
    CityDriverOrderStateResponse cityDriverOrderState;
    AcrossCityStateResponse acrossCityState;
    /**
     * Passenger payments from the latest passengerpaycomplate reply whose status is 1 and flag is
     * get; openPassengerPay hands this list to the pay list screen.
     */
    private List<PersonPayInfoResponse.PersonPay> payList = new ArrayList<>();

    /**
     * Badge drawn on the intercity car icon; its number is the count of intercity orders.
     */
    QBadgeView badgeView;

    private LoadingDialog loadingDialog;
    /**
     * Built once in initView and reused; onReceive gives it a new title and shows it when an
     * out-car request is answered with status -3.
     */
    private AlertDialog exitDialog;

    /**
     * Sample ids returned by SoundPool.load; onReceive plays them by id, and a sample whose
     * background load has not finished does not sound.
     */
    private int startOrderSoundId;
    private int stopOrderSoundId;
    private int bookingSoundId;
    private int reservationSoundId;
    private SoundPool soundPool;

    /**
     * Runs the delayed ring starts posted by startPulse. A no-argument Handler binds to the looper
     * of the thread that creates the presenter, so the animations start on that thread.
     */
    private Handler animHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_RING_ANIM:
                    activity.binding.wave2Image.startAnimation(ringAnimSet);
                    break;
                case MSG_PULSE_ANIM:
                    activity.binding.wave3Image.startAnimation(pulseAnimSetTwo);
                    break;
            }
        }
    };

    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption locationOption = null;
    /**
     * handler and refreshRunnable together re-send the order query each time the runnable is
     * posted.
     */
    private Handler handler = new Handler();
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            requestOrderQuery();
        }
    };
    /**
     * Parallel lists filled in the same loop, so index i of each belongs to the same ad; banner
     * clicks index the ad list in that same order.
     */
    private ArrayList<String> bannerUrls = new ArrayList<>();
    private ArrayList<String> bannerNames = new ArrayList<>();
    /**
     * Preferences file CarState, holding carState (the stored duty flag written by toggleWork) and
     * IsAutoAcceptMtOrder (written from order query replies).
     */
    private SharedPrefs carStateStore;
    /**
     * Stored duty flag as read at construction; the button itself starts off duty regardless, and
     * refreshWorkState is what applies the stored value to it.
     */
    boolean carOnline = false;
    /**
     * Request code for the location settings screen opened from showLocationDialog;
     * onActivityResult only passes results on to the base class.
     */
    private final int locationRequestCode = 110;

    /**
     * All set-up runs from the constructor, so the activity's binding must already exist when the
     * presenter is created.
     */
    public MainPresenter(MainActivity workActivity) {
        super(workActivity);
        initView();
    }

    /**
     * Clears both lists before fetching, so a repeat call on each onResume does not append
     * duplicates. On error nothing is shown and the lists stay empty; on success the ads are
     * copied in order and the banner is configured and started.
     */
    private void loadBanners() {
        bannerUrls.clear();
        bannerNames.clear();
        ApiClient.fetchBanner(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object object) {
                handleBanners((BannerResponse) object);
            }

            // Copies each ad's image url and name in list order; an empty ad list still starts the
            // banner, with no images.
            private void handleBanners(BannerResponse bannerResponse) {
                List<BannerResponse.Ad> ads = bannerResponse.getAdlist();
                for (int i = 0; i < ads.size(); i++) {
                    bannerUrls.add(ads.get(i).getAdimgurl());
                    bannerNames.add(ads.get(i).getAdname());
                }
                showBanner(ads);
            }
        });
    }

    /**
     * Configures and starts the banner each time ads arrive. The click position indexes the same
     * ads list that built bannerUrls, so position 2 opens the web page of the third ad, with that
     * ad's name as the title.
     */
    private void showBanner(final List<BannerResponse.Ad> ads) {
        activity.binding.banner.setBannerStyle(1);
        activity.binding.banner.setImageLoader(new BannerImageLoader());
        activity.binding.banner.setBannerAnimation(com.youth.banner.Transformer.Default);
        activity.binding.banner.setBannerTitles(bannerNames);
        // Auto-play advances every 3000 ms.
        activity.binding.banner.setDelayTime(3000);
        activity.binding.banner.isAutoPlay(true);
        activity.binding.banner.setIndicatorGravity(7);
        activity.binding.banner.setImages(bannerUrls).setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("url", ads.get(position).getGourl());
                intent.putExtra("title", ads.get(position).getAdname());
                activity.startActivity(intent);
            }
        });
        activity.binding.banner.start();

    }

    /**
     * Order matters here. The workstate tag is set to false before setMainHandler exposes the
     * presenter to the layout, because click handlers such as toggleWork and openAcrossCity unbox
     * that tag and would throw on a null. initLocation must run before the final startLocation,
     * which is skipped when the client could not be created.
     */
    private void initView() {
        activity.setOrderListener(new BaseActivity.OnOrderListener() {
            @Override
            public void onOrderReceived(OrderInfo message) {
                MainPresenter.this.orderInfo = message;
            }
        });
        // Sends nothing while driverInfo is null, as it is until onResume or a chauffeurinfo reply
        // assigns it.
        refreshAutoGetOrder();
        carStateStore = new SharedPrefs(activity, "CarState");
        carOnline = (boolean) carStateStore.get("carState", false);
        pulseAnimSet = createPulseAnimation();
        ringAnimSet = createPulseAnimation();
        pulseAnimSetTwo = createPulseAnimation();
        badgeView = new QBadgeView(activity);
        loadingDialog = new LoadingDialog(activity);
        // LocationHelper is started here in addition to the location client that initLocation sets
        // up.
        LocationHelper.init(activity);
        LocationHelper.start();

        // Force-out dialog: the negative button calls forceOut, which sends chauffeurforceoutcar,
        // and the positive button only dismisses. Its starting title is the forceout string.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.forceout);
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                forceOut();
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        exitDialog = builder.create();
        // API 21 and above use the builder defaults; older devices use the legacy constructor with
        // one stream on the ring audio stream.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            soundPool = new SoundPool.Builder().build();
        } else {
            soundPool = new SoundPool(1, AudioManager.STREAM_RING, 0);
        }
        // Loads run in the background; the four ids are kept for the out-car, close-car, booking
        // and reservation sounds.
        startOrderSoundId = soundPool.load(activity, R.raw.start_order, 1);
        stopOrderSoundId = soundPool.load(activity, R.raw.stop_order, 1);
        bookingSoundId = soundPool.load(activity, R.raw.voice_booking, 1);
        reservationSoundId = soundPool.load(activity, R.raw.reservation_order, 1);

        scoreInfo = new ScoreInfoResponse();
        scoreInfo.setSum_money("0.0");
        scoreInfo.setOrder_num("0");
        activity.binding.workImage.setTag(R.id.workstate, false);
        activity.binding.setScoreInfo(scoreInfo);
        activity.binding.setMainHandler(this);
        initLocation();
        // RxPermissions.request emits one Boolean, true only when every listed permission is
        // granted, so a single refusal shows the missing-permission toast.
        com.tbruyelle.rxpermissions.RxPermissions rxPermissions = new com.tbruyelle.rxpermissions.RxPermissions(activity);
        rxPermissions.request(android.Manifest.permission.ACCESS_COARSE_LOCATION,
                //定位信息
                android.Manifest.permission.READ_PHONE_STATE,
                //读取设备信息
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                //外部存储写
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                //外部存储读
                android.Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object object) {
                        Boolean aBoolean = (Boolean) object;
                        if (!aBoolean) {
                            Toast.makeText(activity, "缺少权限", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        // When Wi-Fi state permission is granted, the toast appears only if Wi-Fi is not
        // connected; when it is refused, the same toast appears unconditionally.
        rxPermissions.request(android.Manifest.permission.ACCESS_WIFI_STATE)
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object object) {
                        Boolean aBoolean = (Boolean) object;
                        if (aBoolean) {
                            ConnectivityManager connectivityManager =
                                    (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                            boolean wifiIsConnected =
                                    connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState()
                                            == NetworkInfo.State.CONNECTED;
                            if (!wifiIsConnected) {
                                //未连接wifi
                                Toast.makeText(activity, "打开WiFi模块定位更精准（不需要链接WiFi）", Toast.LENGTH_LONG)
                                        .show();
                            }
                        } else {
                            //没有权限提示
                            Toast.makeText(activity, "打开WiFi模块定位更精准（不需要链接WiFi）", Toast.LENGTH_LONG).show();
                        }
                    }
                });

        // Location starts at construction regardless of work state, provided initLocation
        // created the client and option above.
        if (locationClient != null) {
            locationClient.startLocation();
        }
    }

    /**
     * Applies the stored carState to the button: true tags it on duty with btn_work_off, false
     * tags it off duty with btn_work_on. This is the same pairing of image and state that
     * onReceive uses.
     */
    private void refreshWorkState() {
        boolean workstate = (boolean) carStateStore.get("carState", false);
        if (workstate) {
            activity.binding.workImage.setTag(R.id.workstate, true);
            activity.binding.workImage.setImageResource(R.drawable.btn_work_off);
        } else {
            activity.binding.workImage.setImageResource(R.drawable.btn_work_on);
            activity.binding.workImage.setTag(R.id.workstate, false);
        }
    }


    /**
     * Entry point for server messages routed to this presenter. Every message is first decoded as
     * a generic ResponseBase with status and msg, and the loading dialog is dismissed whatever the
     * type. The type string then picks a branch that decodes the same encrypted info again into
     * its own response class. Any exception, including a failed cast or a null field, is printed
     * and ends handling of that message, leaving the views as they were.
     */
    @Override
    public void onReceive(Base base) {
        try {
            ResponseBase responseBase = (ResponseBase) DesJsonCodec.fromEncryptedJson(base.getInfo(), ResponseBase.class);
            loadingDialog.dismiss();
            if ("chauffeurscorequery".equals(base.getType())) {

                // Empty amount or count strings are replaced by the same defaults initView uses,
                // so the bound text is never blank.
                scoreInfo = (ScoreInfoResponse) DesJsonCodec.fromEncryptedJson(base.getInfo(), ScoreInfoResponse.class);
                if (scoreInfo != null) {
                    if ("".equals(scoreInfo.getSum_money())) {
                        scoreInfo.setSum_money("0.0");
                    }
                    if ("".equals(scoreInfo.getOrder_num())) {
                        scoreInfo.setOrder_num("0");
                    }
                    activity.binding.setScoreInfo(scoreInfo);
                }

            } else if ("chauffeuroutcar".equals(base.getType()) ||
                    "chauffeurforceoutcar".equals(base.getType())) {
                // Both normal and forced out-car requests are answered here. Status 1 puts the
                // button on duty, plays the start sound and restarts location. Status -3 offers
                // the force-out dialog; -4 shows the message as a toast; any other status is
                // treated as an update prompt.
                if (responseBase != null) {
                    if (responseBase.getStatus() == 1) {
                        // Location is stopped, then started again after the views change; both
                        // calls are skipped when the client failed to construct.
                        if (locationClient != null) {
                            locationClient.stopLocation();
                        }
                        activity.binding.workImage.setImageResource(R.drawable.btn_work_off);
                        activity.binding.workImage.setTag(R.id.workstate, true);
                        activity.binding.textStatus.setText("出车中");
                        soundPool.play(startOrderSoundId, 1, 1, 0, 0, 1);

                        if (locationClient != null) {
                            locationClient.startLocation();
                        }
                    } else if (responseBase.getStatus() == -3) {
                        // The isShowing check stops a repeated -3 reply from showing the dialog
                        // again. An empty msg keeps the previous title, which is the forceout
                        // string until a message replaces it.
                        if (!exitDialog.isShowing()) {
                            if (!TextUtils.isEmpty(responseBase.getMsg())) {
                                exitDialog.setTitle(responseBase.getMsg());
                            }
                            exitDialog.show();
                        }
                    } else if (responseBase.getStatus() == -4) {
                        Toast.makeText(activity, responseBase.getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        showUpdateDialog(responseBase.getMsg());
                    }
                }

            } else if ("chauffeurclosecar".equals(base.getType())) {
                if (responseBase != null) {
                    // Only status 1 switches the button back to off duty and plays the stop sound;
                    // any other status leaves the button and location as they are, while carState
                    // already holds false from toggleWork.
                    if (responseBase.getStatus() == 1) {
                        activity.binding.workImage.setImageResource(R.drawable.btn_work_on);
                        activity.binding.workImage.setTag(R.id.workstate, false);
                        activity.binding.textStatus.setText("休息中");
                        soundPool.play(stopOrderSoundId, 1, 1, 0, 0, 1);
                    }
                }
            } else if ("forceclosecar".equals(base.getType())) {
                // Close pushed by the server: there is no status check, the button goes off duty,
                // location stops and a toast is shown.
                activity.binding.workImage.setImageResource(R.drawable.btn_work_on);
                activity.binding.workImage.setTag(R.id.workstate, false);
                activity.binding.textStatus.setText("休息中");
                if (locationClient != null) {
                    locationClient.stopLocation();
                }
                Toast.makeText(activity, "已在其他地方上线！", Toast.LENGTH_LONG).show();
            } else if ("dispatch".equals(base.getType())) {
                // Stores the decoded order and logs its distance; a null order makes the log line
                // throw into the outer catch.
                orderInfo = (OrderInfo) DesJsonCodec.fromEncryptedJson(base.getInfo(), OrderInfo.class);
                Log.d("距离", "onRecive: " + orderInfo.getGddistance());
                if (orderInfo.getOrdertype().equals("0")) {
                } else if (orderInfo.getOrdertype().equals("1")) {
                }
            } else if ("dispatchpreemptive".equals(base.getType())) {

            } else if ("chauffeurqueryorder".equals(base.getType())) {
                // Status 1 means an order is in progress: the button is forced on duty, the order
                // id goes into SoundState so location uploads carry it, the order screen opens
                // with the order as data, and location is restarted. Otherwise the stored order id
                // is reset to 0, and status 0 syncs the duty button with carstatus and the
                // auto-accept image and preference with autogetorder.
                orderInfo = (OrderInfo) DesJsonCodec.fromEncryptedJson(base.getInfo(), OrderInfo.class);
                if (orderInfo != null && orderInfo.getStatus() == 1) {
                    activity.binding.workImage.setImageResource(R.drawable.btn_work_off);
                    activity.binding.workImage.setTag(R.id.workstate, true);
                    activity.binding.textStatus.setText("出车中");
                    SoundState.getInstance().setSoundName(orderInfo.getOrderid());
                    Intent intent = new Intent(activity, OrderActivity.class);
                    intent.putExtra("data", orderInfo);
                    activity.startActivity(intent);
                    if (locationClient != null) {
                        locationClient.stopLocation();
                        locationClient.startLocation();
                    }

                } else {
                    SoundState.getInstance().setSoundName("0");
                    if (orderInfo != null && orderInfo.getStatus() == 0) {
                        if (orderInfo.getCarstatus() == 1) {
                            // Only switches to on duty; a carstatus other than 1 never switches
                            // the button off here.
                            if (!(Boolean) activity.binding.workImage.getTag(R.id.workstate)) {
                                activity.binding.workImage.setImageResource(R.drawable.btn_work_off);
                                activity.binding.workImage.setTag(R.id.workstate, true);
                                activity.binding.textStatus.setText("出车中");
                            }
                        }
                        // autogetorder 0 means off and any other value means on; the result is
                        // also stored as IsAutoAcceptMtOrder.
                        if (orderInfo.getAutogetorder() == 0) {
                            activity.binding.autoOrderImage.setBackgroundResource(R.drawable.auto_off);
                            carStateStore.put("IsAutoAcceptMtOrder", false);
                        } else {
                            activity.binding.autoOrderImage.setBackgroundResource(R.drawable.auto_on);
                            carStateStore.put("IsAutoAcceptMtOrder", true);
                        }
                    }
                }
            } else if ("chauffeurinfo".equals(base.getType())) {
                // The profile is bound and also cached under the key that onResume reads back, so
                // onResume can restore it without a new request.
                driverInfo = (DriverInfo) DesJsonCodec.fromEncryptedJson(base.getInfo(), DriverInfo.class);
                if (driverInfo != null) {
                    activity.binding.setDriverInfo(driverInfo);
                    activity.app.putObject(driverInfo, "shenche1driver_info1");
                }
            } else if ("appointmentorderlist".equals(base.getType())) {
                RouterListResponse routerListResponse = (RouterListResponse)
                        DesJsonCodec.fromEncryptedJson(base.getInfo(), RouterListResponse.class);

                // The red dot shows only when the reservation list exists and holds at least one
                // order; a null response or list hides it.
                if (routerListResponse != null && routerListResponse.getOrderlist() != null
                        && routerListResponse.getOrderlist().size() > 0) {
                    activity.binding.dianRedImage.setVisibility(View.VISIBLE);
                } else {
                    activity.binding.dianRedImage.setVisibility(View.GONE);
                }
            } else if ("passengerpaycomplate".equals(base.getType())) {
                PersonPayInfoResponse rs = (PersonPayInfoResponse) DesJsonCodec.fromEncryptedJson(base.getInfo(), PersonPayInfoResponse.class);
                // Only replies with status 1 and flag get replace payList; the first entry is
                // shown as a one-line notice, and an empty list clears the notice.
                if (rs.getStatus() == 1 && "get".equals(rs.getFlag())) {
                    payList = rs.getPaylist();
                    if (payList.size() > 0) {
                        PersonPayInfoResponse.PersonPay pay = payList.get(0);
                        // Masks the phone by keeping characters 0 to 2 and everything from index 7
                        // on: an 11-digit number keeps its first three and last four digits with
                        // four asterisks between. A phone shorter than seven characters throws,
                        // which the outer catch absorbs, so the notice keeps its old text.
                        String sb = pay.getPhone().substring(0, 3) + "****" +
                                pay.getPhone().substring(7) + "于" +
                                TimeFormatter.formatChineseYmdHm(pay.getPaytime()) + "支付车费" +
                                pay.getMoney() + "元";
                        activity.binding.showPassengerPayInfo.setText(sb);
                    } else {
                        activity.binding.showPassengerPayInfo.setText("");
                    }
                }
            } else if ("citychauffeurstatus".equals(base.getType())) {
                // Visibility comes from a plain text search of the decrypted JSON for the exact
                // cartype and city pair with no spaces. It is decided before, and apart from, the
                // typed parse below.
                String info = DesJsonCodec.decryptWithPrefix(base.getInfo());
                if (info.contains("\"cartype\":\"city\"")) {
                    activity.binding.cityCarImage.setVisibility(View.VISIBLE);
                } else {
                    activity.binding.cityCarImage.setVisibility(View.GONE);
                }
                // The typed parse has its own catch, so a failure there only clears
                // cityDriverOrderState and keeps the visibility already set.
                try {
                    cityDriverOrderState = (CityDriverOrderStateResponse) DesJsonCodec.fromEncryptedJson(base.getInfo(), CityDriverOrderStateResponse.class);
                    if (cityDriverOrderState.getStatus() == 1) {
                        // citystatus 0 means free: free icon, citycar tag false and the badge
                        // cleared. Any other value means working: tag true, and the badge shows
                        // the order count (three orders show 3 on the city_notice background); a
                        // missing or empty list shows no badge.
                        if (cityDriverOrderState.getCitystatus() == 0) {
                            activity.binding.cityCarImage.setBackgroundResource(R.mipmap.citycar_free);
                            activity.binding.cityCarImage.setTag(R.id.citycar, false);
                            badgeView.bindTarget(activity.binding.cityCarImage).setBadgeNumber(0);
                        } else {
                            activity.binding.cityCarImage.setBackgroundResource(R.mipmap.citycar_work);
                            activity.binding.cityCarImage.setTag(R.id.citycar, true);

                            if (cityDriverOrderState.getOrderslist() == null
                                    || cityDriverOrderState.getOrderslist().size() == 0) {
                                badgeView.bindTarget(activity.binding.cityCarImage).setBadgeNumber(0);
                            } else {
                                badgeView.setGravityOffset(0, -3, true);
                                badgeView.setBadgeBackground(activity.getResources().getDrawable(R.mipmap.city_notice));
                                badgeView.bindTarget(activity.binding.cityCarImage)
                                        .setBadgeNumber(cityDriverOrderState.getOrderslist().size());

                            }
                        }
                    }
                } catch (Exception e) {
                    cityDriverOrderState = null;
                }
            } else if ("citypassengernoticechauffeurpay".equals(base.getType())) {
                // A passenger pay notice triggers a fresh fetch of intercity state, which in turn
                // asks for the socket city status again.
                requestCityOrderStatus();
            } else if ("taxiorderchangebymanager".equals(base.getType())) {
                // A change made by a manager triggers a fresh order query, so the duty and order
                // state are reloaded.
                requestOrderQuery();
            } else if ("xcxtaxipassengercallcar".equals(base.getType())) {



            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until driverInfo is known. The call permission is requested only after the
     * driver confirms the number, and the call is placed directly with ACTION_CALL; a refusal
     * shows a toast. This dialog does not use the fee callback.
     */
    public void callDriver() {
        if (driverInfo != null) {
            FeeConfirmDialog feeConfirmDialog =
                    new FeeConfirmDialog(activity, R.style.dialog, "是否拨打电话:" + driverInfo.getRescuetel() + "?",
                            false, new FeeConfirmDialog.FeeCallback() {
                        @Override
                        public void onConfirm(Dialog dialog, boolean confirmed) {
                            if (confirmed) {
                                com.tbruyelle.rxpermissions.RxPermissions rxPermissions = new com.tbruyelle.rxpermissions.RxPermissions(activity);
                                rxPermissions.request(android.Manifest.permission.CALL_PHONE)
                                        .subscribe(new rx.functions.Action1() {
                                            @Override
                                            public void call(Object object) {
                                                Boolean aBoolean = (Boolean) object;
                                                if (aBoolean) {
                                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(
                                                            "tel:" + driverInfo.getRescuetel()));
                                                    activity.startActivity(intent);
                                                } else {
                                                    Toast.makeText(activity, "缺少权限", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                            }
                        }

                        @Override
                        public void onConfirmWithFees(Dialog dialog, boolean ok, String highwayFee, String stopCarFee,
                                                      String otherFee) {

                        }
                    });
            feeConfirmDialog.show();
        }
    }

    public void openFind() {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", "http://www.ridesvc.example/web/find.php");
        intent.putExtra("title", "发现");
        activity.startActivity(intent);
    }

    /**
     * Public entry to the auto-accept request; initView calls it once, and the activity or layout
     * may call it again.
     */
    public void refreshAutoGetOrder() {
        requestAutoGetOrderChange();
    }

    public void openScore() {
        // Screens that need a login check SecretKeyStore first and open LoginActivity when no key
        // is stored; openMessage, openCarInfo, openDriverInfo and openDriverQr follow the same
        // rule.
        if (SecretKeyStore.hasSecretKey(activity)) {
            Intent intent = new Intent(activity, ScoreActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * Sends chauffeurqueryorder with the device mac and imei over the app's client task. The reply
     * arrives in onReceive under the same type, which is where duty, order and auto-accept state
     * are refreshed.
     */
    private void requestOrderQuery() {
        RequestBase qeuryOrder = new RequestBase();
        qeuryOrder.setEnews("chauffeurqueryorder");
        qeuryOrder.setMac(RequestHelper.getMacAddress(activity));
        qeuryOrder.setImei(RequestHelper.getDeviceId(activity));
        RequestHelper.prepareActivityRequest(activity, qeuryOrder, activity.app.clientTask,
                activity.app.clientTask.handler);
    }

    /**
     * Fetches this car's intercity state through ApiClient using the driver's car and chauffeur
     * ids, and ignores errors and completion. Nothing is sent without driverInfo.
     */
    private void requestCityOrderStatus() {
        if (driverInfo != null) {
            AcrossCityRequest acrossCityRequest = new AcrossCityRequest();
            acrossCityRequest.setType("getCity2OrderStatusOfChauffeur");
            acrossCityRequest.setCarid(driverInfo.getCarid());
            acrossCityRequest.setChauffeurid(driverInfo.getChauffeurid());
            ApiClient.getInstance(activity);
            ApiClient.fetchAcrossCityStateByCar(acrossCityRequest, new Subscriber() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Object object) {
                    handleAcrossCityState((AcrossCityStateResponse) object);
                    // the intercity status (icon, badge) is asked after this reply, so it is not undone by it
                    requestCityDriverStatus();
                }

                // Stores the response and, for status 1, shows the city icon only when the car
                // type is city. No online record, or one without an onlineid, means free: free
                // icon, tag false, badge cleared. Otherwise it shows the working icon and sets the
                // tag true, and the badge is left for the socket reply to set. Any other status
                // changes nothing.
                private void handleAcrossCityState(AcrossCityStateResponse response) {
                    acrossCityState = response;
                    if (response.getStatus() == 1) {
                        if ("city".equals(response.getCar().getCartype())) {
                            activity.binding.cityCarImage.setVisibility(View.VISIBLE);
                        } else {
                            activity.binding.cityCarImage.setVisibility(View.GONE);
                        }
                        if (response.getOnline() == null) {
                            activity.binding.cityCarImage.setBackgroundResource(R.mipmap.citycar_free);
                            activity.binding.cityCarImage.setTag(R.id.citycar, false);
                            badgeView.bindTarget(activity.binding.cityCarImage).setBadgeNumber(0);
                        } else {
                            if(response.getOnline().getOnlineid()==null){
                                activity.binding.cityCarImage.setBackgroundResource(R.mipmap.citycar_free);
                                activity.binding.cityCarImage.setTag(R.id.citycar, false);
                                badgeView.bindTarget(activity.binding.cityCarImage).setBadgeNumber(0);
                            }else {
                                activity.binding.cityCarImage.setBackgroundResource(R.mipmap.citycar_work);
                                activity.binding.cityCarImage.setTag(R.id.citycar, true);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Sends TaxiAutoGetOrderChange for the car and shows the loading dialog right after
     * subscribing; completion and error both dismiss it. Status 1 is followed by an order query,
     * whose reply updates the auto-accept image and preference; any other status shows the server
     * message. Without driverInfo nothing is sent and no dialog shows.
     */
    private void requestAutoGetOrderChange() {
        if (driverInfo != null) {
            AcrossCityRequest acrossCityRequest = new AcrossCityRequest();
            acrossCityRequest.setType("TaxiAutoGetOrderChange");
            acrossCityRequest.setCarid(driverInfo.getCarid());
            ApiClient.getInstance(activity);
            ApiClient.setCarOnline(acrossCityRequest, new Subscriber() {
                @Override
                public void onCompleted() {
                    loadingDialog.dismiss();
                }

                @Override
                public void onError(Throwable e) {
                    loadingDialog.dismiss();
                    ToastUtils.showToast(activity, "网络错误，请稍后重试");
                }

                @Override
                public void onNext(Object object) {
                    handleAutoGetOrder((ResponseBase) object);
                }

                private void handleAutoGetOrder(ResponseBase base) {
                    if (base.getStatus() == 1) {
                        requestOrderQuery();
                    } else {
                        ToastUtils.showToast(activity, base.getMsg());
                    }
                }
            });
            loadingDialog.show();
        }

    }

    /**
     * The reply, type citychauffeurstatus, is handled in onReceive, which sets the city icon and
     * badge. Nothing is sent without driverInfo.
     */
    private void requestCityDriverStatus() {
        CityDriverOrderStateRequest cityDriverOrderStateRequest = new CityDriverOrderStateRequest();
        cityDriverOrderStateRequest.setEnews("citychauffeurstatus");
        if (driverInfo != null) {
            cityDriverOrderStateRequest.setCarid(driverInfo.getCarid());
            cityDriverOrderStateRequest.setChauffeurid(driverInfo.getChauffeurid());
            cityDriverOrderStateRequest.setPhone(driverInfo.getPhone());
            RequestHelper.prepareActivityRequest(activity, cityDriverOrderStateRequest, activity.app
                    .clientTask, activity.app.clientTask.handler);
        }
    }

    /**
     * Sends citychauffeursocketlive with the chauffeur id; it is skipped without driverInfo.
     */
    private void requestCitySocketLive() {
        RequestBase citySocketLive = new RequestBase();
        citySocketLive.setEnews("citychauffeursocketlive");
        if (driverInfo != null) {
            citySocketLive.setChauffeurid(driverInfo.getChauffeurid());
            RequestHelper.prepareActivityRequest(activity, citySocketLive, activity.app.clientTask, activity
                    .app.clientTask.handler);
        }
    }

    public void openPunish() {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", "http://www.ridesvc.example/web/punish.html");
        intent.putExtra("title", "违规处罚");
        activity.startActivity(intent);
    }

    /**
     * Formats the current day in the device's default time zone as a four-digit year, month and
     * day joined by hyphens.
     */
    public String getToday() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        return sdf.format(date);
    }

    /**
     * Asks for today's score between midnight and 23:59:59 local time, sent as whole seconds since
     * the epoch. The end is midnight plus one day minus one second, so on a day of normal length
     * endtime equals starttime plus 86399. Milliseconds keep the current value but are dropped by
     * the division by 1000.
     */
    private void requestScore() {
        ScoreInfoRequest request = new ScoreInfoRequest();
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        Date s = cal.getTime();
        cal.add(Calendar.DAY_OF_MONTH, 1);
        cal.add(Calendar.SECOND, -1);
        Date e = cal.getTime();
        long starttime = s.getTime() / 1000;
        long endtime = e.getTime() / 1000;
        request.setEnews("chauffeurscorequery");
        request.setStarttime(starttime);
        request.setEndtime(endtime);
        RequestHelper.prepareActivityRequest(activity, request, activity.app.clientTask, activity.app.clientTask
                .handler);
    }

    /**
     * Asks for page 0 of the reservation list; the reply toggles the red dot in onReceive.
     */
    private void requestReservationList() {
        ReservationRequest reservationRequest = new ReservationRequest();
        reservationRequest.setEnews("appointmentorderlist");
        reservationRequest.setPage(0);
        RequestHelper.prepareActivityRequest(activity, reservationRequest, activity.app.clientTask, activity
                .app.clientTask.handler);
    }

    /**
     * The reply is handled by the passengerpaycomplate branch of onReceive, which fills payList
     * and the pay notice.
     */
    private void requestPassengerPay() {
        RequestBase passengerPay = new RequestBase();
        passengerPay.setEnews("passengerpaycomplate");
        RequestHelper.prepareActivityRequest(activity, passengerPay, activity.app.clientTask, activity
                .app.clientTask.handler);
    }

    /**
     * Restores the cached driver first, because the intercity and socket requests below need its
     * ids. Order query, reservations and banners go out at once; the rest follow at 300, 500, 1200
     * and 1500 ms, each on a new Handler bound to the calling thread. The pay request is sent only
     * when a secret key is stored.
     */
    @Override
    public void onResume() {
        super.onResume();

        driverInfo = (DriverInfo) activity.app.loadObject("shenche1driver_info1");
        if (driverInfo != null) {
            activity.binding.setDriverInfo(driverInfo);
        }
        if (SecretKeyStore.hasSecretKey(activity)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestPassengerPay();
                }
            }, 1500);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestScore();
            }
        }, 1200);
        requestReservationList();
        requestOrderQuery();
        loadBanners();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestCityOrderStatus();
            }
        }, 300);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestCitySocketLive();
            }
        }, 500);
    }

    @Override
    public void onPause() {

    }

    /**
     * Shows the loading dialog, which onReceive dismisses when any message arrives, then asks for
     * chauffeurinfo.
     */
    private void requestDriverInfo() {

        loadingDialog.show();
        RequestBase request = new RequestBase();
        request.setEnews("chauffeurinfo");
        RequestHelper.prepareActivityRequest(activity, request, activity.app.clientTask, activity.app
                .clientTask.handler);
    }

    /**
     * Enlarges every character but the last to three times its size and colors it yellow: in a
     * four-character string the first three are styled and the fourth keeps the default. A single
     * character gets a zero-length span, and an empty string makes the end index -1, which setSpan
     * rejects by throwing.
     */
    public SpannableString buildHighlightTitle(String orderNum) {
        SpannableString homeString = new SpannableString(orderNum);
        homeString.setSpan(new RelativeSizeSpan(3f), 0, orderNum.length() - 1, Spannable
                .SPAN_EXCLUSIVE_INCLUSIVE);
        homeString.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.yellow)), 0, orderNum
                        .length() - 1,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return homeString;
    }

    public void openMessage() {
        if (SecretKeyStore.hasSecretKey(activity)) {
            Intent intent = new Intent(activity, MessageActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * Without driverInfo this only opens login; with location services off it only shows the
     * settings prompt. Otherwise the workstate tag picks the request: off duty sends
     * chauffeuroutcar with version code, mac and imei, and on duty sends chauffeurclosecar.
     * carState is written when the request is sent, before any reply, while the button changes
     * only in onReceive.
     */
    public void toggleWork() {

        if (driverInfo != null) {
            if (!GpsUtil.isGpsEnabled(activity)) {
                showLocationDialog();
            } else {
                loadingDialog.show();
                WorkStateRequest workOnRequest = new WorkStateRequest();
                if (!(boolean) activity.binding.workImage.getTag(R.id.workstate)) {
                    workOnRequest.setEnews("chauffeuroutcar");
                    workOnRequest.setVersionCode(DeviceUtils.getVersionCode(activity));
                    workOnRequest.setMac(RequestHelper.getMacAddress(activity));
                    workOnRequest.setImei(RequestHelper.getDeviceId(activity));
                    carStateStore.put("carState", true);
                } else {
                    workOnRequest.setEnews("chauffeurclosecar");
                    carStateStore.put("carState", false);

                }
                workOnRequest.setCarid(driverInfo.getCarid());
                RequestHelper.prepareActivityRequest(activity, workOnRequest, activity.app.clientTask, activity
                        .app.clientTask.handler);
            }
        } else {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * Confirming opens the system location settings with locationRequestCode; cancelling does
     * nothing.
     */
    private void showLocationDialog() {
        FeeConfirmDialog dialog =
                new FeeConfirmDialog(activity, R.style.dialog, "请打开定位服务!",
                        false, new FeeConfirmDialog.FeeCallback() {
                    @Override
                    public void onConfirm(Dialog dialog, boolean confirmed) {
                        if (confirmed) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            activity.startActivityForResult(intent, locationRequestCode);
                        }
                    }

                    @Override
                    public void onConfirmWithFees(Dialog dialog, boolean ok, String highwayFee, String stopCarFee, String
                            otherFee) {

                    }
                });
        dialog.show();
    }

    public void openDriverQr() {
        if (!SecretKeyStore.hasSecretKey(activity)) {
            Intent svalue = new Intent(activity, LoginActivity.class);
            activity.startActivity(svalue);
        } else {
            Intent intent = new Intent(activity, DriverQrActivity.class);
            activity.startActivity(intent);
        }
    }

    public void openAcrossCity() {
        // Refuses while on duty. Otherwise it passes the citycar tag as IsClock; that tag is set
        // only by a city status reply or the intercity state fetch, and unboxing it before either
        // has run throws a NullPointerException.
        if ((boolean) activity.binding.workImage.getTag(R.id.workstate)) {
            ToastUtils.showToast(activity, "快车出车中，您无法使用跨城功能!请收车后使用!");
        } else {
            Intent intent = new Intent(activity, AcrossCityActivity.class);
            intent.putExtra("IsClock", (boolean) activity.binding.cityCarImage.getTag(R.id.citycar));
            activity.startActivity(intent);
        }
    }

    /**
     * Sends chauffeurforceoutcar; the reply comes back through the out-car branch of onReceive,
     * where status 1 puts the button on duty.
     */
    public void forceOut() {
        if (driverInfo != null) {
            loadingDialog.show();
            WorkStateRequest workOnRequest = new WorkStateRequest();
            workOnRequest.setEnews("chauffeurforceoutcar");
            workOnRequest.setCarid(driverInfo.getCarid());
            RequestHelper.prepareActivityRequest(activity, workOnRequest, activity.app.clientTask, activity
                    .app.clientTask.handler);
        } else {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        }
    }

    public void openCarInfo() {
        if (SecretKeyStore.hasSecretKey(activity)) {
            Intent intent = new Intent(activity, CarinfoActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * With a stored key, the reservation screen opens. Without one, an off-duty driver only gets a
     * toast, and an on-duty driver is sent to login.
     */
    public void openReservation() {
        if (SecretKeyStore.hasSecretKey(activity)) {
            Intent intent = new Intent(activity, ReservationActivity.class);
            activity.startActivity(intent);
        } else {
            if (!(boolean) activity.binding.workImage.getTag(R.id.workstate)) {
                Toast.makeText(activity, "请先出车", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
            }
        }
    }

    public void openDriverInfo() {
        if (SecretKeyStore.hasSecretKey(activity)) {
            Intent intent = new Intent(activity, DriverinfoActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * Hands over the current payList as a Serializable extra; before any pay reply this is the
     * initial empty ArrayList.
     */
    public void openPassengerPay() {
        if (SecretKeyStore.hasSecretKey(activity)) {
            Intent intent = new Intent(activity, PassengerPayListActivity.class);
            intent.putExtra("PassengerList", (Serializable) payList);
            activity.startActivity(intent);
        } else {
            Intent svalue = new Intent(activity, LoginActivity.class);
            activity.startActivity(svalue);
        }
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        // Client construction may throw; the exception is printed and the client stays null, so
        // this method returns early and every later start or stop call is skipped. The option is
        // created either way. Each is created only once, and with it the client fixes every 5000
        // ms in high-accuracy mode, reporting to onLocationChanged.
        if (locationClient == null) {
            try {
                locationClient = new AMapLocationClient(activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (locationOption == null) {
            locationOption = new AMapLocationClientOption();
        }
        if (locationClient == null) {
            return;
        }
        //设置定位监听
        locationClient.setLocationListener(this);
        //设置为高精度定位模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        locationOption.setInterval(5000);

        //设置定位参数
        locationClient.setLocationOption(locationOption);
    }

    /**
     * Buffer of successful fixes between uploads; it never holds more than two, because it is
     * cleared as soon as the second one arrives.
     */
    private List<LastLoaction> locationList = new ArrayList<>();

    /**
     * Called by the location client for each fix. Successful fixes are batched in pairs: each is
     * appended with the current order id from SoundState, or 0 when there is none. On the second
     * fix, the pair is sent as a JSON array together with the second fix's own position, speed,
     * bearing and time in seconds. With the 5000 ms interval this gives an upload about every ten
     * seconds.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {

            if (aMapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                aMapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                aMapLocation.getLatitude();//获取纬度
                aMapLocation.getLongitude();//获取经度
                aMapLocation.getAccuracy();//获取精度信息
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(aMapLocation.getTime());
                df.format(date);//定位时间
                LastLoaction lastLoaction = new LastLoaction();
                if (SoundState.getInstance() != null && !TextUtils.isEmpty(SoundState.getInstance().getSoundName())) {
                    lastLoaction.setOrderid(SoundState.getInstance().getSoundName());
                } else {
                    lastLoaction.setOrderid("0");
                }
                lastLoaction.setLat(aMapLocation.getLatitude());
                lastLoaction.setLng(aMapLocation.getLongitude());
                lastLoaction.setAngle(aMapLocation.getBearing());
                lastLoaction.setSpeed(aMapLocation.getSpeed());
                lastLoaction.setLoctime(aMapLocation.getTime() / 1000);
                locationList.add(lastLoaction);
                // If both fixes share a latitude, the older one is dropped and the array holds one
                // entry: fixes A then B with equal latitude send only B. The buffer is cleared
                // even when driverInfo is null, so fixes taken while logged out are discarded.
                if (locationList.size() == 2) {
                    if (locationList.get(0).getLat() == locationList.get(1).getLat()) {
                        locationList.remove(0);
                    }
                    Gson gson = new Gson();
                    String locationsJson = gson.toJson(locationList);
                    locationList.clear();
                    if (driverInfo != null) {
                        UpdateLocationRequest locationRequest = new UpdateLocationRequest();
                        locationRequest.setEnews("chauffeurlocation");
                        locationRequest.setLatitude(aMapLocation.getLatitude() + "");
                        locationRequest.setLongitude(aMapLocation.getLongitude() + "");
                        locationRequest.setSpeed(aMapLocation.getSpeed() + "");
                        locationRequest.setAngle(aMapLocation.getBearing() + "");
                        locationRequest.setLoctime(date.getTime() / 1000 + "");
                        locationRequest.setPosttype("1");
                        locationRequest.setCarid(driverInfo.getCarid());
                        locationRequest.setLocationversion("socket");
                        locationRequest.setLastlocationarray(locationsJson);
                        if (SoundState.getInstance() != null && !TextUtils.isEmpty(SoundState.getInstance()
                                .getSoundName())) {
                            locationRequest.setOrderid(SoundState.getInstance().getSoundName());
                        } else {
                            locationRequest.setOrderid("0");
                        }
                        RequestHelper.prepareActivityRequest(activity, locationRequest, activity.app
                                .clientTask, activity.app.clientTask.handler);
                    }
                }

            } else {
                //定位失败
                if (driverInfo != null) {
                    // A failed fix is sent at once, with no array and loctime 0, carrying whatever
                    // latitude, longitude, speed and bearing the client put into it.
                    UpdateLocationRequest locationRequest = new UpdateLocationRequest();
                    locationRequest.setEnews("chauffeurlocation");
                    locationRequest.setLatitude(aMapLocation.getLatitude() + "");
                    locationRequest.setLongitude(aMapLocation.getLongitude() + "");
                    locationRequest.setSpeed(aMapLocation.getSpeed() + "");
                    locationRequest.setAngle(aMapLocation.getBearing() + "");
                    locationRequest.setLoctime(0 + "");
                    locationRequest.setPosttype("1");
                    locationRequest.setCarid(driverInfo.getCarid());
                    locationRequest.setLocationversion("socket");
                    if (SoundState.getInstance() != null && !TextUtils.isEmpty(SoundState.getInstance().getSoundName())) {
                        locationRequest.setOrderid(SoundState.getInstance().getSoundName());
                    } else {
                        locationRequest.setOrderid("0");
                    }
                    RequestHelper.prepareActivityRequest(activity, locationRequest, activity.app.clientTask,
                            activity.app.clientTask.handler);
                }
            }
        }

    }

    /**
     * 创建一个缩放和透明度变化的动画,用于圆圈从小变大显示,并逐渐消失
     */
    private AnimationSet createPulseAnimation() {
        // Scales from 1 to 2 times around the view centre while fading from full alpha to 0.1,
        // both over 1800 ms and repeated forever; the true flag makes both share the set's
        // interpolator.
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnim = new ScaleAnimation(1.0f, 2f, 1.0f, 2f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnim.setDuration(1800);
        scaleAnim.setRepeatCount(ScaleAnimation.INFINITE);
        AlphaAnimation alphaAnim = new AlphaAnimation(1f, 0.1f);
        alphaAnim.setDuration(1800);
        alphaAnim.setRepeatCount(ScaleAnimation.INFINITE);
        animationSet.addAnimation(scaleAnim);
        animationSet.addAnimation(alphaAnim);
        return animationSet;
    }

    /**
     * 开始圆圈变大显示，并逐渐消失
     */
    private void startPulse() {
        // Starts ring one now and posts rings two and three for 600 and 1200 ms later, a third of
        // the 1800 ms cycle apart, so the circles expand in sequence.
        activity.binding.wave1Image.startAnimation(pulseAnimSet);
        animHandler.sendEmptyMessageDelayed(MSG_RING_ANIM, ANIM_DELAY_MS);
        animHandler.sendEmptyMessageDelayed(MSG_PULSE_ANIM, ANIM_DELAY_MS * 2);
    }

    /**
     * 停止动画
     */
    private void stopPulse() {
        activity.binding.wave1Image.clearAnimation();
        activity.binding.wave2Image.clearAnimation();
        activity.binding.wave3Image.clearAnimation();
    }

    /**
     * Once periodicRunnable is posted it reschedules itself for 5000 ms later before showing the
     * notification, so it keeps repeating until it is removed from periodicHandler.
     */
    Handler periodicHandler = new Handler();
    Runnable periodicRunnable = new Runnable() {
        public void run() {
            periodicHandler.postDelayed(periodicRunnable, 5000);
            showNotification(activity);
        }
    };

    /**
     * Posts under id 1, so each call replaces the previous notification instead of adding another;
     * auto-cancel is off, so tapping it does not clear it.
     */
    private void showNotification(Context ctx) {
        NotificationManager managerCompat = (NotificationManager) ctx.getSystemService(Context
                .NOTIFICATION_SERVICE);
        android.support.v4.app.NotificationCompat.Builder notificationBuilder
                = new android.support.v4.app.NotificationCompat.Builder(ctx)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("快行司机端")
                .setContentText("快行");
        notificationBuilder.setAutoCancel(false);
        managerCompat.notify(1,
                notificationBuilder.build());
    }

    /**
     * Reached from onReceive for any out-car reply status other than 1, -3 and -4; confirming the
     * dialog starts the app update check.
     */
    public void showUpdateDialog(String msg) {
        FeeConfirmDialog dialog = new FeeConfirmDialog(activity, R.style.dialog, msg, false, new FeeConfirmDialog
                .FeeCallback() {

            @Override
            public void onConfirm(Dialog dialog, boolean confirmed) {
                if (confirmed) {
                    AppUpdater.checkForUpdate(activity, false);
                }

            }


            @Override
            public void onConfirmWithFees(Dialog dialog, boolean ok, String highwayFee, String stopCarFee, String
                    otherFee) {

            }
        });
        dialog.show();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onStop() {
    }
}
