/*
 * Runs the driver's intercity screen. It binds an AcrossCityModel and five XRecyclerView lists to
 * the activity's binding, and turns taps, slides and list pulls into HTTP calls through ApiClient
 * or socket messages through RequestHelper. Most successful HTTP results end in refreshStatus,
 * which reloads the trip state and derives from it the clock-in state, which line selectors are
 * enabled, the in-trip order list and the start/end slide label. Socket replies arrive in
 * onReceive, which uses the message type to decide whether to reload the order pool, the trip
 * state or the predispatch list. A one-shot AMap location fix fills lastLngLat and then asks the
 * server for a suggested start location. Most request methods read driverInfo's car and chauffeur
 * ids without a null check, so onCreate must load driverInfo before any of them runs.
 */
package com.torsaza.driver.presenter;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import rx.Subscriber;
import rx.functions.Action1;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.example.xrecyclerview.XRecyclerView;
import com.facebook.stetho.common.ArrayListAccumulator;
import com.google.gson.Gson;
import com.torsaza.driver.R;
import com.torsaza.driver.adapter.AcrossCityHistoryOrderAdapter;
import com.torsaza.driver.adapter.AcrossCityListAdapter;
import com.torsaza.driver.adapter.AcrossCityOrderDataAdapter;
import com.torsaza.driver.adapter.AcrossCityOrderingAdapter;
import com.torsaza.driver.adapter.AcrossCityStartAdapter;
import com.torsaza.driver.adapter.CommonAdapter;
import com.torsaza.driver.api.ApiClient;
import com.torsaza.driver.api.DesJsonCodec;
import com.torsaza.driver.api.RequestHelper;
import com.torsaza.driver.dialog.AcorssCityPayDialog;
import com.torsaza.driver.dialog.AcrossCityAddOrderDialog;
import com.torsaza.driver.dialog.LoadingDialog;
import com.torsaza.driver.dialog.SelectPopDialog;
import com.torsaza.driver.entity.AcrossCityModel;
import com.torsaza.driver.entity.Base;
import com.torsaza.driver.entity.request.AcrossCityRequest;
import com.torsaza.driver.entity.request.CityChufaRequest;
import com.torsaza.driver.entity.request.CityOnCarRequest;
import com.torsaza.driver.entity.request.RequestBase;
import com.torsaza.driver.entity.response.AcrossCityEndLocation;
import com.torsaza.driver.entity.response.AcrossCityEndLocationResponse;
import com.torsaza.driver.entity.response.AcrossCityHistoryOrderList;
import com.torsaza.driver.entity.response.AcrossCityHistoryOrderResponse;
import com.torsaza.driver.entity.response.AcrossCityLine;
import com.torsaza.driver.entity.response.AcrossCityOrderData;
import com.torsaza.driver.entity.response.AcrossCityOrderDataResponse;
import com.torsaza.driver.entity.response.AcrossCityPreDispatchOrderListResponse;
import com.torsaza.driver.entity.response.AcrossCityResponse;
import com.torsaza.driver.entity.response.AcrossCityStartLocationResponse;
import com.torsaza.driver.entity.response.AcrossCityStateResponse;
import com.torsaza.driver.entity.response.CityDriverOrderStateResponse;
import com.torsaza.driver.entity.response.CityOrderInfo;
import com.torsaza.driver.entity.response.DriverInfo;
import com.torsaza.driver.entity.response.ResponseBase;
import com.torsaza.driver.ui.AcrossCityActivity;
import com.torsaza.driver.ui.AcrossCityOrderDataDetailActivity;
import com.torsaza.driver.ui.CityOrderListActivity;
import com.torsaza.driver.ui.MapNavigator;
import com.torsaza.driver.utils.CityLineStorage;
import com.torsaza.driver.utils.MapUtils;
import com.torsaza.driver.utils.MessageUtils;
import com.torsaza.driver.utils.ToastUtils;
import com.torsaza.driver.wheelview.WheelView;
import com.jzxiang.pickerview.TimePickerDialog;
import com.zaxcler.code.update.DeviceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ng.max.slideview.SlideView;

/**
 * Presenter for AcrossCityActivity. The activity field and the lifecycle hooks overridden at the
 * end come from BasePresenter, and socket replies for this screen are delivered to onReceive.
 */
public class AcrossCityPresenter extends BasePresenter<AcrossCityActivity> {
    /**
     * Opened for a predispatch item in the in-trip list. Its PayListener calls refreshStatus once
     * the dialog reports a payment.
     */
    private AcorssCityPayDialog payDialog;
    /**
     * Holds the last "start this order?" dialog so that its button listeners can dismiss it. Each
     * predispatch click creates a new dialog and overwrites this field.
     */
    private AlertDialog orderStartDialog;
    /**
     * Boarding confirmation dialog, rebuilt on each confirmBoard call. It is kept in a field so
     * the button listeners can dismiss it.
     */
    private AlertDialog boardConfirmDialog;
    /**
     * Cash collection confirmation dialog, rebuilt on each confirmCollectCash call and dismissed
     * by its own buttons.
     */
    private AlertDialog cashDialog;
    /**
     * Driver record read from the app's object store under a fixed key. onCreate and
     * fetchStartLocation both reload it, and its car and chauffeur ids go into almost every
     * request.
     */
    DriverInfo driverInfo;
    /**
     * Bound to the layout. It holds the chosen start, end and mainlineid, the saved lines, the
     * time, the seat count and citystatus. refreshStatus sets citystatus to 1 when an online
     * record exists and to 0 when there is none, and clockIn uses it to choose between going
     * online and cancelling.
     */
    private AcrossCityModel model;
    /**
     * Shown while clockIn, loadPredispatchOrders and confirmPredispatch wait for the server. Each
     * of them dismisses it in onCompleted or onError.
     */
    private LoadingDialog loadingDialog;
    private AcrossCityStartAdapter startAdapter;
    private AcrossCityListAdapter endAdapter;
    /**
     * Backing list shared with startAdapter. loadStartLines clears it and then adds the whole
     * parsed response as a single element.
     */
    private List<AcrossCityStartLocationResponse> startLocations = new ArrayList<>();
    /**
     * Backing list shared with endAdapter. loadEndLines clears it and adds the parsed response as
     * one element.
     */
    private List<AcrossCityEndLocationResponse> endLocations = new ArrayList<>();
    private AcrossCityOrderingAdapter orderingAdapter;
    private AcrossCityHistoryOrderAdapter historyAdapter;
    private List<CityOrderInfo> historyOrders = new ArrayList<>();
    /**
     * Orders of the current trip, taken from the last state response that had an order list. The
     * end-trip slide scans this list for unpaid orders, so it must be current before that check.
     */
    private List<AcrossCityOrderData> orders = new ArrayList<>();
    /**
     * Subset of allOrders whose getSlend_alias equals selectedFilter. It is built either in the
     * grid click handler or in the order pool response handler.
     */
    private List<AcrossCityOrderData> filteredOrders = new ArrayList<>();
    /**
     * Full order pool from the last loadOrderPool response. Filtering is always done against this
     * list.
     */
    private List<AcrossCityOrderData> allOrders = new ArrayList<>();
    /**
     * Last predispatch list returned by the server. It is handed directly to predispatchAdapter.
     */
    private List<AcrossCityOrderData> predispatchOrders = new ArrayList<>();
    /**
     * Request code 0x64 (100) used to open the order detail screen from both order lists.
     * onActivityResult matches on it.
     */
    private static final int REQUEST_ORDER_DETAIL = 0x64;
    /**
     * When the detail screen returns result code 0x65 (101), onActivityResult switches to tab 1
     * and reloads the trip state.
     */
    public static final int RESULT_REFRESH = 0x65;
    /**
     * True once a filter tag other than the all item has been picked. While it is true,
     * loadOrderPool shows only matching orders. A pull-to-refresh on the pool or a tap on the all
     * item resets it.
     */
    private boolean filterActive = false;
    /**
     * Page index for the history list. It is 0 for the first page and only goes up when the
     * history list's onLoadMore() callback runs.
     */
    private int historyPage = 0;

    AcrossCityOrderDataAdapter orderAdapter;
    AcrossCityOrderDataAdapter predispatchAdapter;
    CommonAdapter filterAdapter;
    /**
     * Tags shown in the filter grid. loadOrderPool replaces this reference with the list from the
     * response, and the grid click handler reads positions from this field, so both stay in step
     * with the adapter.
     */
    List<String> filterTags = new ArrayListAccumulator<>();
    /**
     * Tag last picked in the filter grid, compared against each order's getSlend_alias.
     */
    String selectedFilter;
    private CityDriverOrderStateResponse stateResponse;
    private int pendingCount = 0;
    /**
     * Car from the last successful state response. showSeatPicker reads its seat count and refuses
     * to open while this is still null.
     */
    AcrossCityStateResponse.Car car;

