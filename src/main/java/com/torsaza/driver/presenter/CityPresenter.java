/*
 * Runs the intercity driver screen. It binds itself as the layout's handler and keeps the driver's
 * route, departure time and free seats in a CityModel. It sends clock-in, boarding, cash, trip and
 * order-state requests through RequestHelper on the app's clientTask. Their replies arrive later
 * in onReceive, which picks a branch by the reply's type string, updates cityModel, button texts
 * and the two list adapters, and often calls loadOrderState again. Route lines come separately
 * through ApiClient with RxJava subscribers. Most request builders read driverInfo, which is
 * loaded only in onStart; onStart also starts continuous location, and each good fix is reported
 * to the server.
 */
package com.torsaza.driver.presenter;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import rx.Subscriber;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.example.xrecyclerview.XRecyclerView;
import com.torsaza.driver.R;
import com.torsaza.driver.adapter.CityHistoryOrderAdapter;
import com.torsaza.driver.adapter.CityOrderingAdapter;
import com.torsaza.driver.entity.Base;
import com.torsaza.driver.entity.CityModel;
import com.torsaza.driver.entity.request.CityChufaRequest;
import com.torsaza.driver.entity.request.CityDriverClockRequest;
import com.torsaza.driver.entity.request.CityDriverOrderStateRequest;
import com.torsaza.driver.entity.request.CityHistoryRequest;
import com.torsaza.driver.entity.request.CityLinesRequest;
import com.torsaza.driver.entity.request.CityOnCarRequest;
import com.torsaza.driver.entity.request.RequestBase;
import com.torsaza.driver.entity.response.CityClockResponse;
import com.torsaza.driver.entity.response.CityDriverHistoryOrderResponse;
import com.torsaza.driver.entity.response.CityDriverOrderStateResponse;
import com.torsaza.driver.entity.response.CityLinesEndResponse;
import com.torsaza.driver.entity.response.CityLinesResponse;
import com.torsaza.driver.entity.response.CityOrderInfo;
import com.torsaza.driver.entity.response.CityStartEndRouterResponse;
import com.torsaza.driver.entity.response.DriverInfo;
import com.torsaza.driver.entity.response.ResponseBase;
import com.torsaza.driver.api.ApiClient;
import com.torsaza.driver.api.DesJsonCodec;
import com.torsaza.driver.api.RequestHelper;
import com.torsaza.driver.ui.CityActivity;
import com.torsaza.driver.ui.CityOrderListActivity;
import com.torsaza.driver.ui.CityQrCodeActivity;
import com.torsaza.driver.ui.MapNavigator;
import com.torsaza.driver.utils.ToastUtils;
import com.torsaza.driver.wheelview.WheelView;
import com.jzxiang.pickerview.TimePickerDialog;
import com.zaxcler.code.update.DeviceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ng.max.slideview.SlideView;

/**
 * Holds per-screen state shared by the UI callbacks, the route subscribers and onReceive. Because
 * replies arrive asynchronously, onReceive reads fields such as pageIndex and cityModel as they
 * are when the reply lands, not as they were when the request was sent.
 */
public class CityPresenter extends BasePresenter<CityActivity> {
    private static final String TAG = "CityPresenter";

    /** 座位选择器标签 */
    private static final String[] SEAT_LABELS = {"1座", "2座", "3座", "4座", "5座", "6座"};

    /**
     * Loaded from app storage on every onStart and read by the request builders for the chauffeur
     * id, car id and phone. reportLocation sends nothing while it is null.
     */
    DriverInfo driverInfo;
    /**
     * Shared by reference with lineAdapter, so clear, add and notifyDataSetChanged here are what
     * the popup list shows. Each successful fetch adds one whole response object, not its
     * individual lines.
     */
    private List<CityLinesResponse> startLines = new ArrayList<>();
    /**
     * Shared by reference with endLineAdapter in the same way as startLines. It is refilled by
     * loadEndLines and emptied by autoSelectEnd.
     */
    private List<CityLinesEndResponse> endLines = new ArrayList<>();
    /**
     * Replaced by the order list of each successful citychauffeurstatus reply. The adapter gets
     * its own setItems call, so this field is only logged here.
     */
    private List<CityOrderInfo> orders = new ArrayList<>();
    /**
     * Rebuilt by each showPopupWindow call. Both line-selection listeners cancel it, so they rely
     * on a popup having been shown first.
     */
    com.torsaza.driver.dialog.SelectPopDialog popWindow;
    /**
     * Bound to the layout and holding the current selection. citystatus 1 means clocked in, 0
     * means not, and clockIn refuses any other value. A time or seat count of 0 counts as not
     * chosen.
     */
    private CityModel cityModel;
    /**
     * Page of the history list. onReceive uses it to choose the action: 0 replaces the list and
     * any larger value appends to it. Every caller sets it before requesting, so it matches the
     * page in flight.
     */
    private int pageIndex = 0;
    private com.torsaza.driver.adapter.CityLinesStartAdapter lineAdapter;
    private com.torsaza.driver.adapter.CityLinesEndAdapter endLineAdapter;
    /**
     * Last decoded order-state reply. It is set to null when a trip-end reply arrives.
     */
    private CityDriverOrderStateResponse orderState;

    private CityOrderingAdapter orderingAdapter;
    private CityHistoryOrderAdapter historyAdapter;
    /**
     * Last fix with error code 0. It stays null until the first good fix, and showNavigationDialog
     * refuses to open while it is null.
     */
    private AMapLocation location;
    /**
     * Kept in a field so the dialog's own button listeners can dismiss it. Each showCashDialog
     * call replaces it with a new dialog.
     */
    private AlertDialog cashDialog;
    /**
     * Same pattern as cashDialog, used by showBoardDialog.
     */
    private AlertDialog boardDialog;

    /**
     * setupViews runs before setHandler, so cityModel is already bound and the adapters exist when
     * the layout starts calling handler methods.
     */
    public CityPresenter(CityActivity activity) {
        super(activity);
        setupViews();
        activity.binding.setHandler(this);
    }

