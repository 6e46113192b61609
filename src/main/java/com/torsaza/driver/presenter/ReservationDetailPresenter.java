/*
 * Runs the reservation detail screen. It fetches one appointment order, then starts it, cancels it
 * or tries to grab it, and handles the server's encrypted replies as they arrive in onReceive.
 * Every outgoing request goes through RequestHelper.prepareActivityRequest with the app's client
 * task and its handler. Start, cancel and grab show the shared loading dialog, and the branch for
 * the matching reply type dismisses it. The order decoded from the detail reply stays in a field
 * for startAppointment and the start reply, so a detail reply must arrive before starting does
 * anything. The driver cached at construction supplies the car id for those requests and is
 * compared with the order's chauffeur id.
 */
package com.torsaza.driver.presenter;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.torsaza.driver.R;
import com.torsaza.driver.api.DesJsonCodec;
import com.torsaza.driver.api.RequestHelper;
import com.torsaza.driver.dialog.LoadingDialog;
import com.torsaza.driver.entity.Base;
import com.torsaza.driver.entity.request.OrderCancelRequest;
import com.torsaza.driver.entity.request.OrderDealRequest;
import com.torsaza.driver.entity.request.OrderLineRequest;
import com.torsaza.driver.entity.response.DriverInfo;
import com.torsaza.driver.entity.response.OrderInfo;
import com.torsaza.driver.entity.response.ResponseBase;
import com.torsaza.driver.entity.taxi_response.CancleStatusResponse;
import com.torsaza.driver.sound.SoundPlayer;
import com.torsaza.driver.ui.OrderActivity;
import com.torsaza.driver.ui.ReservationDetailActivity;
import com.torsaza.driver.utils.LocationHelper;
import com.torsaza.driver.utils.MessageUtils;
import com.torsaza.driver.utils.ToastUtils;

public class ReservationDetailPresenter extends BasePresenter<ReservationDetailActivity> {


    /**
     * One dialog is shared by the start, cancel and grab requests; each of their reply branches in
     * onReceive dismisses it.
     */
    private LoadingDialog loadingDialog;
    /**
     * Read once in the constructor and never refreshed. If it is null, startAppointment, robOrder
     * and the cancel confirmation send nothing.
     */
    private DriverInfo driver;
    /**
     * Only the chauffeurappointmentorder reply assigns this field, so a later detail reply can
     * replace it or set it to null. startAppointment and the successful start reply both read it.
     */
    private OrderInfo order;