    /**
     * initViews runs before the binding gets this presenter, so every adapter and listener already
     * exists when the layout first binds.
     */
    public AcrossCityPresenter(final AcrossCityActivity activity) {
        super(activity);
        initViews();
        activity.binding.setPresenter(this);
    }

    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    /**
     * The option built here is stored in locationOption so that startLocating can apply it again.
     * The listener is registered once for the client's whole lifetime.
     */
    private void initLocationClient() {
        try {
            locationClient = new AMapLocationClient(activity.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        locationOption = createLocationOption();
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(locationListener);
    }

    /**
     * Applies the stored option again before each start. Because the option requests a single fix,
     * each call produces at most one callback.
     */
    private void startLocating() {
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    /**
     * Only stops the client. onDestroy is what releases it.
     */
    private void stopLocating() {
        locationClient.stopLocation();
    }

    /**
     * Goes out over the socket via RequestHelper rather than ApiClient. Nothing is sent when
     * driverInfo has not been loaded yet.
     */
    private void sendHeartbeat() {
        RequestBase request = new RequestBase();
        request.setEnews("citychauffeursocketlive");

        if (driverInfo != null) {
            request.setChauffeurid(driverInfo.getChauffeurid());
            RequestHelper.prepareActivityRequest(activity, request, activity.app.clientTask, activity.app.clientTask.handler);
        }
    }

    /**
     * Last good fix. showNavigationDialog uses it as the route origin and shows a toast instead
     * while it is null.
     */
    private AMapLocation lastLocation;
    /**
     * Longitude first, then latitude, joined by a comma, e.g. 116.4 and 39.9 give "116.4,39.9".
     * Every line and start-location request sends this string.
     */
    private String lastLngLat;

    /**
     * Fixes with an error code other than 0 are dropped and leave lastLocation unchanged. Each
     * good fix immediately triggers fetchStartLocation with the new coordinates.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {
                if (location.getErrorCode() == 0) {
                    lastLocation = location;
                    lastLngLat = location.getLongitude() + "," + location.getLatitude();
                    fetchStartLocation();
                }
            }
        }
    };

    /**
     * High-accuracy mode without GPS priority, with a 30000 ms HTTP timeout, address lookup and
     * the cache enabled. setOnceLocation(true) is what makes each startLocating call yield a
     * single fix.
     */
    private AMapLocationClientOption createLocationOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mOption.setGpsFirst(false);
        mOption.setHttpTimeOut(30000);
        mOption.setInterval(10000);
        mOption.setNeedAddress(true);
        mOption.setOnceLocation(true);
        mOption.setOnceLocationLatest(false);
        // setLocationProtocol is static, so this choice applies to the whole AMap location
        // library, not only to this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        mOption.setSensorEnable(false);
        mOption.setWifiScan(true);
        mOption.setLocationCacheEnable(true);
        return mOption;
    }

    /**
     * Builds the dialogs, binds the model, wires all five lists and their listeners plus the
     * filter grid, and ends on tab 0, which makes no request.
     */
    private void initViews() {
        loadingDialog = new LoadingDialog(activity);
        payDialog = new AcorssCityPayDialog(activity);
        payDialog.setListener(new AcorssCityPayDialog.PayListener() {
            @Override
            public void onPaid() {
                refreshStatus();
            }
        });

        model = new AcrossCityModel();
        activity.binding.setModel(model);

        initSlideListeners();

        // xRecyclerView1 shows the orders of the current trip. refreshStatus fills it.
        orderingAdapter = new AcrossCityOrderingAdapter(activity);
        activity.binding.xRecyclerView1.setLayoutManager(new LinearLayoutManager(activity));
        activity.binding.xRecyclerView1.setAdapter(orderingAdapter);

        activity.binding.xRecyclerView1.setLoadingMoreEnabled(false);
        // On this list, onRefresh() refetches the trip state. onLoadMore() does nothing, and
        // loading more is turned off.
        activity.binding.xRecyclerView1.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshStatus();
            }

            @Override
            public void onLoadMore() {
            }
        });

        // The string parameters carry different things depending on the callback. onCallPhone
        // dials it, onShowOnCar parses it into an int order id for confirmBoard, and onCollectCash
        // and onMoneyClick pass it on as an order id.
        orderingAdapter.setListener(new AcrossCityOrderingAdapter.OrderingListener() {
            @Override
            public void onCallPhone(String phone) {
                Log.e("AcrossCityPresenter", "CallPhone: ");
                callPassenger(phone);
            }

            @Override
            public void onShowOnCar(String phone) {
                Log.e("AcrossCityPresenter", "OnCar: ");
                confirmBoard(Integer.parseInt(phone));
            }

            @Override
            public void onCollectCash(String phone) {
                confirmCollectCash(phone);
                Log.e("AcrossCityPresenter", "ReciveMoney: " );
            }

            @Override
            public void onItemClick(AcrossCityOrderData order) {
                Log.e("AcrossCityPresenter", "Navi: ");
                showNavigationDialog(order);
            }

            @Override
            public void onPredispatchClick(AcrossCityOrderData order) {
                // The pay dialog receives the tapped order before it opens. Its onPaid listener,
                // set above, reloads the trip state.
                payDialog.setOrderData(order);
                payDialog.show();
            }

            @Override
            public void onMoneyClick(String phone) {
                showEditMoneyDialog(phone);
            }

        });