    /**
     * Created lazily in onStart and set to null in onDestroy, so an onStart that follows a destroy
     * builds a fresh client.
     */
    private AMapLocationClient locationClient = null;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption locationOption = null;
    //初始化定位
    private void initLocation(){
        //初始化client
        try {
            locationClient = new AMapLocationClient(activity.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        //设置定位参数
        locationOption = buildLocationOption();
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
    }
    /**
     * Reapplies the stored option before starting. Because the option asks for continuous fixes,
     * updates keep coming every 10 s until the client is stopped.
     */
    private void startLocating() {
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }
    /**
     * Stops updates but keeps the client, unlike onDestroy, which also destroys it and drops the
     * reference.
     */
    private void stopLocating() {
        // 停止定位
        locationClient.stopLocation();
    }

    /**
     * Ignores null fixes and any non-zero error code. A failed fix therefore leaves location at
     * the last good value and sends no report.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容。
                    location = aMapLocation;
                    // Each good fix triggers one report. With the 10 s interval that is up to six
                    // requests a minute while locating runs.
                    reportLocation();
                }
            }
        }
    };

    /**
     * Sets only the enews name and the chauffeur id on the request; the fix's coordinates are not
     * copied into it here. It sends nothing when driverInfo is null, which can happen if a fix
     * arrives before onStart has loaded it.
     */
    private void reportLocation(){
        RequestBase requestBase = new RequestBase();
        requestBase.setEnews("citychauffeursocketlive");
        if (driverInfo != null) {
            requestBase.setChauffeurid(driverInfo.getChauffeurid());
            RequestHelper.prepareRequest(activity, requestBase, activity.app.clientTask, activity.app.clientTask.handler);
        }
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption buildLocationOption() {
        // High-accuracy mode, continuous fixes, reverse-geocoded address, Wi-Fi scanning and
        // cached fixes allowed, GPS not forced first, and sensors off.
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
        option.setGpsFirst(false);//设置不使用gps优先
        // Network request timeout of 30000 ms, which is 30 s.
        option.setHttpTimeOut(30000);//设置网络请求超时时间
        // 10_000 ms gives one fix, and so one reportLocation call, every 10 s.
        option.setInterval(10_000);//设置定位间隔
        option.setNeedAddress(true);//设置返回逆地理地址信息
        option.setOnceLocation(false);//设置连续定位
        option.setOnceLocationLatest(false);
        // setLocationProtocol is a static call, so it sets the protocol for the whole process, not
        // only for this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议为HTTP
        option.setSensorEnable(false);//设置不使用传感器
        option.setWifiScan(true); //设置开启wifi扫描
        option.setLocationCacheEnable(true); //设置使用缓存定位
        return option;
    }

    /**
     * Order matters here. cityModel is created and bound first, because the adapter listeners
     * below write into it. switchTab(0) runs last to show the clock-in panel without sending any
     * request.
     */
    private void setupViews() {
        cityModel = new CityModel();
        activity.binding.setCity(cityModel);

        // 绑定滑动打卡按钮
        bindSlideView();

        // 初始化订单列表适配器
        orderingAdapter = new CityOrderingAdapter(activity);
        activity.binding.recyclerView1.setLayoutManager(new LinearLayoutManager(activity));
        activity.binding.recyclerView1.setAdapter(orderingAdapter);
        // The in-progress list is not paged, so both pull-to-refresh and load-more reload the full
        // order state, and onReceive ends the refresh spinner.
        activity.binding.recyclerView1.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadOrderState();
            }

            @Override
            public void onLoadMore() {
                loadOrderState();
            }
        });

        // 初始化历史订单适配器
        historyAdapter = new CityHistoryOrderAdapter(activity);
        activity.binding.recyclerView2.setLayoutManager(new LinearLayoutManager(activity));
        activity.binding.recyclerView2.setAdapter(historyAdapter);
        // Refresh resets to page 0 and load-more increments first, so onReceive sees the page
        // being fetched. For example, after page 0 two load-more gestures request pages 1 and 2
        // and append both.
        activity.binding.recyclerView2.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageIndex = 0;
                loadHistoryOrders(pageIndex);
            }