    public ReservationDetailPresenter(ReservationDetailActivity view) {
        super(view);
        driver = (DriverInfo) view.app.loadObject("shenche1driver_info1");
        loadingDialog = new LoadingDialog(view);
        // Binding the presenter lets the layout's click handlers call the public methods below,
        // such as robOrder, dialPhone and showCancelDialog.
        view.binding.setPresenter(this);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onReceive(Base base) {
        // Replies are dispatched on their type string, and a reply whose info is null is ignored.
        // Any exception thrown while decoding or handling is caught and printed, so it never
        // leaves onReceive.
        String rawData = base.getInfo();
        if (rawData != null) {
            try {
                if ("chauffeurappointmentorder".equals(base.getType())) {
                    // 预约订单详情
                    order = DesJsonCodec.fromEncryptedJson(rawData, OrderInfo.class);
                    // An order status of 0 is handled as already grabbed: the alert sound plays,
                    // location updates stop and the taken message is shown. The order is neither
                    // bound nor shown in its dialog.
                    if (order != null && order.getStatus() == 0) {
                        SoundPlayer.playResourceWithCallback(activity, R.raw.order_rob, new SoundPlayer.OnPlayCompletedListener() {
                            @Override
                            public void onPlayCompleted() {
                                SoundPlayer.stop();
                            }
                        });
                        LocationHelper.getInstance(activity).stop();
                        MessageUtils.showMessage(activity, "订单已被抢!");
                    } else if (order != null) {
                        // 判断是否被抢
                        // Without the cached driver the holder can't be told apart, so the order is shown.
                        if (order.getChauffeurid().equals("0") || driver == null || order.getChauffeurid().equals(driver.getChauffeurid())) {
                            // Reached when the chauffeur id is "0", when it matches this driver,
                            // or when no driver is cached. The order is bound to the layout and
                            // also shown in the order dialog.
                            activity.binding.setOrderInfo(order);
                            activity.showOrderDialog(order);
                        } else {
                            // The order's chauffeur id names a different driver, so the same
                            // handling as for status 0 applies.
                            SoundPlayer.playResourceWithCallback(activity, R.raw.order_rob, new SoundPlayer.OnPlayCompletedListener() {
                                @Override
                                public void onPlayCompleted() {
                                    SoundPlayer.stop();
                                }
                            });
                            LocationHelper.getInstance(activity).stop();
                            MessageUtils.showMessage(activity, "订单已被抢!");
                        }
                    }
                } else if ("chauffeurordertaking".equals(base.getType())) {
                    // 抢单结果
                    loadingDialog.dismiss();
                    // Status 1 marks the order held by the binding as taken and called by setting
                    // both of its statuses to 1. Status -3 plays the alert and shows the server
                    // message. Any other status closes the screen. The server message is toasted
                    // in every case once the payload decodes to a non-null response.
                    ResponseBase response = DesJsonCodec.fromEncryptedJson(rawData, ResponseBase.class);
                    if (response != null) {
                        if (response.getStatus() == 1) {
                            loadingDialog.dismiss();
                            activity.binding.getOrderInfo().setOrderstatus(1);
                            activity.binding.getOrderInfo().setCallStatus(1);
                        } else if (response.getStatus() == -3) {
                            SoundPlayer.playResourceWithCallback(activity, R.raw.order_rob, new SoundPlayer.OnPlayCompletedListener() {
                                @Override
                                public void onPlayCompleted() {
                                    SoundPlayer.stop();
                                }
                            });
                            MessageUtils.showMessage(activity, response.getMsg());
                        } else {
                            activity.finish();
                        }
                        Toast.makeText(activity, response.getMsg(), Toast.LENGTH_LONG).show();
                    }
                } else if ("chauffeurcancel".equals(base.getType())) {
                    // The cancel reply is not decoded. Any non-null payload closes the loading
                    // dialog and then the screen.
                    loadingDialog.dismiss();
                    activity.finish(); // 关闭当前页面
                } else if ("passengertakingcancel".equals(base.getType())) {
                    // Only status 1 reacts, with the cancel sound and message. Other statuses do
                    // nothing.
                    ResponseBase response = DesJsonCodec.fromEncryptedJson(rawData, ResponseBase.class);
                    if (response.getStatus() == 1) {
                        SoundPlayer.playResourceWithCallback(activity, R.raw.order_cancle, new SoundPlayer.OnPlayCompletedListener() {
                            @Override
                            public void onPlayCompleted() {
                                SoundPlayer.stop();
                            }
                        });
                        MessageUtils.showMessage(activity, "订单已取消!");
                    }
                } else if ("chauffeurappointmentstart".equals(base.getType())) {
                    // 预约订单出发
                    ResponseBase responseBase = DesJsonCodec.fromEncryptedJson(rawData, ResponseBase.class);
                    // On success the order loaded earlier is handed to OrderActivity, and this
                    // screen finishes so Back does not return to it. Both paths dismiss the
                    // loading dialog.
                    if (responseBase.getStatus() == 1) {
                        loadingDialog.dismiss();
                        Intent intent = new Intent(activity, OrderActivity.class);
                        // Passes the order from the latest detail reply, not the bound copy. Using
                        // it as an extra requires OrderInfo to be Serializable or Parcelable.
                        intent.putExtra("data", order);
                        activity.startActivity(intent);
                        activity.finish();
                    } else {
                        loadingDialog.dismiss();
                        ToastUtils.showToast(activity, responseBase.getMsg());
                    }
                } else if ("taxipassengercancelorder".equals(base.getType())) {
                    // 取消当前订单

                    CancleStatusResponse cancleStatusResponse = DesJsonCodec.fromEncryptedJson(rawData, CancleStatusResponse.class);
                    // With status 1, only order type 1 plays the cancel sound and shows the
                    // message, and other types pass through the switch with no effect. Any status
                    // other than 1 toasts the server message instead.
                    if (cancleStatusResponse.getStatus() == 1) {
                        switch (cancleStatusResponse.getOrdertype()) {
                            case 1:
                                SoundPlayer.playResourceWithCallback(activity, R.raw.order_cancle, new SoundPlayer.OnPlayCompletedListener() {
                                    @Override
                                    public void onPlayCompleted() {
                                        SoundPlayer.stop();
                                    }
                                });
                                MessageUtils.showMessage(activity, "订单已取消!");
                                break;
                        }
                    } else {
                        ToastUtils.showToast(activity, cancleStatusResponse.getMsg());
                    }
                } else if ("taxichauffeurpreemptiveorder".equals(base.getType())) {
                    // 抢单结果
                    loadingDialog.dismiss();
                    // Status -3 plays the alert and closes the screen. Status 1 marks the bound
                    // order as taken and called, like the chauffeurordertaking branch. The server
                    // message is toasted for every status.
                    ResponseBase response = DesJsonCodec.fromEncryptedJson(rawData, ResponseBase.class);
                    if (response.getStatus() == -3) {
                        SoundPlayer.playResourceWithCallback(activity, R.raw.order_rob, new SoundPlayer.OnPlayCompletedListener() {
                            @Override
                            public void onPlayCompleted() {
                                SoundPlayer.stop();
                                // Because finish runs in the completion callback, the screen
                                // closes only after playback ends, not when the reply arrives.
                                activity.finish();
                            }
                        });
                    } else if (response.getStatus() != 0 && response.getStatus() == 1) {
                        activity.binding.getOrderInfo().setOrderstatus(1);
                        activity.binding.getOrderInfo().setCallStatus(1);
                    }
                    ToastUtils.showToast(activity, response.getMsg());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 请求订单信息
     *
     * @param id 订单id
     */
    public void sendOrderLine(String id) {
        // No loading dialog is shown for this request. The reply comes back as
        // chauffeurappointmentorder, and that branch sets the order field.
        OrderLineRequest request = new OrderLineRequest();
        request.setEnews("chauffeurappointmentorder");
        request.setOrderid(id);
        RequestHelper.prepareActivityRequest(
                activity,
                request,
                activity.app.clientTask,
                activity.app.clientTask.handler);
    }

    public void closeActivity() {
        activity.finish();
    }

    public void handleOrder(OrderInfo orderInfo) {
        // Delegates to startAppointment, which works from the stored order field.
        startAppointment();
    }

    /**
     * 预约开始
     */
    public void startAppointment() {
        // Nothing is sent until a detail reply has set the order and a driver is cached. The reply
        // arrives as chauffeurappointmentstart.
        if (order != null && driver != null) {
            OrderDealRequest request = new OrderDealRequest();
            request.setEnews("chauffeurappointmentstart");
            request.setCarid(driver.getCarid());
            request.setOrderid(order.getOrderid());
            RequestHelper.prepareActivityRequest(
                    activity,
                    request,
                    activity.app.clientTask,
                    activity.app.clientTask.handler
            );
            // The dialog is shown only after the request has been handed off. The start branch
            // dismisses it on both success and failure.
            loadingDialog.show();
        }
    }

    public void dialPhone(final String phone) {
        // A null number does nothing. RxPermissions asks for CALL_PHONE at runtime and delivers
        // the grant result as a Boolean. The permission is required because ACTION_CALL places the
        // call directly.
        if (phone != null) {
            new com.tbruyelle.rxpermissions.RxPermissions(activity).request(Manifest.permission.CALL_PHONE).subscribe(new rx.functions.Action1() {
                @Override
                public void call(Object o) {
                    // Object isGranted ==> Boolean
                    handlePermission((Boolean) o);
                }

                // When the permission is granted, the call opens with a tel: URI built from the
                // number unchanged; a denial shows a short toast about the missing permission.
                public void handlePermission(Boolean isGranted) {
                    if (isGranted) {
                        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                        activity.startActivity(callIntent);
                    } else {
                        Toast.makeText(activity, "缺少权限", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * 取消订单确认窗口
     *
     * @param info 要取消的订单
     */
    public void showCancelDialog(final OrderInfo info) {
        // The confirm label is on the negative button and the decline label is on the positive
        // one. The cancel request therefore hangs off setNegativeButton.
        AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setTitle("确认取消订单？")
                .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Without an order or a cached driver no request goes out, but the dialog
                        // still closes. The reply arrives as chauffeurcancel, which closes this
                        // screen.
                        if (info != null && driver != null) {
                            OrderCancelRequest request = new OrderCancelRequest();
                            request.setEnews("chauffeurcancel");
                            request.setPassengerid(info.getPassengerid());
                            request.setOrderid(info.getOrderid());
                            request.setCarid(driver.getCarid());
                            RequestHelper.prepareActivityRequest(
                                    activity,
                                    request,
                                    activity.app.clientTask,
                                    activity.app.clientTask.handler
                            );
                            loadingDialog.show();
                        }
                        dialogInterface.dismiss();
                    }
                })
                .setPositiveButton("暂不取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).create();
        alertDialog.show();
    }

    /**
     * 抢单操作
     *
     * @param orderInfo 订单信息实体
     */
    public void robOrder(OrderInfo orderInfo) {
        // Grabs the order that is passed in, not the stored one. The reply is handled in onReceive
        // as taxichauffeurpreemptiveorder.
        if (orderInfo != null && driver != null) {
            OrderDealRequest request = new OrderDealRequest();
            request.setEnews("taxichauffeurpreemptiveorder");
            request.setOrderid(orderInfo.getOrderid());
            request.setCarid(driver.getCarid());
            RequestHelper.prepareActivityRequest(
                    activity,
                    request,
                    activity.app.clientTask,
                    activity.app.clientTask.handler
            );
            loadingDialog.show();
        }
    }

    @Override
    public void onStop() {
    }
}