        // xRecyclerView2 pages through the driver's history, 0-based, with historyPage tracking
        // the last page requested.
        historyAdapter = new AcrossCityHistoryOrderAdapter(activity);
        activity.binding.xRecyclerView2.setLayoutManager(new LinearLayoutManager(activity));
        activity.binding.xRecyclerView2.setAdapter(historyAdapter);
        // onRefresh() starts history over at page 0. onLoadMore() moves to the next page, which
        // loadHistory appends to the list.
        activity.binding.xRecyclerView2.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                historyPage = 0;
                loadHistory(historyPage);
            }

            @Override
            public void onLoadMore() {
                historyPage++;
                loadHistory(historyPage);
            }
        });

        // xRecyclerView4 is the order pool. A pull-to-refresh clears the filter flag first, so the
        // reload shows every order.
        orderAdapter = new AcrossCityOrderDataAdapter(activity);
        activity.binding.xRecyclerView4.setLayoutManager(new LinearLayoutManager(activity));
        activity.binding.xRecyclerView4.setAdapter(orderAdapter);
        activity.binding.xRecyclerView4.setLoadingMoreEnabled(false);
        activity.binding.xRecyclerView4.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                filterActive = false;
                loadOrderPool();
            }

            @Override
            public void onLoadMore() {
            }
        });
        orderAdapter.setListener(new AcrossCityOrderDataAdapter.OrderDataListener() {
            @Override
            public void onItemClick(AcrossCityOrderData order) {
                // Opened for a result so that a detail screen returning RESULT_REFRESH can bring
                // the driver to the in-trip tab.
                Intent intent = new Intent(activity, AcrossCityOrderDataDetailActivity.class);
                intent.putExtra("data", order);
                activity.startActivityForResult(intent, REQUEST_ORDER_DETAIL);
            }

            @Override
            public void onPredispatchClick(AcrossCityOrderData data) {
                // The confirm text sits on the negative button and the cancel text on the positive
                // one. Confirming calls confirmPredispatch and then closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("");
                builder.setMessage("是否开始此订单?");
                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        confirmPredispatch(data);
                        orderStartDialog.dismiss();
                    }
                });
                builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        orderStartDialog.dismiss();
                    }
                });
                orderStartDialog = builder.create();
                orderStartDialog.show();
            }

            @Override
            public void onPhoneCall(String phone) {
                callPassenger(phone);
            }
        });

        // xRecyclerView5 lists predispatch orders and uses the same per-item behaviour as the pool
        // list. Only its refresh source, loadPredispatchOrders, differs.
        predispatchAdapter = new AcrossCityOrderDataAdapter(activity);
        activity.binding.xRecyclerView5.setLayoutManager(new LinearLayoutManager(activity));
        activity.binding.xRecyclerView5.setAdapter(predispatchAdapter);
        activity.binding.xRecyclerView5.setLoadingMoreEnabled(false);
        activity.binding.xRecyclerView5.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadPredispatchOrders();
            }

            @Override
            public void onLoadMore() {
            }
        });
        predispatchAdapter.setListener(new AcrossCityOrderDataAdapter.OrderDataListener() {
            @Override
            public void onItemClick(AcrossCityOrderData order) {
                Intent intent = new Intent(activity, AcrossCityOrderDataDetailActivity.class);
                intent.putExtra("data", order);
                activity.startActivityForResult(intent, REQUEST_ORDER_DETAIL);
            }

            @Override
            public void onPredispatchClick(AcrossCityOrderData data) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("");
                builder.setMessage("是否开始此订单?");
                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        confirmPredispatch(data);
                        orderStartDialog.dismiss();
                    }
                });
                builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        orderStartDialog.dismiss();
                    }
                });
                orderStartDialog = builder.create();
                orderStartDialog.show();
            }

            @Override
            public void onPhoneCall(String phone) {
                callPassenger(phone);
            }
        });

        // Both adapters wrap the field lists themselves, so loadStartLines and loadEndLines only
        // need to change those lists and notify.
        startAdapter = new AcrossCityStartAdapter(activity, startLocations);
        endAdapter = new AcrossCityListAdapter(activity, endLocations);
        startAdapter.setListener(new AcrossCityStartAdapter.OnCityClickListener() {
            @Override
            public void onCitySelected(String address) {
                // popWindow is assigned in showPopWindow, and these callbacks fire from rows
                // inside that popup, so it is set by the time they run.
                popWindow.cancel();
                model.setStartLocation(address);
                // Picking a new start clears the end and mainlineid, because the end choices
                // loaded by loadEndLines depend on the start address.
                model.setEndLocation(null);
                model.setMainlineid(null);
            }
        });
        endAdapter.setListener(new AcrossCityListAdapter.CityClickListener() {
            @Override
            public void onCityClick(AcrossCityEndLocation line) {
                model.setEndLocation(line.getEnd_address());
                // The mainlineid set here is what clockIn sends when the driver goes online on
                // this line.
                model.setMainlineid(line.getMainlineid());
                popWindow.cancel();
            }
        });

        // Grid adapter over filterTags. Each cell shows one end tag, and loadOrderPool may append
        // the all item as the last cell.
        filterAdapter = new CommonAdapter<String>(filterTags, R.layout.item_gridview_content) {
            @Override
            public void convert(ViewHolder holder, String s) {
                holder.setText2(R.id.text, s);
            }
        };
        activity.binding.gridView.setAdapter(filterAdapter);
        activity.binding.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ToastUtils.showToast(activity, filterTags.get(position));
                // The all item clears the filter and reloads the whole pool from the server.
                if (filterTags.get(position).equals("全部")) {
                    filterActive = false;
                    loadOrderPool();
                } else {
                    selectedFilter = filterTags.get(position);
                    // When a filter is already active, the server is asked again and the response
                    // handler filters with the new selectedFilter. The first filter instead works
                    // on the allOrders already in memory.
                    if (filterActive) {
                        loadOrderPool();
                    } else {
                        // A new list, as the adapter may still hold the old one.
                        filteredOrders = new ArrayList<>();
                        for (int i = 0; i < allOrders.size(); i++) {
                            AcrossCityOrderData orderData = allOrders.get(i);
                            if (orderData.getSlend_alias().equals(selectedFilter)) {
                                filteredOrders.add(orderData);
                            }
                        }
                        Log.e("AcrossCityPresenter", "onItemClick1: "+allOrders.size()+"--"+filteredOrders.size() );
                        // When nothing matches, the adapter is left as it was. For example, if tag
                        // B matches 0 of 12 orders, the list still shows all 12.
                        if (filteredOrders.size() != 0) {
                            orderAdapter.clear();
                            orderAdapter.setItems(filteredOrders);
                            activity.binding.xRecyclerView4.refreshComplete();
                            orderAdapter.notifyDataSetChanged();
                        }
                    }
                    // Set after both branches, so from now on every pool reload filters until a
                    // refresh or the all item resets it.
                    filterActive = true;

                }
            }
        });

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 500);
        // Tab 0 only changes colours and visibility. State is loaded later, in onCreate.
        switchTab(0);
    }

    /**
     * s is the order id. The amount goes to the server exactly as typed, with no parsing or checks
     * here, and the dialog closes before the request is sent.
     */
    private void showEditMoneyDialog(String s) {
        final Dialog dialog = new Dialog(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_xiugaimoney, null);
        final EditText moneyEdit = (EditText) view.findViewById(R.id.ed_money);

        Button button = (Button) view.findViewById(R.id.bt_money);
        dialog.setContentView(view);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                AcrossCityRequest request = new AcrossCityRequest();
                request.setType("City2ChauffeurChangeMoney");
                request.setOrderid(s);
                final String money = moneyEdit.getText().toString();
                request.setXiugaimoney(money);
                // ApiClient.getInstance(activity) runs before each static ApiClient call in this
                // class, and its return value is never used.
                ApiClient.getInstance(activity);
                ApiClient.modifyOrderMoney(request, new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseBase) o);

                    }

                    @Override
                    public void onCompleted() {
                        Log.e("AcrossCityPresenter", "receiveMoney_onCompleted: ");

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("AcrossCityPresenter", "receiveMoney_Throwable: " + e.toString());

                    }

                    private void handleResponse(ResponseBase response) {
                        Log.e("AcrossCityPresenter", "receiveMoney_onNext: " + response.toString());
                        // Only status 1 reloads the trip state, but the server message is shown as
                        // a toast on success and on failure alike.
                        if (response.getStatus() == 1) {
                            refreshStatus();
                        }
                        ToastUtils.showToast(activity, response.getMsg());

                    }
                });
            }
        });
        // 80% of the screen width and 30% of its height, centred.
        setDialogSize(dialog,0.8,0.3 );
        dialog.show();
    }

    /**
     * 设置dialog大小的方法
     *
     * @param dialog 弹出窗
     * @param widthScale 宽度大小的比例参数，范围0~1
     * @param HeightScale 高度大小的比例参数，范围0~1
     */
    private void setDialogSize(Dialog dialog, double widthScale, double HeightScale) {
        //1、获取Window对象
        Window dialogWindow = dialog.getWindow();
        //2、创建WindowManager.LayoutParams 对象  用此类方法设置参数
        WindowManager m = dialogWindow.getWindowManager();
        // The window's current attributes are changed in place and then set back, so every other
        // attribute keeps its value.
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        //3、获取窗口的宽高
        Display d = m.getDefaultDisplay();
        //4、设置宽高参数
        params.width = (int) (d.getWidth() * widthScale);
        // Both sizes are truncated to int. On a 1080×1920 display with scales 0.8 and 0.3 this
        // gives 864×576.
        params.height = (int) (d.getHeight() * HeightScale);
        params.gravity = Gravity.CENTER;
        //5、将设置好的参数赋值给WindowManager
        dialogWindow.setAttributes(params);
    }

    /**
     * svClock always runs clockIn, which itself decides between going online and cancelling.
     * svStartEnd decides from its current label, which refreshStatus and updateTripState set.
     */
    private void initSlideListeners() {
        activity.binding.svClock.setOnSlideCompleteListener(new SlideView.OnSlideCompleteListener() {
            @Override
            public void onSlideComplete(SlideView slideView) {
                clockIn();
            }
        });

        activity.binding.svStartEnd.setOnSlideCompleteListener(new SlideView.OnSlideCompleteListener() {
            @Override
            public void onSlideComplete(SlideView slideView) {
                String action = slideView.getTextView().getText().toString();
                Log.e("AcrossCityPresenter", "onSlideComplete: " + action);
                if (action.equals("开始行程")) {
                    updateTripState(0);
                } else if (action.equals("结束行程")) {
                    // A single order with paytype 0 blocks ending the trip. For example, orders
                    // with paytypes 1, 0 and 1 show the warning and send no request.
                    for (int i = 0; i < orders.size(); i++) {
                        if(orders.get(i).getPaytype()==0){
                            showUnpaidWarning();
                            return;
                        }
                    }
                    updateTripState(1);
                }
            }
        });
    }

    private void showUnpaidWarning() {
        MessageUtils.showMessage(activity, "行程中有未支付的订单!");
    }

    /**
     * order is passed unchanged to collectPayment as the order id. Cancelling only closes the
     * dialog.
     */
    private void confirmCollectCash(final String order) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("");
        builder.setMessage("是否代收现金?");
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                collectPayment(order);
                cashDialog.dismiss();
            }
        });
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cashDialog.dismiss();
            }
        });
        cashDialog = builder.create();
        cashDialog.show();
    }

    /**
     * Confirming sends the boarding operation over the socket. The reply comes back through
     * onReceive as citychauffeuroperorder.
     */
    private void confirmBoard(final int order) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("");
        builder.setMessage("是否确认乘客上车?");
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                pickUpOrder(order);
                boardConfirmDialog.dismiss();
            }
        });
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                boardConfirmDialog.dismiss();
            }
        });
        boardConfirmDialog = builder.create();
        boardConfirmDialog.show();
    }

    /**
     * The result does not come back here. onReceive shows the server message for
     * citychauffeuroperorder and then reloads the trip state.
     */
    public void pickUpOrder(int orderId) {
        CityOnCarRequest request = new CityOnCarRequest();
        request.setEnews("citychauffeuroperorder");
        request.setChauffeurid(driverInfo.getChauffeurid());
        request.setOrderid(orderId);
        RequestHelper.prepareActivityRequest(activity, request, activity.app.clientTask, activity.app.clientTask.handler);
    }

    /**
     * Unlike most handlers here, which cast the emitted object, this one turns it into a string
     * and parses it with Gson. On status 1 it reloads the trip state, and it always shows the
     * message.
     */
    public void collectPayment(String n) {
        AcrossCityRequest request = new AcrossCityRequest();
        request.setType("City2PassengerPayChauffeur");
        request.setOrderid(n);
        ApiClient.getInstance(activity);
        ApiClient.fetchAcrossCityCheckOrder(request, new Subscriber() {
            @Override
            public void onCompleted() {
                Log.e("AcrossCityPresenter", "receiveMoney_onCompleted: ");

            }

            @Override
            public void onError(Throwable e) {
                Log.e("AcrossCityPresenter", "receiveMoney_Throwable: " + e.toString());

            }

            @Override
            public void onNext(Object o) {
                Log.e("AcrossCityPresenter", "receiveMoney_onNext: " + o.toString());
                ResponseBase response = new Gson().fromJson(o.toString(), ResponseBase.class);
                if (response.getStatus() == 1) {
                    refreshStatus();
                }
                ToastUtils.showToast(activity, response.getMsg());

            }
        });
    }

    /**
     * Page 0 replaces the history list and later pages are appended. An empty or missing page
     * calls loadMoreComplete() on the list, and on page 0 it also clears the old entries.
     */
    public void loadHistory(int page) {
        // The page number is sent as given. The response handler, though, branches on the
        // historyPage field, which the list listener and switchTab set before calling.
        AcrossCityRequest request = new AcrossCityRequest();
        request.setType("getCity2ChauffeurHistoryOrder");
        request.setChauffeurid(driverInfo.getChauffeurid());
        request.setPage(page);
        ApiClient.getInstance(activity);
        ApiClient.fetchAcrossCityPreDispatch(request, new Subscriber() {
            @Override
            public void onNext(Object o) {
                handleHistoryResponse((AcrossCityHistoryOrderResponse) o);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("AcrossCityPresenter", "onError:" + e.toString());
            }

            private void handleHistoryResponse(AcrossCityHistoryOrderResponse response) {
                // refreshComplete() on the list runs before the status check, so it is called for
                // failed responses as well.
                activity.binding.xRecyclerView2.refreshComplete();
                List<AcrossCityHistoryOrderList> list = response.getOnlinelist();
                if (response.getStatus() == 1) {
                    if (list != null && list.size() > 0) {
                        // Page 0 replaces whatever the adapter held. Any later page is appended
                        // and ends the load-more spinner.
                        if (historyPage == 0) {
                            if (historyAdapter.getItems() != null) {
                                historyAdapter.clear();
                            }
                            historyAdapter.setItems(list);
                        } else {
                            if (historyPage > 0) {
                                if (list.size() == 0) {
                                    activity.binding.xRecyclerView2.loadMoreComplete();
                                } else {
                                    historyAdapter.addItems(list);
                                    activity.binding.xRecyclerView2.loadMoreComplete();
                                }
                            }
                        }
                    } else {
                        if (historyPage == 0) {
                            if (historyAdapter.getItems() != null) {
                                historyAdapter.clear();
                            }
                        }
                        // With no rows, load-more is marked complete on any page. On page 0 the
                        // old rows are cleared first.
                        activity.binding.xRecyclerView2.loadMoreComplete();
                    }
                    // Notified only for status 1. On failure the list keeps its rows and only the
                    // message is shown.
                    historyAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(activity, response.getMsg());
                }
            }
        });
    }


    public void noOp() {

    }

    public void close() {
        activity.finish();
    }

    /**
     * Needs car from a previous state response. A car with 7 seats lets the dialog allow at most 6
     * passengers. While car is null or has no seats, only a retry toast appears.
     */
    public void showSeatPicker() {
        final AcrossCityAddOrderDialog dialog = new AcrossCityAddOrderDialog(activity, R.style.dialog);
        if (car != null && car.getSeats() > 0) {
            dialog.setMaxPersonNum(car.getSeats()-1);
            dialog.setListener(new AcrossCityAddOrderDialog.OnAddOrderListener() {
                @Override
                public void onConfirm(String phone, int peopleNum, double money) {
                    submitCallCar(phone, peopleNum, money);
                    dialog.cancel();
                }

                @Override
                public void onClose() {
                    dialog.cancel();
                }
            });
            dialog.show();
        } else {
            ToastUtils.showToast(activity, "请稍后再试!");
        }
    }

    /**
     * On status 1 only the trip state is reloaded, and on other statuses the message is shown.
     * Network errors are swallowed with nothing shown.
     */
    private void submitCallCar(String phone, int seat, double money) {
        AcrossCityRequest request = new AcrossCityRequest();
        request.setType("City2ChauffeurCallCar");
        request.setCarid(driverInfo.getCarid());
        request.setP_phone(phone);
        request.setPeoplenum(seat);
        request.setMoney(money);
        ApiClient.getInstance(activity);
        ApiClient.createCityOrder(request, new Subscriber() {
            @Override
            public void onNext(Object o) {
                final ResponseBase response = (ResponseBase) o;
                Log.e("AcrossCityPresenter", "acrossCityDriverAddOrder:onNext:" + response);
                if (response.getStatus() == 1) {
                    refreshStatus();
                } else {
                    ToastUtils.showToast(activity, response.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * Opens CityOrderListActivity without waiting for a result.
     */
    public void acrossCityDriverAddOrder() {
        Intent intent = new Intent(activity, CityOrderListActivity.class);
        activity.startActivity(intent);
    }

    SelectPopDialog popWindow;

    /**
     * gettype "allstart" asks for every start of this car near lastLngLat. index is passed through
     * as the popup type, and 0 selects startAdapter in showPopWindow.
     */
    public void loadStartLines(int index) {
        startLocations.clear();
        AcrossCityRequest request = new AcrossCityRequest();
        request.setType("getCity2MainlineInfoByCarid");
        request.setLnglat(lastLngLat);
        request.setCarid(this.driverInfo.getCarid());
        request.setGettype("allstart");
        ApiClient.getInstance(activity);
        ApiClient.fetchAcrossCityStart(request, new Subscriber() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Object o) {
                Log.e("AcrossCityPresenter", "getStartLocation:onNext:" + o);
                final AcrossCityStartLocationResponse response = new Gson().fromJson(o.toString(), AcrossCityStartLocationResponse.class);
                if (response.getStatus() == 1) {
                    // The whole response becomes one element of startLocations, so startAdapter
                    // receives a list holding a single response object.
                    startLocations.add(response);
                    startAdapter.notifyDataSetChanged();
                    showPopWindow(activity.binding.carLayout, index);
                } else {
                    ToastUtils.showToast(activity, response.getMsg());
                }
            }

            @Override
            public void onCompleted() {

            }
        });

    }

    /**
     * The request is built before the check, but it is only sent when a start location is already
     * chosen. Otherwise a toast asks the driver to choose a start.
     */
    public void loadEndLines(final int index) {
        endLocations.clear();
        AcrossCityRequest request = new AcrossCityRequest();
        request.setType("getCity2MainlineInfoByCarid");
        request.setLnglat(lastLngLat);
        request.setCarid(this.driverInfo.getCarid());
        request.setStart_address(model.getStartLocation());
        request.setGettype("end");
        if (!TextUtils.isEmpty(model.getStartLocation())) {
            ApiClient.getInstance(activity);
            ApiClient.fetchAcrossCityStartAddress(request, new Subscriber() {
                @Override
                public void onError(Throwable e) {
                    Log.e("AcrossCityPresenter", "onError: " + e.toString());
                }

                @Override
                public void onNext(Object o) {
                    Log.e("AcrossCityPresenter", "onNext: " + o.toString());
                    final AcrossCityEndLocationResponse response = new Gson().fromJson(o.toString(), AcrossCityEndLocationResponse.class);
                    if (response.getStatus() == 1) {
                        // As with start lines, the parsed response is added as a single element. A
                        // failure shows a fixed text rather than the server message.
                        endLocations.add(response);
                        endAdapter.notifyDataSetChanged();
                        showPopWindow(activity.binding.carLayout, index);
                    } else {
                        ToastUtils.showToast(activity, "终点获取失败");
                    }
                }

                @Override
                public void onCompleted() {
                    Log.e("AcrossCityPresenter", "onCompleted: ");
                }
            });

        } else {
            Toast.makeText(activity, "请选择起点", Toast.LENGTH_LONG).show();
        }


    }

    /**
     * Builds a new popup on each call and stores it in popWindow so that the adapter callbacks can
     * close it.
     */
    private void showPopWindow(View parent, int type) {
        popWindow = new SelectPopDialog(activity, R.layout.pop_window, type);
        Window window = popWindow.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Nearly full width: for example, a 1080 px wide screen gives 1060 px.
        wl.width = DeviceUtils.getScreenWidth(activity) - 20;
        window.setGravity(Gravity.TOP);
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        wl.x = 1;
        // Placed just below the top edge of parent: a parent whose top is at 300 px on screen puts
        // the popup at y 310.
        wl.y = location[1] + 10;
        window.setAttributes(wl);
        popWindow.inflateContent();
        popWindow.showWithContent();
        ListView listView = (ListView) popWindow.getRootView().findViewById(R.id.lv);
        // Type 0 shows start lines and type 1 shows end lines. Any other value leaves the list
        // without an adapter.
        if (type == 0) {
            listView.setAdapter(startAdapter);
        } else if (type == 1) {
            listView.setAdapter(endAdapter);
        }
    }

    /**
     * Tabs 0 to 4 each highlight one label and show exactly one of l1 to l5. Tab 1 refreshes trip
     * state, tab 2 loads history from page 0, tab 3 loads the order pool and tab 4 loads
     * predispatch orders.
     */
    public void switchTab(int pos) {
        // Every case sets the visibility of all of l1 to l5 and view1 to view5, so no panel from
        // the previous tab stays visible. Values outside 0 to 4 change nothing.
        switch (pos) {
            case 0:
                activity.binding.cityCarButton.setTextColor(activity.getResources().getColor(R.color.green));
                activity.binding.orderingButton.setTextColor(activity.getResources().getColor(R.color.black));
                activity.binding.historyButton.setTextColor(activity.getResources().getColor(R.color.black));
                activity.binding.view1.setBackgroundColor(activity.getResources().getColor(R.color.green));
                activity.binding.view2.setBackgroundColor(activity.getResources().getColor(R.color.black));
                activity.binding.view3.setBackgroundColor(activity.getResources().getColor(R.color.black));

                activity.binding.view1.setVisibility(View.VISIBLE);
                activity.binding.view2.setVisibility(View.GONE);
                activity.binding.view3.setVisibility(View.GONE);

                activity.binding.l1.setVisibility(View.VISIBLE);
                activity.binding.l2.setVisibility(View.GONE);
                activity.binding.l3.setVisibility(View.GONE);
                activity.binding.cityOrderData.setTextColor(activity.getResources().getColor(R.color.black));
                activity.binding.view4.setVisibility(View.GONE);
                activity.binding.l4.setVisibility(View.GONE);
                activity.binding.preOrderData.setTextColor(activity.getResources().getColor(R.color.black));
                activity.binding.view5.setBackgroundColor(activity.getResources().getColor(R.color.black));
                activity.binding.view5.setVisibility(View.GONE);
                activity.binding.l5.setVisibility(View.GONE);
                break;
            case 1:
                // The request is sent before the colours change. Its response fills the in-trip
                // list asynchronously.
                refreshStatus();
                activity.binding.cityCarButton.setTextColor(activity.getResources().getColor(R.color.black));
                activity.binding.orderingButton.setTextColor(activity.getResources().getColor(R.color.green));
                activity.binding.historyButton.setTextColor(activity.getResources().getColor(R.color.black));
                activity.binding.view1.setBackgroundColor(activity.getResources().getColor(R.color.black));
                activity.binding.view2.setBackgroundColor(activity.getResources().getColor(R.color.green));
                activity.binding.view3.setBackgroundColor(activity.getResources().getColor(R.color.black));
                activity.binding.view2.setVisibility(View.VISIBLE);
                activity.binding.view1.setVisibility(View.GONE);
                activity.binding.view3.setVisibility(View.GONE);
                activity.binding.l2.setVisibility(View.VISIBLE);
                activity.binding.l1.setVisibility(View.GONE);
                activity.binding.l3.setVisibility(View.GONE);
                activity.binding.cityOrderData.setTextColor(activity.getResources().getColor(R.color.black));
                activity.binding.view4.setVisibility(View.GONE);
                activity.binding.l4.setVisibility(View.GONE);
                activity.binding.preOrderData.setTextColor(activity.getResources().getColor(R.color.black));
                activity.binding.view5.setBackgroundColor(activity.getResources().getColor(R.color.black));
                activity.binding.view5.setVisibility(View.GONE);
                activity.binding.l5.setVisibility(View.GONE);
                break;
            case 2:
                activity.binding.cityCarButton.setTextColor(activity.getResources().getColor(R.color.black));
                activity.binding.orderingButton.setTextColor(activity.getResources().getColor(R.color.black));
                activity.binding.historyButton.setTextColor(activity.getResources().getColor(R.color.green));
                activity.binding.view1.setBackgroundColor(activity.getResources().getColor(R.color.black));
                activity.binding.view2.setBackgroundColor(activity.getResources().getColor(R.color.black));
                activity.binding.view3.setBackgroundColor(activity.getResources().getColor(R.color.green));
                activity.binding.view3.setVisibility(View.VISIBLE);
                activity.binding.l3.setVisibility(View.VISIBLE);
                activity.binding.view1.setVisibility(View.GONE);
                activity.binding.view2.setVisibility(View.GONE);
                activity.binding.l2.setVisibility(View.GONE);
                activity.binding.l1.setVisibility(View.GONE);

                activity.binding.cityOrderData.setTextColor(activity.getResources().getColor(R.color.black));
                activity.binding.view4.setVisibility(View.GONE);
                activity.binding.l4.setVisibility(View.GONE);

                activity.binding.preOrderData.setTextColor(activity.getResources().getColor(R.color.black));
                activity.binding.view5.setBackgroundColor(activity.getResources().getColor(R.color.black));
                activity.binding.view5.setVisibility(View.GONE);
                activity.binding.l5.setVisibility(View.GONE);

                // historyPage is reset before the load because loadHistory's response handler
                // reads the field to decide whether to replace or append.
                historyPage = 0;
                loadHistory(historyPage);
                break;
            case 3:
                activity.binding.cityCarButton.setTextColor(activity.getResources().getColor(R.color.black));
                activity.binding.orderingButton.setTextColor(activity.getResources().getColor(R.color.black));
                activity.binding.historyButton.setTextColor(activity.getResources().getColor(R.color.black));
                activity.binding.view1.setBackgroundColor(activity.getResources().getColor(R.color.black));
                activity.binding.view2.setBackgroundColor(activity.getResources().getColor(R.color.black));
                activity.binding.view3.setBackgroundColor(activity.getResources().getColor(R.color.black));

                activity.binding.cityOrderData.setTextColor(activity.getResources().getColor(R.color.green));
                activity.binding.view4.setBackgroundColor(activity.getResources().getColor(R.color.green));
                activity.binding.view4.setVisibility(View.VISIBLE);
                activity.binding.l4.setVisibility(View.VISIBLE);
                activity.binding.view1.setVisibility(View.GONE);
                activity.binding.view2.setVisibility(View.GONE);
                activity.binding.view3.setVisibility(View.GONE);

                activity.binding.l3.setVisibility(View.GONE);
                activity.binding.l2.setVisibility(View.GONE);
                activity.binding.l1.setVisibility(View.GONE);

                activity.binding.preOrderData.setTextColor(activity.getResources().getColor(R.color.black));
                activity.binding.view5.setBackgroundColor(activity.getResources().getColor(R.color.black));
                activity.binding.view5.setVisibility(View.GONE);
                activity.binding.l5.setVisibility(View.GONE);

                loadOrderPool();
                break;
            case 4:
                activity.binding.cityCarButton.setTextColor(activity.getResources().getColor(R.color.black));
                activity.binding.orderingButton.setTextColor(activity.getResources().getColor(R.color.black));
                activity.binding.historyButton.setTextColor(activity.getResources().getColor(R.color.black));
                activity.binding.cityOrderData.setTextColor(activity.getResources().getColor(R.color.black));
                activity.binding.view1.setBackgroundColor(activity.getResources().getColor(R.color.black));
                activity.binding.view2.setBackgroundColor(activity.getResources().getColor(R.color.black));
                activity.binding.view3.setBackgroundColor(activity.getResources().getColor(R.color.black));

                activity.binding.view4.setBackgroundColor(activity.getResources().getColor(R.color.black));

                activity.binding.preOrderData.setTextColor(activity.getResources().getColor(R.color.green));
                activity.binding.view5.setBackgroundColor(activity.getResources().getColor(R.color.green));
                activity.binding.view5.setVisibility(View.VISIBLE);
                activity.binding.l5.setVisibility(View.VISIBLE);
                activity.binding.view1.setVisibility(View.GONE);
                activity.binding.view2.setVisibility(View.GONE);
                activity.binding.view3.setVisibility(View.GONE);
                activity.binding.view4.setVisibility(View.GONE);

                activity.binding.l3.setVisibility(View.GONE);
                activity.binding.l2.setVisibility(View.GONE);
                activity.binding.l1.setVisibility(View.GONE);
                activity.binding.l4.setVisibility(View.GONE);
                loadPredispatchOrders();
                break;
        }

    }

    /**
     * driverInfo is read again from the app store on each call, because this can run from the
     * location listener. gettype "start" asks for the start nearest lastLngLat.
     */
    public void fetchStartLocation() {
        driverInfo = (DriverInfo) activity.app.loadObject("shenche1driver_info1");
        AcrossCityRequest request = new AcrossCityRequest();
        request.setType("getCity2MainlineInfoByCarid");
        request.setLnglat(lastLngLat);
        request.setCarid(driverInfo.getCarid());
        request.setGettype("start");
        ApiClient.getInstance(activity);
        ApiClient.fetchAcrossCityStart(request, new Subscriber() {
            @Override
            public void onError(Throwable e) {
                Log.e("AcrossCityPresenter", "getStartLocation:Throwable:" + e.toString());
            }

            @Override
            public void onNext(Object o) {
                Log.e("AcrossCityPresenter", "getStartLocation:onNext:" + o);
                AcrossCityResponse response = new Gson().fromJson(o.toString(), AcrossCityResponse.class);
                if (response.getStatus() == 1) {
                    // On status 1, Info holds the start address and goes into the model. On
                    // failure, Info is shown as the error text.
                    model.setStartLocation(response.getInfo());
                } else {
                    ToastUtils.showToast(activity, response.getInfo());
                }
            }

            @Override
            public void onCompleted() {
                Log.e("AcrossCityPresenter", "getStartLocation:onCompleted:");
            }
        });
    }

    /**
     * Both a start and an end must be set. For citystatus 0 the request goes online with the
     * chosen mainlineid, and for 1 it cancels the online state.
     */
    public void clockIn() {
        if (!TextUtils.isEmpty(model.getStartLocation()) && !TextUtils.isEmpty(model.getEndLocation())) {
            final AcrossCityRequest request = new AcrossCityRequest();
            request.setChauffeurid(driverInfo.getChauffeurid());
            request.setCarid(driverInfo.getCarid());
            if (model.getCitystatus() == 0) { //未打卡
                request.setType("City2ChauffeurOnline");
                request.setMainlineid(model.getMainlineid()); //打卡 拿线路 id
            } else if (model.getCitystatus() == 1) {  //已打卡
                request.setType("City2ChauffeurOnlineCancel");
            }

            ApiClient.getInstance(activity);
            ApiClient.setAcrossCityMainline(request, new Subscriber() {
                @Override
                public void onNext(Object o) {
                    handleResponse((ResponseBase) o);
                }

                @Override
                public void onCompleted() {
                    Log.e("AcrossCityPresenter", "AcrossCityClock:onCompleted:");
                    loadingDialog.dismiss();
                }

                @Override
                public void onError(Throwable e) {
                    Log.e("AcrossCityPresenter", "AcrossCityClock:Throwable:" + e.toString());
                    loadingDialog.dismiss();
                }

                private void handleResponse(ResponseBase response) {
                    Log.e("AcrossCityPresenter", "AcrossCityClock:onNext:" + response.toString());
                    if (response.getStatus() == 1) {
                        // The request's own type tells success apart. Going online saves the line
                        // to CityLineStorage and reloads the model's saved list, and a successful
                        // cancel returns the driver to tab 0.
                        if (request.getType().equals("City2ChauffeurOnline")) {
                            AcrossCityLine line = new AcrossCityLine();
                            line.setMainlineid(model.getMainlineid());
                            line.setStart_address(model.getStartLocation());
                            line.setEnd_address(model.getEndLocation());
                            CityLineStorage.addLine(activity, line);
                            model.setList(CityLineStorage.getLines(activity));
                        } else {
                            switchTab(0);
                        }
                    } else {
                        ToastUtils.showToast(activity, response.getMsg());
                    }

                    // The trip state is reloaded after every response, whether it succeeded or
                    // failed, so citystatus and the clock label always follow the server.
                    refreshStatus();
                }
            });
            // Shown after subscribing. onCompleted and onError both dismiss it.
            loadingDialog.show();
        } else {
            Toast.makeText(activity, "请选择起始点和终点", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The range runs from now to now plus 7×24×60×60×1000 = 604,800,000 ms, which fits in an int.
     * Month, day, hour and minute are shown without cycling.
     */
    public void showTimePicker() {
        new TimePickerDialog.Builder()
                .setCallBack(new com.jzxiang.pickerview.listener.OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long l) {
                        // The picker gives milliseconds and the model stores seconds:
                        // 1,700,000,000,123 ms becomes 1,700,000,000.
                        model.setTime(l / 1000);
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
                .setMaxMillseconds(System.currentTimeMillis() + (7 * 24 * 60 * 60 * 1000))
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
     * Six labels, one to six seats. The position picked on the wheel maps to a count by adding 1.
     */
    private static final String[] SEAT_OPTIONS = {"1座", "2座", "3座", "4座", "5座", "6座"};

    public void showSeatSelector() {
        final com.rey.material.app.BottomSheetDialog dialog = new com.rey.material.app.BottomSheetDialog(activity);
        final View view = activity.getLayoutInflater().inflate(R.layout.person_select, null);
        final WheelView wheelView = (WheelView) view.findViewById(R.id.wheel);
        TextView cancelButton = (TextView) view.findViewById(R.id.cancle);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        wheelView.setItems(Arrays.asList(SEAT_OPTIONS), 0);
        TextView okButton = (TextView) view.findViewById(R.id.ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 0 gives 1 seat and position 5 gives 6.
                model.setSeatNum(wheelView.getSelectedPosition() + 1);
                dialog.dismiss();
            }
        });
        dialog.contentView(view)
                .heightParam(600)
                .inDuration(200)
                .outDuration(100)
                .cancelable(true)
                .show();
    }

    /**
     * Offers one button per installed map app. If none is installed, a toast appears but the empty
     * dialog still opens. Requires lastLocation, which is filled only by a good location fix.
     */
    private void showNavigationDialog(AcrossCityOrderData order) {
        if (lastLocation == null) {
            ToastUtils.showToast(activity, "请稍后再试!");
            return;
        }
        final com.rey.material.app.BottomSheetDialog dialog = new com.rey.material.app.BottomSheetDialog(activity);
        final View view = activity.getLayoutInflater().inflate(R.layout.map_dialog, null);

        Button gaodeButton = (Button) view.findViewById(R.id.gaode);
        Button tencentButton = (Button) view.findViewById(R.id.tencent);
        Button baiduButton = (Button) view.findViewById(R.id.baidu);

        if (!MapNavigator.isBaiduMapInstalled() && !MapNavigator.isAmapInstalled() && !MapNavigator.isTencentMapInstalled()) {
            Toast.makeText(activity, "请安装高德、百度、腾讯其中一款地图软件进行导航", Toast.LENGTH_LONG).show();
        }

        if (MapNavigator.isAmapInstalled()) {
            gaodeButton.setVisibility(View.VISIBLE);
        } else {
            gaodeButton.setVisibility(View.GONE);
        }
        if (MapNavigator.isTencentMapInstalled()) {
            tencentButton.setVisibility(View.VISIBLE);
        } else {
            tencentButton.setVisibility(View.GONE);
        }
        if (MapNavigator.isBaiduMapInstalled()) {
            baiduButton.setVisibility(View.VISIBLE);
        } else {
            baiduButton.setVisibility(View.GONE);
        }

        gaodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Orders with status below 2 route to the pickup point and the rest to the
                // destination. For example, status 1 uses the start coordinates and status 3 the
                // end coordinates.
                if (order.getStatus() < 2) {
                    Log.e("导航", "onClick: 《2");
                    // Element 1 goes where the current fix's latitude goes and element 0 where its
                    // longitude goes, matching the "lng,lat" order used for lastLngLat.
                    String[] startLocation = MapUtils.splitCoordinates(order.getStart_lnglat());
                    MapNavigator.openAmapRoute(activity,
                            lastLocation.getLatitude(),
                            lastLocation.getLongitude(),
                            lastLocation.getAoiName(),
                            Double.parseDouble(startLocation[1]),
                            Double.parseDouble(startLocation[0]),
                            order.getStart_address());
                } else if (order.getStatus() >= 2) {
                    Log.e("导航", "onClick: ===333333");
                    String[] endLocation = MapUtils.splitCoordinates(order.getEnd_lnglat());
                    MapNavigator.openAmapRoute(activity,
                            lastLocation.getLatitude(),
                            lastLocation.getLongitude(),
                            lastLocation.getAoiName(),
                            Double.parseDouble(endLocation[1]),
                            Double.parseDouble(endLocation[0]),
                            order.getEnd_address());
                }
            }
        });
        tencentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (order.getStatus() < 2) {
                    String[] startLocation = MapUtils.splitCoordinates(order.getStart_lnglat());
                    MapNavigator.openTencentRoute(activity,
                            lastLocation.getLatitude(),
                            lastLocation.getLongitude(),
                            lastLocation.getAoiName(),
                            Double.parseDouble(startLocation[1]),
                            Double.parseDouble(startLocation[0]),
                            order.getStart_address());
                } else if (order.getStatus() >= 2) {
                    String[] endLocation = MapUtils.splitCoordinates(order.getEnd_lnglat());
                    MapNavigator.openTencentRoute(activity,
                            lastLocation.getLatitude(),
                            lastLocation.getLongitude(),
                            lastLocation.getAoiName(),
                            Double.parseDouble(endLocation[1]),
                            Double.parseDouble(endLocation[0]),
                            order.getEnd_address());
                }
            }
        });
        baiduButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (order.getStatus() < 2) {
                    String[] startLocation = MapUtils.splitCoordinates(order.getStart_lnglat());
                    MapNavigator.openBaiduRoute(activity,
                            lastLocation.getLatitude(),
                            lastLocation.getLongitude(),
                            lastLocation.getAoiName(),
                            Double.parseDouble(startLocation[1]),
                            Double.parseDouble(startLocation[0]),
                            order.getStart_address());
                } else if (order.getStatus() >= 2) {
                    String[] endLocation = MapUtils.splitCoordinates(order.getEnd_lnglat());
                    MapNavigator.openBaiduRoute(activity,
                            lastLocation.getLatitude(),
                            lastLocation.getLongitude(),
                            lastLocation.getAoiName(),
                            Double.parseDouble(endLocation[1]),
                            Double.parseDouble(endLocation[0]),
                            order.getEnd_address());
                }
            }
        });
        dialog.contentView(view)
                .heightParam(600)
                .inDuration(200)
                .outDuration(100)
                .cancelable(true)
                .show();
    }

    /**
     * Keeps the first three characters and everything from the eighth on, behind a label. An
     * 11-digit "12345678901" gives the label plus "123****8901". Null gives an empty string.
     */
    public String maskPhone(String phone) {
        return phone == null ? "" : "乘客电话：" + phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * A null phone does nothing. Otherwise CALL_PHONE is requested, and when granted ACTION_CALL
     * dials at once without showing the dialer. When denied, a short toast appears.
     */
    public void callPassenger(final String phone) {
        if (phone != null) {
            final com.tbruyelle.rxpermissions.RxPermissions rxPermissions = new com.tbruyelle.rxpermissions.RxPermissions(activity);
            rxPermissions
                    .request(Manifest.permission.CALL_PHONE)
                    .subscribe(new Action1() {
                        @Override
                        public void call(Object o) {
                            handlePermission((Boolean) o);
                        }

                        private void handlePermission(Boolean granted) {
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
     * The slide's current label decides between "start" and "end", so this must run before
     * refreshStatus or updateTripState changes that label. The reply comes back through onReceive
     * as citychauffeurdepart.
     */
    public void sendDepartAction() {
        CityChufaRequest request = new CityChufaRequest();
        request.setEnews("citychauffeurdepart");
        request.setChauffeurid(driverInfo.getChauffeurid());

        if (activity.binding.svStartEnd.getTextView().getText().toString().equals("开始行程")) {
            request.setType("start");
        } else {
            request.setType("end");
        }
        RequestHelper.prepareActivityRequest(activity, request, activity.app.clientTask, activity.app.clientTask.handler);
    }

    public void exit() {
        activity.finish();
    }

    @Override
    public void onReceive(Base response) {
        try {
            if (response.getInfo() != null) {
                // baseData supplies the message for toasts. json is decrypted only so it can be
                // logged.
                ResponseBase baseData = (ResponseBase) DesJsonCodec.fromEncryptedJson(response.getInfo(), ResponseBase.class);
                String json = DesJsonCodec.decryptWithPrefix(response.getInfo());
                Log.e("AcrossCityPresenter", "接口名：" + response.getType() + "----->返回信息：" + json);
                if ("getCity2ChauffeurHistoryOrder".equals(response.getType())) {
                    activity.binding.xRecyclerView2.refreshComplete();
                } else if ("city2passengercallcaraction".equals(response.getType())) {
                    loadOrderPool();
                } else if ("city2passengercancelorder".equals(response.getType())) {
                    loadOrderPool();
                    refreshStatus();
                    loadPredispatchOrders();
                } else if ("city2dispatchorder".equals(response.getType())) {
                    loadOrderPool();
                    refreshStatus();
                } else if ("city2dispatchcancel".equals(response.getType())) {
                    loadOrderPool();
                    refreshStatus();
                } else if ("city2passengerpayedonline".equals(response.getType())) {
                    refreshStatus();
                } else if ("city2chauffeurpayedonline".equals(response.getType())) {
                } else if ("city2dispatchremove".equals(response.getType())) {
                    loadOrderPool();
                } else if ("xcxcity2passengercallcar".equals(response.getType())) {
                    refreshStatus();
                } else if ("city2dispatchcancelonline".equals(response.getType())) {
                    // For a cancelled online dispatch, the server message is shown before the trip
                    // state reloads.
                    ToastUtils.showToast(activity,baseData.getMsg());
                    refreshStatus();
                } else if ("city2predispatchorder".equals(response.getType())) {
                    loadPredispatchOrders();
                } else if ("city2predispatchordercancel".equals(response.getType())) {
                    loadPredispatchOrders();
                } else if ("citychauffeuroperorder".equals(response.getType())
                        || "citychauffeurdepart".equals(response.getType())) {
                    ToastUtils.showToast(activity, baseData.getMsg());
                    refreshStatus();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onCreate(Bundle ss){
        super.onCreate(ss);
        driverInfo = (DriverInfo) activity.app.loadObject("shenche1driver_info1");
        loadSavedLines();
        initLocationClient();
        // When the activity was started with IsClock true, no location fix is taken, so lastLngLat
        // stays null and fetchStartLocation is not triggered.
        boolean isClock = activity.getIntent().getBooleanExtra("IsClock",false);
        if(!isClock){
            startLocating();
        }
        refreshStatus();
    }

    /**
     * Copies the stored lines into the model. A null from storage is passed on as null.
     */
    private void loadSavedLines() {
        List<AcrossCityLine> lines = CityLineStorage.getLines(activity);
        if (lines == null) {
            model.setList(null);
        } else {
            model.setList(lines);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != locationClient) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_ORDER_DETAIL:
                if (resultCode == RESULT_REFRESH) {
                    switchTab(1);
                    refreshStatus();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle out) {
        super.onSaveInstanceState(out);
    }

    /**
     * Reloads the trip state for this car and driver. The handler updates the model, the clock
     * label and which layouts are shown or enabled, then the in-trip order list and the start/end
     * label.
     */
    private void refreshStatus() {
        final AcrossCityRequest request = new AcrossCityRequest();
        request.setType("getCity2OrderStatusOfChauffeur");
        request.setCarid(driverInfo.getCarid());
        request.setChauffeurid(driverInfo.getChauffeurid());
        ApiClient.getInstance(activity);
        ApiClient.fetchAcrossCityStateByCar(request, new Subscriber() {
            @Override
            public void onNext(Object o) {
                handleStateResponse((AcrossCityStateResponse) o);
            }

            @Override
            public void onCompleted() {
                Log.e("订单状态", "onCompleted:onNext:");
            }

            @Override
            public void onError(Throwable e) {
                Log.e("订单状态", "onError:onNext:" + e.toString());
            }

            private void handleStateResponse(AcrossCityStateResponse stateResponse) {
                Log.e("订单状态", "onNext:" + stateResponse.toString());
                if (stateResponse.getStatus() == 1) {
                    // Only status 1 updates car and the online part. Non-1 responses still reach
                    // the order section below.
                    car = stateResponse.getCar();
                    if (stateResponse.getOnline() != null) {
                        AcrossCityStateResponse.Online online = stateResponse.getOnline();
                        // The model and the clock label are filled only when the online record has
                        // an id. Isdispatch 0 shows cityPickLayout, and predispatch 1 shows
                        // seatLayout.
                        if (online.getOnlineid() != null) {
                            model.setLine_phone(online.getCustphone());
                            model.setMainlineid(online.getMainlineid());
                            model.setStartLocation(online.getStart_address());
                            model.setEndLocation(online.getEnd_address());
                            model.setTime(online.getAtime());
                            model.setIsdispatch(online.getIsdispatch());
                            model.setPredispatch(online.getPredispatch());
                            model.setOnlineid(online.getOnlineid());

                            activity.binding.svClock.setText("打卡(打卡成功)");
                            model.setCitystatus(1);

                            if (online.getIsdispatch() == 0) {
                                activity.binding.cityPickLayout.setVisibility(View.VISIBLE);
                            } else {
                                activity.binding.cityPickLayout.setVisibility(View.GONE);
                            }
                            if (online.getPredispatch() == 1) {
                                activity.binding.seatLayout.setVisibility(View.VISIBLE);
                            } else {
                                activity.binding.seatLayout.setVisibility(View.GONE);
                            }
                        }

                        // Any online record locks the line, time and pickup selectors, even one
                        // without an id. With no online record they unlock, and citystatus returns
                        // to 0.
                        activity.binding.carLayout.setEnabled(false);
                        activity.binding.selectStartLocation2Layout.setEnabled(false);
                        activity.binding.pickupLayout.setEnabled(false);
                        activity.binding.timeLayout.setEnabled(false);
                        activity.binding.cityLineLayout.setEnabled(false);
                        activity.binding.lineTwoLayout.setEnabled(false);

                    } else {
                        model.setLine_phone(null);
                        model.setCitystatus(0);
                        activity.binding.svClock.setText("打卡");
                        activity.binding.cityPickLayout.setVisibility(View.GONE);
                        activity.binding.seatLayout.setVisibility(View.GONE);

                        activity.binding.carLayout.setEnabled(true);
                        activity.binding.selectStartLocation2Layout.setEnabled(true);
                        activity.binding.pickupLayout.setEnabled(true);
                        activity.binding.timeLayout.setEnabled(true);
                        activity.binding.cityLineLayout.setEnabled(true);
                        activity.binding.lineTwoLayout.setEnabled(true);
                    }
                }

                // Handled regardless of status. orders is replaced only when a list is present, so
                // the end-trip check keeps whatever list it had before otherwise.
                if (stateResponse.getOrder() != null) {
                    activity.binding.svStartEnd.setVisibility(View.VISIBLE);
                    orders = stateResponse.getOrder();
                    Log.e("AcrossCityPresenter", "onNextsize: " + orders.size());

                    orderingAdapter.setItems(stateResponse.getOrder());
                    activity.binding.xRecyclerView1.refreshComplete();
                    orderingAdapter.notifyDataSetChanged();

                    // The label follows the online record's status: below 2 means the trip has not
                    // started, and 2 or more means it can be ended. Without an online record the
                    // label keeps its text.
                    if(stateResponse.getOnline() != null && stateResponse.getOnline().getStatus()<2){
                        activity.binding.svStartEnd.setText("开始行程");
                    }else if(stateResponse.getOnline() != null && stateResponse.getOnline().getStatus()>=2){
                        activity.binding.svStartEnd.setText("结束行程");
                    }
                } else {
                    activity.binding.svStartEnd.setVisibility(View.GONE);
                    // The explicit cast selects the List overload of setItems, emptying the
                    // in-trip list when the response has no orders.
                    orderingAdapter.setItems((List<AcrossCityOrderData>) null);
                    activity.binding.xRecyclerView1.refreshComplete();
                    orderingAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Loads the car's order pool and its end tags, then shows either every order or, while
     * filterActive is set, only those whose alias equals selectedFilter.
     */
    private void loadOrderPool() {
        final AcrossCityRequest request = new AcrossCityRequest();
        request.setType("getCity2OrderPoolByCarid");
        request.setCarid(driverInfo.getCarid());
        ApiClient.getInstance(activity);
        ApiClient.fetchAcrossCityHistory(request, new Subscriber() {
            @Override
            public void onNext(Object o) {
                handleOrderPoolResponse((AcrossCityOrderDataResponse) o);
            }

            @Override
            public void onCompleted() {
                Log.e("AcrossCityPresenter", "getAcrossCityData_onCompleted: ");
            }

            @Override
            public void onError(Throwable e) {
                Log.e("AcrossCityPresenter", "getAcrossCityData_Throwable: " + e.toString());
            }

            private void handleOrderPoolResponse(AcrossCityOrderDataResponse response) {
                Log.e("AcrossCityPresenter", "getAcrossCityData_onNext: " + response.toString());
                filterTags = response.getEnd_tag();
                // The all item is added only when there is more than one tag. For example, [A, B]
                // becomes [A, B, all] and [A] stays as it is.
                if (filterTags != null && filterTags.size() > 1) {
                    filterTags.add("全部");
                }
                filterAdapter.replaceAll(filterTags);

                allOrders = response.getOrderinfo();
                if (filterActive) {
                    orderAdapter.clear();
                    filteredOrders.clear();
                    // The null check is inside the loop condition, so a response with no orders
                    // leaves filteredOrders empty. The adapter was already cleared above.
                    for (int i = 0; allOrders != null && i < allOrders.size(); i++) {
                        AcrossCityOrderData orderData = allOrders.get(i);
                        if (orderData.getSlend_alias().equals(selectedFilter)) {
                            filteredOrders.add(orderData);
                        }
                    }
                    // Unlike the first local filter in the grid handler, this branch has already
                    // cleared the adapter, so zero matches leaves an empty list.
                    if (filteredOrders.size() != 0) {
                        orderAdapter.setItems(filteredOrders);
                        activity.binding.xRecyclerView4.refreshComplete();
                        orderAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (response != null && response.getOrderinfo() != null) {
                        orderAdapter.clear();

                        orderAdapter.setItems(allOrders);
                        activity.binding.xRecyclerView4.refreshComplete();
                        orderAdapter.notifyDataSetChanged();
                    } else {
                        orderAdapter.clear();
                        activity.binding.xRecyclerView4.refreshComplete();
                        orderAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * State 0 sends the start-off request and state 1 the arrival request. The outcome is handled
     * in onNext.
     */
    private void updateTripState(final int state) {
        AcrossCityRequest request = new AcrossCityRequest();
        switch (state) {
            case 0:
                request.setType("City2ChauffeurStartOff");
                break;
            case 1:
                request.setType("City2ChauffeurArrive");
                break;
        }
        request.setCarid(this.driverInfo.getCarid());
        request.setChauffeurid(this.driverInfo.getChauffeurid());
        ApiClient.getInstance(activity);
        ApiClient.fetchAcrossCityCarState(request, new Subscriber() {
            @Override
            public void onCompleted() {
                Log.e("AcrossCityPresenter", "driverStartArrive_onCompleted: ");
            }

            @Override
            public void onError(Throwable e) {
                Log.e("AcrossCityPresenter", "driverStartArrive_Throwable: " + e.toString());
            }

            @Override
            public void onNext(Object o) {
                Log.e("AcrossCityPresenter", "driverStartArrive_onNext: " + o.toString());
                ResponseBase response = new Gson().fromJson(o.toString(), ResponseBase.class);
                if (response.getStatus() == 1) {
                    // A successful start switches the label to end and reloads the state. A
                    // successful arrival calls clockIn, which with citystatus 1 cancels the online
                    // state and returns to tab 0.
                    if (state == 0) { // 开始行程
                        activity.binding.svStartEnd.setText("结束行程");
                        refreshStatus();
                    } else if (state == 1) { //结束行程
                        clockIn();
                    }
                }
                // The server message is shown on success and on failure alike.
                ToastUtils.showToast(activity, response.getMsg());
            }
        });
    }

    /**
     * Positions 0 and 1 copy the first or second saved line into the model. The storage must hold
     * at least that many lines, since get is called without a size check.
     */
    public void selectLine(int pos) {
        List<AcrossCityLine> linesSaved = CityLineStorage.getLines(activity);
        switch (pos) {
            case 0:
                AcrossCityLine line1 = linesSaved.get(0);
                model.setStartLocation(line1.getStart_address());
                model.setEndLocation(line1.getEnd_address());
                model.setMainlineid(line1.getMainlineid());
                break;
            case 1:
                AcrossCityLine line2 = linesSaved.get(1);
                model.setStartLocation(line2.getStart_address());
                model.setEndLocation(line2.getEnd_address());
                model.setMainlineid(line2.getMainlineid());
                break;
        }
    }

    /**
     * Shows the loading dialog and replaces the predispatch list. A missing data list empties the
     * adapter instead of keeping the old rows.
     */
    private void loadPredispatchOrders() {
        loadingDialog.show();
        AcrossCityRequest request = new AcrossCityRequest();
        request.setType("City2PredispatchOrderList");
        request.setChauffeurid(driverInfo.getChauffeurid());
        ApiClient.getInstance(activity);
        ApiClient.fetchChauffeurOnline(request, new Subscriber() {
            @Override
            public void onNext(Object o) {
                handlePreDispatchResponse((AcrossCityPreDispatchOrderListResponse) o);
            }

            @Override
            public void onCompleted() {
                Log.e("AcrossCityPresenter", "driverStartArrive_onCompleted: ");
                loadingDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                Log.e("AcrossCityPresenter", "driverStartArrive_Throwable: " + e.toString());
                loadingDialog.dismiss();
                // On error the list's refresh spinner is stopped here as well, since the response
                // handler that normally stops it never runs.
                activity.binding.xRecyclerView5.refreshComplete();
            }

            private void handlePreDispatchResponse(AcrossCityPreDispatchOrderListResponse response) {
                Log.e("AcrossCityPresenter", "City2PredispatchOrderList: " + response.toString());
                predispatchOrders = response.getData();

                if (response != null && response.getData() != null) {
                    predispatchAdapter.clear();
                    predispatchAdapter.setItems(predispatchOrders);
                    activity.binding.xRecyclerView5.refreshComplete();
                    predispatchAdapter.notifyDataSetChanged();
                } else {
                    predispatchAdapter.clear();
                    activity.binding.xRecyclerView5.refreshComplete();
                    predispatchAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Turns the predispatch order into a standard order on the current online record, using the
     * onlineid that refreshStatus put in the model. On success it switches to tab 1, which reloads
     * the state.
     */
    private void confirmPredispatch(AcrossCityOrderData data) {
        loadingDialog.show();
        AcrossCityRequest request = new AcrossCityRequest();
        request.setType("City2PredispatchOrderToStd");
        request.setPredispatchid(data.getPredispatchid());
        request.setOnlineid(model.getOnlineid());
        ApiClient.getInstance(activity);
        ApiClient.fetchOnlineDispatch(request, new Subscriber() {
            @Override
            public void onNext(Object o) {
                handleResponse((ResponseBase) o);
            }

            @Override
            public void onCompleted() {
                Log.e("AcrossCityPresenter", "CityPreDispatchOrderToStd_onCompleted: ");
                loadingDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                Log.e("AcrossCityPresenter", "CityPreDispatchOrderToStd_Throwable: " + e.toString());
                loadingDialog.dismiss();
            }

            private void handleResponse(ResponseBase response) {
                Log.e("AcrossCityPresenter", "CityPreDispatchOrderToStd_onNext: " + response.toString());
                if (response.getStatus() == 1) {
                    switchTab(1);
                }
                ToastUtils.showToast(activity, response.getMsg());
            }
        });
    }

    @Override
    public void onStop() {
    }
}