            @Override
            public void onLoadMore() {
                pageIndex++;
                loadHistoryOrders(pageIndex);
            }
        });

        // 设置订单操作监听
        orderingAdapter.setListener(new CityOrderingAdapter.OrderingActionListener() {
            @Override
            public void onTextAction(String phone) {
                callPhone(phone);
            }

            @Override
            public void onShowOnCar(int orderId) {
                showBoardDialog(orderId);
            }

            @Override
            public void onCashCollect(int orderId) {
                showCashDialog(orderId);
            }

            @Override
            public void onNavigate(CityOrderInfo orderInfo) {
                // Navigation needs both the start and the end to have an address and a latitude,
                // even though the dialog later routes to only one of them by order status.
                // Longitudes are not checked here.
                if (TextUtils.isEmpty(orderInfo.getRealstart_address())||TextUtils.isEmpty(orderInfo.getRealstart_latitude())){
                    ToastUtils.showToast(activity,"乘客没有指定起点位置，无法使用导航! 请联系!");
                }else {
                    if (TextUtils.isEmpty(orderInfo.getRealend_address())||TextUtils.isEmpty(orderInfo.getRealend_latitude())){
                        ToastUtils.showToast(activity,"乘客没有指定终点位置，无法使用导航!请询问!");
                    }else {
                        showNavigationDialog(orderInfo);
                    }
                }
            }
        });

        // The adapters get the field lists themselves, so later clear and add calls show up after
        // notifyDataSetChanged.
        lineAdapter = new com.torsaza.driver.adapter.CityLinesStartAdapter(activity, startLines);
        endLineAdapter = new com.torsaza.driver.adapter.CityLinesEndAdapter(activity, endLines);

        lineAdapter.setListener(new com.torsaza.driver.adapter.CityLinesStartAdapter.OnCityLineStartClickListener() {
            @Override
            public void onLineSelected(CityLinesResponse.CityLine line) {
                // Picking a start closes the popup, stores its address and adcode, then fetches
                // end lines and preselects the first end for that start, overwriting any earlier
                // end.
                popWindow.cancel();
                cityModel.setStartLocation(line.getStart_address());
                cityModel.setStartAdcode(line.getStart_adcode());
                autoSelectEnd();
            }
        });

        endLineAdapter.setListener(new com.torsaza.driver.adapter.CityLinesEndAdapter.OnCityLineEndClickListener() {
            @Override
            public void onEndLineSelected(CityLinesEndResponse.CityLine line) {
                // Picking an end also stores the line phone, which a start pick alone does not
                // set.
                popWindow.cancel();
                cityModel.setEndLocation(line.getEnd_address());
                cityModel.setEndAdcode(line.getEnd_adcode());
                cityModel.setLine_phone(line.getLine_phone());
            }
        });

        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 500);

        // Tab 0 only changes colours and visibility; it sends nothing.
        switchTab(0);
    }

    /**
     * Each completed slide calls clockIn, which both clocks in and clocks out, depending on
     * cityModel's citystatus.
     */
    private void bindSlideView() {
        activity.binding.slideView.setOnSlideCompleteListener(new SlideView.OnSlideCompleteListener() {
            @Override
            public void onSlideComplete(SlideView slideView) {
                clockIn();
            }
        });
    }

    /**
     * The confirm label is wired to the negative button and the cancel label to the positive one.
     * Only the confirm button sends a request, and both dismiss through the stored field.
     */
    private void showCashDialog(final int orderId) {
        AlertDialog.Builder builderCenter = new AlertDialog.Builder(activity);
        builderCenter.setTitle("");
        builderCenter.setMessage("是否代收现金?");
        builderCenter.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The result arrives in onReceive as citychauffeurpay, which reloads the order
                // state only on status 1.
                collectCash(orderId);
                cashDialog.dismiss();
            }
        });

        builderCenter.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cashDialog.dismiss();
            }
        });
        cashDialog = builderCenter.create();
        cashDialog.show();
    }

    /**
     * Same two-button pattern as showCashDialog: confirm, on the negative button, boards the
     * passenger.
     */
    private void showBoardDialog(final int orderId) {
        AlertDialog.Builder builderCenter = new AlertDialog.Builder(activity);
        builderCenter.setTitle("");
        builderCenter.setMessage("是否确认乘客上车?");
        builderCenter.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The reply comes back as citychauffeuroperorder and always reloads the order
                // state.
                boardPassenger(orderId);
                boardDialog.dismiss();
            }
        });

        builderCenter.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                boardDialog.dismiss();
            }
        });
        boardDialog = builderCenter.create();
        boardDialog.show();
    }

    /**
     * Sends the chauffeur id and order id. onReceive shows the server message only when the reply
     * status is 0.
     */
    public void boardPassenger(int orderId) {
        CityOnCarRequest request = new CityOnCarRequest();
        request.setEnews("citychauffeuroperorder");
        request.setChauffeurid(driverInfo.getChauffeurid());
        request.setOrderid(orderId);
        RequestHelper.prepareRequest(activity, request, activity.app.clientTask, activity.app.clientTask.handler);
    }

    /**
     * Same request type as boarding but under citychauffeurpay; only the enews name differs.
     */
    public void collectCash(int orderId) {
        CityOnCarRequest request = new CityOnCarRequest();
        request.setEnews("citychauffeurpay");
        request.setChauffeurid(driverInfo.getChauffeurid());
        request.setOrderid(orderId);
        RequestHelper.prepareRequest(activity, request, activity.app.clientTask, activity.app.clientTask.handler);
    }

    /**
     * The page given is the one sent. Reply handling uses the pageIndex field instead, so callers
     * set pageIndex to the same value first.
     */
    public void loadHistoryOrders(int page) {
        CityHistoryRequest request = new CityHistoryRequest();
        request.setEnews("citygetchauffeurorderlist");
        request.setChauffeurid(driverInfo.getChauffeurid());
        request.setPage(page);
        RequestHelper.prepareRequest(activity, request, activity.app.clientTask, activity.app.clientTask.handler);
    }

    /**
     * Finishes the activity, the same as exitPage.
     */
    public void closePage() {
        activity.finish();
    }

    public void openQrCode() {
        // Opens the QR code screen with no extras.
        Intent intent = new Intent(activity, CityQrCodeActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Passes the current start and end adcodes; either may be null if no route has been chosen
     * yet.
     */
    public void openOrderList() {
        Intent intent = new Intent(activity, CityOrderListActivity.class);
        intent.putExtra("start_adcode", cityModel.getStartAdcode());
        intent.putExtra("end_adcode", cityModel.getEndAdcode());
        activity.startActivity(intent);
    }

    /**
     * Clears the list before fetching. On status 1 it adds the response, refreshes the adapter and
     * opens the popup under the route row. type selects the adapter in showPopupWindow: 0 for
     * start lines. Errors and other statuses are dropped and show no popup.
     */
    public void  loadStartLines(final int type){
        startLines.clear();
        final CityLinesRequest request = new CityLinesRequest();
        request.setType("citylinestartinfo");
        // Called for its effect before the static fetch; the returned instance is not used.
        ApiClient.getInstance(activity);
        ApiClient.fetchCityLines(request, new Subscriber() {
            @Override
            public void onNext(Object data) {
                handleLines((CityLinesResponse) data);
            }

            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {}

            public void handleLines(CityLinesResponse response) {
                if (response.getStatus() == 1) {
                    startLines.add(response);
                    lineAdapter.notifyDataSetChanged();
                    showPopupWindow(activity.binding.llSelectRoute, type);
                }
            }
        });
    }

    /**
     * Same request as loadStartLines but shows no popup. It takes the first line's start address
     * and adcode and chains autoSelectEnd. On a non-1 status, or a null or empty line list,
     * nothing changes.
     */
    public void autoSelectStart() {
        startLines.clear();
        final CityLinesRequest request = new CityLinesRequest();
        request.setType("citylinestartinfo");
        ApiClient.getInstance(activity);
        ApiClient.fetchCityLines(request, new Subscriber() {
            @Override
            public void onNext(Object data) {
                handleLines((CityLinesResponse) data);
            }

            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {}

            public void handleLines(CityLinesResponse response) {
                if (response.getStatus() == 1 && response.getLinelist() != null &&
                        response.getLinelist().size() != 0) {
                    cityModel.setStartLocation(response.getLinelist().get(0).getStart_address());
                    cityModel.setStartAdcode(response.getLinelist().get(0).getStart_adcode());
                    autoSelectEnd();
                }
            }
        });
    }

    /**
     * With no start chosen it only shows a toast and sends nothing, though endLines has already
     * been cleared. Otherwise it asks for the ends of the chosen start adcode and opens the popup
     * with type, where 1 selects the end adapter.
     */
    public void loadEndLines(final int type) {
        endLines.clear();
        final CityLinesRequest request = new CityLinesRequest();
        request.setType("citylineendinfo");
        if (TextUtils.isEmpty(cityModel.getStartLocation())) {
            Toast.makeText(activity, "请选择起点", Toast.LENGTH_LONG).show();
        } else {
            request.setStart_adcode(cityModel.getStartAdcode());
            ApiClient.getInstance(activity);
            ApiClient.fetchCityLinesEnd(request, new Subscriber() {
                @Override
                public void onNext(Object data) {
                    handleLines((CityLinesEndResponse) data);
                }

                @Override
                public void onCompleted() {}

                @Override
                public void onError(Throwable e) {}

                public void handleLines(CityLinesEndResponse response) {
                    if (response.getStatus() == 1) {
                        endLines.add(response);
                        endLineAdapter.notifyDataSetChanged();
                        showPopupWindow(activity.binding.llSelectRoute, type);
                    }
                }
            });
        }
    }

    /**
     * Preselects the first end line of the chosen start, setting the end address, adcode and line
     * phone. Nothing changes if the reply fails the status or empty-list checks.
     */
    public void autoSelectEnd() {
        endLines.clear();
        final CityLinesRequest request = new CityLinesRequest();
        request.setType("citylineendinfo");
        if (TextUtils.isEmpty(cityModel.getStartLocation())) {
            Toast.makeText(activity, "请选择起点", Toast.LENGTH_LONG).show();
        } else {
            request.setStart_adcode(cityModel.getStartAdcode());
            ApiClient.getInstance(activity);
            ApiClient.fetchCityLinesEnd(request, new Subscriber() {
                @Override
                public void onNext(Object data) {
                    handleLines((CityLinesEndResponse) data);
                }

                @Override
                public void onCompleted() {}

                @Override
                public void onError(Throwable e) {}

                public void handleLines(CityLinesEndResponse response) {
                    if (response.getStatus() == 1 && (response.getLinelist() != null && response.getLinelist().size() != 0)) {
                        cityModel.setEndLocation(response.getLinelist().get(0).getEnd_address());
                        cityModel.setEndAdcode(response.getLinelist().get(0).getEnd_adcode());
                        cityModel.setLine_phone(response.getLinelist().get(0).getLine_phone());
                    }
                }
            });
        }
    }

    /**
     * Index 0 is clock-in, 1 in-progress orders and 2 history. Tab 1 reloads order state on every
     * switch. Tab 2 loads the history again from page 0. Any other index changes
     * nothing.
     */
    public void switchTab(int index) {
        switch (index) {
            case 0:
                activity.binding.tvCityCar.setTextColor(activity.getResources().getColor(R.color.green));
                activity.binding.tvOrdering.setTextColor(activity.getResources().getColor(R.color.black));
                activity.binding.tvHistory.setTextColor(activity.getResources().getColor(R.color.black));
                activity.binding.viewDivider1.setBackgroundColor(activity.getResources().getColor(R.color.green));
                activity.binding.viewDivider2.setBackgroundColor(activity.getResources().getColor(R.color.black));
                activity.binding.viewDivider3.setBackgroundColor(activity.getResources().getColor(R.color.black));
                activity.binding.viewDivider1.setVisibility(View.VISIBLE);
                activity.binding.viewDivider2.setVisibility(View.GONE);
                activity.binding.viewDivider3.setVisibility(View.GONE);
                activity.binding.llL1.setVisibility(View.VISIBLE);
                activity.binding.llL2.setVisibility(View.GONE);
                activity.binding.llL3.setVisibility(View.GONE);
                break;
            case 1:
                // The request is sent before the tab is shown; its reply fills the list later
                // through onReceive.
                loadOrderState();
                activity.binding.tvCityCar.setTextColor(activity.getResources().getColor(R.color.black));
                activity.binding.tvOrdering.setTextColor(activity.getResources().getColor(R.color.green));
                activity.binding.tvHistory.setTextColor(activity.getResources().getColor(R.color.black));
                activity.binding.viewDivider1.setBackgroundColor(activity.getResources().getColor(R.color.black));
                activity.binding.viewDivider2.setBackgroundColor(activity.getResources().getColor(R.color.green));
                activity.binding.viewDivider3.setBackgroundColor(activity.getResources().getColor(R.color.black));
                activity.binding.viewDivider2.setVisibility(View.VISIBLE);
                activity.binding.viewDivider1.setVisibility(View.GONE);
                activity.binding.viewDivider3.setVisibility(View.GONE);
                activity.binding.llL2.setVisibility(View.VISIBLE);
                activity.binding.llL1.setVisibility(View.GONE);
                activity.binding.llL3.setVisibility(View.GONE);
                break;
            case 2:
                activity.binding.tvCityCar.setTextColor(activity.getResources().getColor(R.color.black));
                activity.binding.tvOrdering.setTextColor(activity.getResources().getColor(R.color.black));
                activity.binding.tvHistory.setTextColor(activity.getResources().getColor(R.color.green));
                activity.binding.viewDivider1.setBackgroundColor(activity.getResources().getColor(R.color.black));
                activity.binding.viewDivider2.setBackgroundColor(activity.getResources().getColor(R.color.black));
                activity.binding.viewDivider3.setBackgroundColor(activity.getResources().getColor(R.color.green));
                activity.binding.viewDivider1.setVisibility(View.GONE);
                activity.binding.viewDivider2.setVisibility(View.GONE);
                activity.binding.viewDivider3.setVisibility(View.VISIBLE);
                activity.binding.llL3.setVisibility(View.VISIBLE);
                activity.binding.llL2.setVisibility(View.GONE);
                activity.binding.llL1.setVisibility(View.GONE);
                // Reset before the request so the reply replaces the history list instead of
                // appending.
                pageIndex = 0;
                loadHistoryOrders(pageIndex);
                break;
        }
    }

    /**
     * Checks the start location, the time and the seat count, where 0 means not chosen. The end
     * location is not checked. The same call toggles: citystatus 0 sends type 1 and citystatus 1
     * sends type 0. Any other status only shows a toast.
     */
    public void clockIn() {
        if (TextUtils.isEmpty(cityModel.getStartLocation())) {
            Toast.makeText(activity, "请选择起始点和终点", Toast.LENGTH_LONG).show();
        } else if (cityModel.getTime() == 0) {
            Toast.makeText(activity, "请选择时间", Toast.LENGTH_LONG).show();
        } else if (cityModel.getSeatNum() == 0) {
            Toast.makeText(activity, "请选择空余座位数", Toast.LENGTH_LONG).show();
        } else {
            CityDriverClockRequest request = new CityDriverClockRequest();
            request.setEnews("citychauffeuronline");
            request.setChauffeurid(driverInfo.getChauffeurid());
            request.setCarid(driverInfo.getCarid());
            request.setStart_address(cityModel.getStartLocation());
            request.setStart_adcode(cityModel.getStartAdcode());
            request.setEnd_address(cityModel.getEndLocation());
            request.setEnd_adcode(cityModel.getEndAdcode());
            request.setProvideseats(cityModel.getSeatNum());
            request.setDeparttime(cityModel.getTime());
            // Asks for the opposite of the current state. The reply's type "1" later sets
            // citystatus to 1, and any other type sets it to 0.
            if (cityModel.getCitystatus() == 0) {
                request.setType(1);
            } else if (cityModel.getCitystatus() == 1) {
                request.setType(0);
            } else {
                Toast.makeText(activity, "打卡失败", Toast.LENGTH_LONG).show();
                return;
            }
            RequestHelper.prepareRequest(activity, request, activity.app.clientTask, activity.app.clientTask.handler);
        }
    }

    /**
     * Limits the choice to between now and now plus seven days. 7*24*60*60*1000 is 604,800,000,
     * which fits in an int, so the offset does not overflow before being added to the long.
     */
    public void showTimePicker() {
        new TimePickerDialog.Builder()
                .setCallBack(new com.jzxiang.pickerview.listener.OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        // Stored in seconds. For example, 1,234,567 ms becomes 1234 s, truncated.
                        // clockIn treats 0 as no time chosen.
                        cityModel.setTime(millseconds / 1000);
                    }
                })
                .setCancelStringId("取消")
                .setSureStringId("确认")
                .setTitleStringId("选择时间")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setHourText("时")
                .setMinuteText("分")
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis())
                .setMaxMillseconds(System.currentTimeMillis() + 7*24*60*60*1000)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(activity.getResources().getColor(R.color.timepicker_dialog_bg))
                .setType(com.jzxiang.pickerview.data.Type.MONTH_DAY_HOUR_MIN)
                .setWheelItemTextNormalColor(activity.getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(activity.getResources().getColor(R.color.black))
                .setWheelItemTextSize(12)
                .build()
                .show(activity.getSupportFragmentManager(), "hour_minute");
    }

    /**
     * A bottom sheet with a wheel of six seat labels and cancel and OK texts. Only OK writes to
     * cityModel.
     */
    public void showSeatPicker() {
        final com.rey.material.app.BottomSheetDialog dialog = new com.rey.material.app.BottomSheetDialog(activity);
        View seatView = activity.getLayoutInflater().inflate(R.layout.person_select, null);
        WheelView wheelView = (WheelView) seatView.findViewById(R.id.wheel);
        TextView tv_cancle = (TextView) seatView.findViewById(R.id.cancle);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The wheel starts at position 0, the first label.
        wheelView.setItems(Arrays.asList(SEAT_LABELS), 0);
        TextView tv_ok = (TextView) seatView.findViewById(R.id.ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wheel positions 0 to 5 map to seat counts 1 to 6. For example, the third label
                // is position 2, which gives 3 seats.
                int index = wheelView.getSelectedPosition() + 1;
                cityModel.setSeatNum(index);
                dialog.dismiss();
            }
        });
        dialog.contentView(seatView).heightParam(600).inDuration(200).outDuration(100).cancelable(true).show();
    }

    /**
     * Builds a new popup for each call. index 0 binds the start-line adapter and 1 the end-line
     * adapter; any other value leaves the list without an adapter.
     */
    private void showPopupWindow(View anchorView, int index) {
        int width;
        popWindow = new com.torsaza.driver.dialog.SelectPopDialog(activity, R.layout.pop_window, index);
        Window window = popWindow.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();

        // Makes the popup 20 px narrower than the screen.
        width = (int) (DeviceUtils.getScreenWidth(activity) - 20);
        wl.width = width;
        window.setGravity(Gravity.TOP);
        int[] pos = new int[2];
        anchorView.getLocationOnScreen(pos);
        wl.x = 1;
        // Places the popup 10 px below the anchor's top edge on screen. With top gravity, an
        // anchor at y 300 puts the popup at y 310.
        wl.y = pos[1] + 10;
        window.setAttributes(wl);
        // Content is inflated and shown before the lookup below, because the list view lives
        // inside the popup's content.
        popWindow.inflateContent();
        popWindow.showWithContent();

        // 获取 View 中的控件
        ListView lv = (ListView) popWindow.getRootView().findViewById(R.id.lv);
        // 绑定适配器
        if (index == 0) {
            lv.setAdapter(lineAdapter);
        } else if (index == 1) {
            lv.setAdapter(endLineAdapter);
        }
    }

    /**
     * Sends the car id, chauffeur id and phone. Its reply, citychauffeurstatus, restores the clock
     * state, the order list and the trip button text.
     */
    private void loadOrderState() {
        CityDriverOrderStateRequest request = new CityDriverOrderStateRequest();
        request.setEnews("citychauffeurstatus");
        request.setCarid(driverInfo.getCarid());
        request.setChauffeurid(driverInfo.getChauffeurid());
        request.setPhone(driverInfo.getPhone());
        RequestHelper.prepareRequest(activity, request, activity.app.clientTask, activity.app.clientTask.handler);
    }

    @Override
    public void onReceive(Base base) {
        try {
            if (base.getInfo() != null) {
                ResponseBase responseBase = DesJsonCodec.fromEncryptedJson(base.getInfo(), ResponseBase.class);
                String responseInfo = DesJsonCodec.decryptWithPrefix(base.getInfo());
                Log.e(TAG, "接口名：" + base.getType() + "----->返回信息：" + responseInfo);

                // The base message is shown first, and the clock reply's own message again on
                // success.
                if ("citychauffeuronline".equals(base.getType())) {
                    ToastUtils.showToast(activity, responseBase.getMsg());
                    CityClockResponse clockResponse = DesJsonCodec.fromEncryptedJson(base.getInfo(), CityClockResponse.class);
                    if (responseBase.getStatus() == 1) {
                        if (clockResponse.getType().equals("1")) {
                            cityModel.setCitystatus(1);
                            activity.binding.btnOrdering.setText("打卡（打卡成功）");
                            activity.binding.slideView.setText("打卡（打卡成功）");
                        } else {
                            cityModel.setCitystatus(0);
                            activity.binding.btnOrdering.setText("打卡");
                            activity.binding.slideView.setText("打卡");
                        }
                        // While clocked in, the route, time, lock and seat rows are disabled so
                        // the selection cannot change under an active clock-in.
                        if (cityModel.getCitystatus() == 1) {
                            activity.binding.llSelectRoute.setEnabled(false);
                            activity.binding.llSelectTime.setEnabled(false);
                            activity.binding.llSvcLock.setEnabled(false);
                            activity.binding.llSeat.setEnabled(false);
                        } else {
                            activity.binding.llSelectRoute.setEnabled(true);
                            activity.binding.llSelectTime.setEnabled(true);
                            activity.binding.llSvcLock.setEnabled(true);
                            activity.binding.llSeat.setEnabled(true);
                        }
                        ToastUtils.showToast(activity, clockResponse.getMsg());
                    } else if (responseBase.getStatus() == 0) {
                        // On status 0, marks both clock controls with a true tag under their own
                        // ids; the text and enabled state are left as they were.
                        activity.binding.btnOrdering.setTag(R.id.clockbt, true);
                        activity.binding.slideView.setTag(R.id.svclockbt, true);
                    }
                } else if ("citydispatchnoticechauffeur".equals(base.getType())) {
                    // A dispatch notice moves to the order tab, which reloads the order state.
                    switchTab(1);
                } else if ("citychauffeurstatus".equals(base.getType())) {
                    // Stops the pull-to-refresh spinner before parsing, so it ends even when the
                    // parse fails.
                    activity.binding.recyclerView1.refreshComplete();
                    try {
                        orderState = DesJsonCodec.fromEncryptedJson(base.getInfo(), CityDriverOrderStateResponse.class);
                        // Needs status 1 and a non-null order list. Otherwise only the spinner
                        // stops and the screen is unchanged.
                        if (orderState.getStatus() == 1 && orderState.getOrderslist() != null) {
                            // When the server reports a clock-in, the selection is restored from
                            // the dispatch info so the screen matches the server. Otherwise the
                            // state is reset to not clocked in and the first route is picked
                            // automatically.
                            if (orderState.getCitystatus() == 1) {
                                cityModel.setStartLocation(orderState.getDispatchinfo().getStart_address());
                                cityModel.setStartAdcode(orderState.getDispatchinfo().getStart_adcode());
                                cityModel.setEndLocation(orderState.getDispatchinfo().getEnd_address());
                                cityModel.setEndAdcode(orderState.getDispatchinfo().getEnd_adcode());
                                cityModel.setTime(orderState.getDispatchinfo().getDeparttime());
                                cityModel.setSeatNum(orderState.getDispatchinfo().getProvideSeats());
                                cityModel.setCitystatus(orderState.getCitystatus());
                                cityModel.setLine_phone(orderState.getDispatchinfo().getLine_phone());
                                activity.binding.btnOrdering.setText("打卡(打卡成功)");
                                activity.binding.slideView.setText("打卡(打卡成功)");
                            } else {
                                cityModel.setCitystatus(orderState.getCitystatus());
                                activity.binding.btnOrdering.setText("打卡");
                                activity.binding.slideView.setText("打卡");
                                autoSelectStart();
                            }
                            if (cityModel.getCitystatus() == 1) {
                                activity.binding.llSelectRoute.setEnabled(false);
                                activity.binding.llSelectTime.setEnabled(false);
                                activity.binding.llSvcLock.setEnabled(false);
                                activity.binding.llSeat.setEnabled(false);
                            } else {
                                activity.binding.llSelectRoute.setEnabled(true);
                                activity.binding.llSelectTime.setEnabled(true);
                                activity.binding.llSvcLock.setEnabled(true);
                                activity.binding.llSeat.setEnabled(true);
                            }
                            orders = orderState.getOrderslist();
                            Log.e("订单", "onRecive: " + orders);
                            orderingAdapter.setItems(orderState.getOrderslist());
                            orderingAdapter.notifyDataSetChanged();
                            // Dispatch status below 2 shows the start-trip label; 2 or more shows
                            // the end-trip label. startOrEndTrip reads this label to pick its
                            // request type. For example, status 1 means the next press sends
                            // start.
                            if (orderState.getDispatchinfo().getStatus() < 2) {
                                activity.binding.btnCityCar.setText("开始行程");
                            } else {
                                activity.binding.btnCityCar.setText("结束行程");
                            }
                        }
                    } catch (Exception er) {
                        orderingAdapter.setItems((List) null);
                        orderingAdapter.notifyDataSetChanged();
                    }
                } else if ("citychauffeuroperorder".equals(base.getType())) {
                    // The server message is shown only on status 0, but the state is reloaded
                    // either way.
                    if (responseBase.getStatus() == 0) {
                        ToastUtils.showToast(activity, responseBase.getMsg());
                    }
                    loadOrderState();
                } else if ("citychauffeurpay".equals(base.getType())) {
                    if (responseBase.getStatus() == 1) {
                        loadOrderState();
                    }
                } else if ("citygetchauffeurorderlist".equals(base.getType())) {
                    // Ends the history spinner, then acts only on status 1. Page 0 replaces the
                    // items. A later page appends its items, and an empty later page ends
                    // load-more. A null list clears page 0 and ends load-more.
                    activity.binding.recyclerView2.refreshComplete();
                    CityDriverHistoryOrderResponse historyOrderResponse = DesJsonCodec.fromEncryptedJson(base.getInfo(), CityDriverHistoryOrderResponse.class);
                    if (historyOrderResponse.getStatus() == 1) {
                        if (historyOrderResponse != null && historyOrderResponse.getDispatchlist() != null) {
                            if (pageIndex == 0) {
                                if (historyAdapter.getItems() != null) {
                                    historyAdapter.clear();
                                }
                                historyAdapter.setItems(historyOrderResponse.getDispatchlist());
                            } else if (pageIndex > 0) {
                                if (historyOrderResponse.getDispatchlist().size() == 0) {
                                    activity.binding.recyclerView2.loadMoreComplete();
                                } else {
                                    historyAdapter.addItems(historyOrderResponse.getDispatchlist());
                                }
                            }
                        } else {
                            if (pageIndex == 0) {
                                if (historyAdapter.getItems() != null) {
                                    historyAdapter.clear();
                                }
                            }
                            activity.binding.recyclerView2.loadMoreComplete();
                        }
                        historyAdapter.notifyDataSetChanged();
                    }
                } else if ("citychauffeurdepart".equals(base.getType())) {
                    // The message is always shown. A start reply switches the button label; an end
                    // reply returns to the clock-in tab.
                    ToastUtils.showToast(activity, responseBase.getMsg());
                    CityStartEndRouterResponse routerResponse = DesJsonCodec.fromEncryptedJson(base.getInfo(), CityStartEndRouterResponse.class);
                    if (routerResponse.getType().equals("start")) {
                        activity.binding.btnCityCar.setText("结束行程");
                        loadOrderState();
                    } else if (routerResponse.getType().equals("end")) {
                        switchTab(0);
                        // clockIn runs before the selection is cleared, so it still sees the old
                        // route, time and seats and toggles the clock state by citystatus. The
                        // fields are reset only afterwards.
                        clockIn();
                        cityModel.setStartLocation(null);
                        cityModel.setEndLocation(null);
                        orderState = null;
                        cityModel.setTime(0);
                        cityModel.setSeatNum(0);
                    }
                } else if ("citypassengernoticechauffeurpay".equals(base.getType())) {
                    // A passenger payment notice only reloads the order state so the rows show the
                    // new payment status.
                    Log.e("支付通知", "支付通知============");
                    loadOrderState();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs a location fix first. It shows one button for each installed map app. If none is
     * installed, a toast appears but the empty sheet still opens.
     */
    private void showNavigationDialog(CityOrderInfo orderInfo){
        if (location == null) {
            Toast.makeText(activity,"正在定位，请稍后再试",Toast.LENGTH_SHORT).show();
            return;
        }
        final com.rey.material.app.BottomSheetDialog dialog = new com.rey.material.app.BottomSheetDialog(activity);
        View navigationView = activity.getLayoutInflater().inflate(R.layout.map_dialog, null);
        Button gaode = (Button)navigationView.findViewById(R.id.gaode);
        Button tencent = (Button)navigationView.findViewById(R.id.tencent);
        Button baidu = (Button)navigationView.findViewById(R.id.baidu);

        if (!MapNavigator.isBaiduMapInstalled() &&
                !MapNavigator.isAmapInstalled() &&
                !MapNavigator.isTencentMapInstalled()) {
            Toast.makeText(activity,"请安装高德、百度、腾讯其中一款地图软件进行导航",Toast.LENGTH_LONG).show();
        }
        if (MapNavigator.isAmapInstalled()){
            gaode.setVisibility(View.VISIBLE);
        }else {
            gaode.setVisibility(View.GONE);
        }

        if (MapNavigator.isTencentMapInstalled()){
            tencent.setVisibility(View.VISIBLE);
        }else {
            tencent.setVisibility(View.GONE);
        }

        if (MapNavigator.isBaiduMapInstalled()){
            baidu.setVisibility(View.VISIBLE);
        }else {
            baidu.setVisibility(View.GONE);
        }


        // Each button dismisses the sheet first. Order status 2 or lower routes from the current
        // fix to the passenger's start; status 3 routes to the end. Any other status dismisses
        // without navigating.
        gaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Example: status 2 navigates to the start, status 3 to the end, and status 4
                // matches neither branch.
                if (orderInfo.getStatus() <= 2){
                    Log.e("导航", "onClick: 《=2" );
                    //未上车-起点
                    MapNavigator.openAmapRoute(activity,location.getLatitude(),
                            location.getLongitude(),location.getAoiName(),
                            Double.parseDouble(orderInfo.getRealstart_latitude()),
                            Double.parseDouble(orderInfo.getRealstart_longitude()),
                            orderInfo.getRealstart_address());
                }else if (orderInfo.getStatus() == 3){
                    //已上车-终点
                    Log.e("导航", "onClick: ===333333" );
                    MapNavigator.openAmapRoute(activity,location.getLatitude(),
                            location.getLongitude(),location.getAoiName(),
                            Double.parseDouble(orderInfo.getRealend_latitude()),
                            Double.parseDouble(orderInfo.getRealend_longitude()),
                            orderInfo.getRealend_address());
                }
            }
        });
        // Same status rule as the first button, using another map app.
        tencent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (orderInfo.getStatus() <= 2){
                    //未上车-起点
                    MapNavigator.openTencentRoute(activity,location.getLatitude(),
                            location.getLongitude(),location.getAoiName(),
                            Double.parseDouble(orderInfo.getRealstart_latitude()),
                            Double.parseDouble(orderInfo.getRealstart_longitude()),
                            orderInfo.getRealstart_address());
                }else if (orderInfo.getStatus() == 3){
                    //已上车-终点
                    MapNavigator.openTencentRoute(activity,location.getLatitude(),
                            location.getLongitude(),location.getAoiName(),
                            Double.parseDouble(orderInfo.getRealend_latitude()),
                            Double.parseDouble(orderInfo.getRealend_longitude()),
                            orderInfo.getRealend_address());
                }
            }
        });
        // Same status rule again, using the third map app.
        baidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (orderInfo.getStatus() <= 2){
                    //未上车-起点
                    MapNavigator.openBaiduRoute(activity,location.getLatitude(),
                            location.getLongitude(),location.getAoiName(),
                            Double.parseDouble(orderInfo.getRealstart_latitude()),
                            Double.parseDouble(orderInfo.getRealstart_longitude()),
                            orderInfo.getRealstart_address());
                }else if (orderInfo.getStatus() == 3){
                    //已上车-终点
                    MapNavigator.openBaiduRoute(activity,location.getLatitude(),
                            location.getLongitude(),location.getAoiName(),
                            Double.parseDouble(orderInfo.getRealend_latitude()),
                            Double.parseDouble(orderInfo.getRealend_longitude()),
                            orderInfo.getRealend_address());
                }
            }
        });

        // Same sheet size and timings as the seat picker: 600 high, 200 ms in, 100 ms out,
        // cancelable.
        dialog.contentView(navigationView).heightParam(600).inDuration(200).outDuration(100).cancelable(true).show();
    }

    /**
     * Keeps the first three characters and everything from index 7 on, and prefixes a label. For
     * example, 12345678901 becomes 123****8901 after the label. Null gives an empty string.
     */
    public String maskPhone(String phone) {
        if (phone == null) return "";
        return "乘客电话：" + phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * A null phone is ignored. Permission is requested on every call. When granted, ACTION_CALL
     * dials at once without a confirmation screen; when denied, a toast is shown.
     */
    public void callPhone(final String phone) {
        if (phone != null) {
            com.tbruyelle.rxpermissions.RxPermissions rxPermissions = new com.tbruyelle.rxpermissions.RxPermissions(activity);
            rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(new rx.functions.Action1() {
                @Override
                public void call(Object arg0) {
                    handlePermission((Boolean) arg0);
                }

                public void handlePermission(Boolean granted) {
                    if (granted) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                        activity.startActivity(intent);
                    } else {
                        Toast.makeText(activity, "缺少权限", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * The request type comes from the trip button's current label, which onReceive keeps in step
     * with the dispatch status. The reply is handled as citychauffeurdepart.
     */
    public void startOrEndTrip() {
        CityChufaRequest request = new CityChufaRequest();
        request.setEnews("citychauffeurdepart");
        request.setChauffeurid(driverInfo.getChauffeurid());
        if (activity.binding.btnCityCar.getText().toString().equals("开始行程")) {
            request.setType("start");
        } else {
            request.setType("end");
        }
        RequestHelper.prepareRequest(activity, request, activity.app.clientTask, activity.app.clientTask.handler);
    }

    /**
     * Always sends end, whatever the button label says. Its reply follows the same end path in
     * onReceive.
     */
    public void endTrip() {
        CityChufaRequest request = new CityChufaRequest();
        request.setEnews("citychauffeurdepart");
        request.setChauffeurid(driverInfo.getChauffeurid());
        request.setType("end");
        RequestHelper.prepareRequest(activity, request, activity.app.clientTask, activity.app.clientTask.handler);
    }

    /**
     * Finishes the activity, the same as closePage.
     */
    public void exitPage() {
        activity.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the location client on the first start and starts locating on every start. It reloads
     * driverInfo and resets the history page. The order state is requested right away and the
     * history 500 ms later.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (locationClient == null) {
            initLocation();
        }
        startLocating();
        // Reloaded on every start. Locating has already begun, so an early fix finds driverInfo
        // still null and sends no report.
        driverInfo = (DriverInfo) activity.app.loadObject("shenche1driver_info1");
        pageIndex = 0;
        loadOrderState();
        // The history request reads pageIndex when it runs, 500 ms later, not when it is posted.
        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadHistoryOrders(pageIndex);
            }
        }, 500);
    }

    /**
     * Location updates keep running while the screen is stopped; only onDestroy stops them.
     */
    @Override
    public void onStop() {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Stops and destroys the client, then clears the field so a later onStart builds a new one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 停止定位
        if(null != locationClient){
            locationClient.stopLocation();
            //销毁定位客户端
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    @Override
    public void onRestoreInstanceState(Bundle instanceState) {
        super.onRestoreInstanceState(instanceState);
    }
}
