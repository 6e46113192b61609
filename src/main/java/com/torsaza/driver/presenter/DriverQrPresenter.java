/*
 * Backs the driver QR screen. It reads the driver that DriverInfoPresenter cached, fetches the
 * car's QR image from the server and shows it, and lets the driver place a call-car order for a
 * passenger's phone at either a metered or a fixed price. A successful order triggers a
 * "chauffeurqueryorder" request through the app's shared client task, whose reply reaches
 * onReceive and may open OrderActivity. The QR bitmap lives in QrCodeUtils.qrBitmap, filled by
 * QrCodeUtils.generate and read by the long-press save and the handler. fixedPriceFlag and
 * showType are set by the radio group and the QR reply, and are read when the order is built or
 * the form is expanded.
 */
package com.torsaza.driver.presenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import rx.Subscriber;

import com.bumptech.glide.Glide;
import com.torsaza.driver.R;
import com.torsaza.driver.api.ApiClient;
import com.torsaza.driver.api.DesJsonCodec;
import com.torsaza.driver.api.RequestHelper;
import com.torsaza.driver.dialog.LoadingDialog;
import com.torsaza.driver.entity.Base;
import com.torsaza.driver.entity.request.AcrossCityQrRequest;
import com.torsaza.driver.entity.request.DriverCallCarRequest;
import com.torsaza.driver.entity.request.RequestBase;
import com.torsaza.driver.entity.response.AcrossCityQrCodeResponse;
import com.torsaza.driver.entity.response.DriverInfo;
import com.torsaza.driver.entity.response.OrderInfo;
import com.torsaza.driver.entity.response.ResponseBase;
import com.torsaza.driver.listener.StateCallback;
import com.torsaza.driver.sound.SoundState;
import com.torsaza.driver.ui.DriverQrActivity;
import com.torsaza.driver.ui.OrderActivity;
import com.torsaza.driver.utils.QrCodeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.regex.Pattern;

import static com.torsaza.driver.utils.ToastUtils.showToast;

public class DriverQrPresenter extends BasePresenter<DriverQrActivity> {
    private static final String TAG = "DriverQrPresenter";
    /**
     * Message code the handler answers by copying QrCodeUtils.qrBitmap into the QR image view.
     */
    private static final int WHAT_SHOW_QR = 100;

    private DriverInfo driverInfo;
    private LoadingDialog loadingDialog;
    Bitmap qrBitmap;
    private String qrUrl;
    /**
     * The show field of the QR reply; only "1" makes toggleExpand reveal the fixed-price row.
     */
    private String showType;
    /**
     * Either "0" or "1", set by the radio group and sent as isFixedPrice; "1" also makes the money
     * field required in submitOrder.
     */
    private String fixedPriceFlag = "0";
    /**
     * Accepts exactly 11 digits starting with 1: 12345678901 passes, while the 10-digit 1234567890
     * fails.
     */
    public static final String PHONE_REGEX =  "^1\\d{10}$";
    /**
     * Created on the thread that constructs the presenter, so handleMessage runs there;
     * refreshQrImage posts WHAT_SHOW_QR to it.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_SHOW_QR:
                    activity.binding.code.setImageBitmap(QrCodeUtils.qrBitmap);
                    break;
            }
        }
    };

    public DriverQrPresenter(DriverQrActivity activity) {
        super(activity);
        // Only the accept callback of the title bar closes the screen; reject and reset do
        // nothing.
        activity.binding.setViewModel(new TitleBarViewModel(activity, "我的二维码", null, true, new StateCallback() {
            @Override
            public void onReject() {

            }

            @Override
            public void onAccept() {
                activity.finish();

            }

            @Override
            public void onReset() {

            }
        }));
        // loadDriverInfo runs before the presenter is bound into the layout.
        loadDriverInfo();
        activity.binding.setDriver(this);
    }

    /**
     * Builds a call-car request for the driver's car. An empty phone field falls back to the
     * driver's own phone, while a non-empty one must match PHONE_REGEX; in fixed-price mode the
     * money field must be neither empty nor the literal "0". Each validation failure shows a toast
     * and returns before the button is disabled.
     */
    public void submitOrder() {
        String phone = activity.binding.phone.getText().toString().trim();
        DriverCallCarRequest request = new DriverCallCarRequest();
        request.setCarid(driverInfo.getCarid());
        if (TextUtils.isEmpty(phone)){
            request.setPhone(driverInfo.getPhone());
        }else {
            if (!Pattern.matches(PHONE_REGEX,phone)){
                showToast(activity, "请检查手机号是否正确!");
                return;
            }
            request.setPhone(phone);
        }
        request.setType("XcxTaxiPassengerCallCar");
        request.setIsFixedPrice(fixedPriceFlag);//是否是一口价订单
        if (fixedPriceFlag.equals("1")){
            // Only the empty string and the exact string "0" are rejected here; any other text is
            // sent as typed.
            if (TextUtils.isEmpty( activity.binding.money.getText().toString()) || activity.binding.money.getText().toString().equals("0")){
                showToast(activity, "请输入一口价金额!");
                return;
            }
            request.setFixedPrice(activity.binding.money.getText().toString());//一口价金额

        }else {
            request.setFixedPrice("0");
        }


        // The button stays disabled while the request runs; every reply path below re-enables it,
        // and a successful one does so only after a delay.
        activity.binding.placeOrderButton.setEnabled(false);
        ApiClient.getInstance(activity).callCar(request, new Subscriber() {
            @Override
            public void onCompleted() {
                loadingDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                activity.binding.placeOrderButton.setEnabled(true);
                loadingDialog.dismiss();
                Log.e(TAG, ":onNext:22" + e.toString());
            }

            @Override
            public void onNext(Object obj) {
                ResponseBase response = (ResponseBase) obj;
                Log.e(TAG, "acrossCityDriverAddOrder:onNext:" + response);
                // Status 1 starts an order query; -5 and every other status show the server
                // message and re-enable the button right away.
                if (response.getStatus() == 1) {//下单成功  返回status ：1 成功
                    queryOrder();
                    // The delayed re-enable keeps the button off for 1800 ms after a successful
                    // order.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            activity.binding.placeOrderButton.setEnabled(true);
                        }
                    }, 1800);
                }else if (response.getStatus() == -5){
                    activity.binding.placeOrderButton.setEnabled(true);
                    showToast(activity, response.getMsg());
                }else {
                    activity.binding.placeOrderButton.setEnabled(true);
                    showToast(activity, response.getMsg());
                }
            }
        });
        // The dialog is shown after the call is started; onCompleted and onError dismiss it.
        loadingDialog.show();
    }

    /**
     * Follows the checkbox: checked shows the phone row and order button, plus the fixed-price row
     * only when showType is "1"; unchecked hides all three.
     */
    public void toggleExpand() {
        if (activity.binding.expandCheckBox.isChecked()) {
            activity.binding.expandCheckBox.setText("收起");
            activity.binding.lyPhone.setVisibility(View.VISIBLE);
            activity.binding.placeOrderButton.setVisibility(View.VISIBLE);
            if ("1".equals(showType)){//为1时才可以输入一口价金额
                activity.binding.ll.setVisibility(View.VISIBLE);
            }else {
                activity.binding.ll.setVisibility(View.GONE);
            }

        } else {
            activity.binding.expandCheckBox.setText("展开");
            activity.binding.lyPhone.setVisibility(View.GONE);
            activity.binding.placeOrderButton.setVisibility(View.GONE);
            activity.binding.ll.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the driver cached by DriverInfoPresenter under the shared key. With nothing cached it
     * only shows a login toast, so no QR request is made and no listeners are attached.
     */
    private void loadDriverInfo() {
        driverInfo = (DriverInfo) activity.app.loadObject("shenche1driver_info1");
        loadingDialog = new LoadingDialog(activity);
        if (driverInfo == null) {
            Toast.makeText(activity, "请先登陆后查看!", Toast.LENGTH_LONG).show();
        } else {
            requestQrCode();
            activity.binding.code.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Saves the bitmap that QrCodeUtils.generate built from the QR URL under the
                    // file name "driver", so each save writes to the same file.
                    saveQrImage(QrCodeUtils.qrBitmap,"driver");

                    return true;
                }
            });

            // Hidden at start to match the default fixedPriceFlag of "0".
            activity.binding.money.setVisibility(View.GONE);

            activity.binding.rgroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId){
                        case R.id.no_fixed:
                            fixedPriceFlag = "0";
                            activity.binding.money.setVisibility(View.GONE);
                            break;
                        case R.id.fixed:
                            fixedPriceFlag = "1";
                            activity.binding.money.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            });
        }
    }


    /**
     * Writes the bitmap as a quality-100 JPEG to DCIM/Camera/<name>.jpg on external storage, then
     * inserts it into MediaStore and broadcasts a media-scanner request for the file so the
     * gallery lists it. If opening the stream fails, it shows a toast and returns before the
     * gallery steps; the stream is closed in every case.
     */
    public void saveQrImage(Bitmap bmp,String name) {
        String fileName = null;
        String savePath = Environment.getExternalStorageDirectory() + File.separator
                + Environment.DIRECTORY_DCIM + File.separator
                + "Camera" + File.separator;

        File file = new File(savePath, name + ".jpg");
        fileName = file.toString();
        // 保存图片
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(fileName);
            if (null != fos) {
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast(activity, "二维码保存失败!");
            return;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // 最后通知图库更新
        MediaStore.Images.Media.insertImage(activity.getContentResolver(), bmp, fileName, null);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        activity.sendBroadcast(intent);
        showToast(activity, "二维码保存成功!");
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only two message types act. A "taxipassengerquickcallcar" reply with a status other than 1
     * shows its message. A "chauffeurqueryorder" reply with status 1 records the order id in
     * SoundState and opens OrderActivity with the order, while any other reply to that query sets
     * the sound name to "0".
     */
    @Override
    public void onReceive(Base response) {
        try {
            if (response.getInfo() == null)
                return;
            // Every payload is first decoded as ResponseBase; a decryption or parse failure lands
            // in the catch block, which only prints it.
            ResponseBase resp = DesJsonCodec.fromEncryptedJson(response.getInfo(), ResponseBase.class);
            if ("taxipassengerquickcallcar".equals(response.getType())) {
                if (resp.getStatus() != 1){
                    showToast(activity, resp.getMsg());
                }
            } else if ("chauffeurqueryorder".equals(response.getType())) {
                OrderInfo orderInfo = DesJsonCodec.fromEncryptedJson(response.getInfo(), OrderInfo.class);
                if (orderInfo != null && orderInfo.getStatus() == 1) {
                    Log.d("测试1110011", "扫码查询订单： " + orderInfo.getOrderid());
                    SoundState.getInstance().setSoundName(orderInfo.getOrderid());
                    Intent dialogIntent = new Intent(activity, OrderActivity.class);
                    dialogIntent.putExtra("data", orderInfo);
                    activity.startActivity(dialogIntent);
                } else {
                    Log.d("测试1110011", "查询0订单： " + orderInfo);
                    SoundState.getInstance().setSoundName("0");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queued on the shared client task; the reply returns to onReceive with type
     * "chauffeurqueryorder".
     */
    private void queryOrder() {        //查询订单
        RequestBase request = new RequestBase();
        request.setEnews("chauffeurqueryorder");
        RequestHelper.prepareActivityRequest(activity,
                request,
                activity.app.clientTask,
                activity.app.clientTask.handler);
    }

    /**
     * Asks for the car's QR code with type "getQrcode" and service type "XCX". On status 1 it
     * forms the full URL from a fixed prefix plus the returned path, has Glide load it into the
     * image view, has QrCodeUtils.generate build the bitmap that the long press saves, and keeps
     * show for toggleExpand. Any other status shows the server message.
     */
    private void requestQrCode() {
        AcrossCityQrRequest request = new AcrossCityQrRequest();
        request.setType("getQrcode");
        request.setCarid(driverInfo.getCarid());
        request.setServicetype("XCX");
        ApiClient.getInstance(activity).fetchCityQrCodeRequest(request, new Subscriber() {
            @Override
            public void onCompleted() {
                loadingDialog.dismiss();
                Log.e(TAG, "driverStartArrive_onCompleted: ");
            }

            @Override
            public void onError(Throwable e) {
                loadingDialog.dismiss();
                Log.e(TAG, "driverStartArrive_Throwable: " + e.toString());
                showToast(activity, "二维码显示异常，请重新加载!");
            }

            @Override
            public void onNext(Object obj) {
                AcrossCityQrCodeResponse response = (AcrossCityQrCodeResponse) obj;
                Log.e(TAG, ": " + response.toString());
                if (response.getStatus() == 1) {   //加载二维码
                    qrUrl = "https://www.driver-app.example/city/" + response.getQrcode_url();

                    Glide.with(activity)
                            .load(qrUrl)
                            .into(activity.binding.code);

                    QrCodeUtils.generate(qrUrl);
                    showType = response.getShow();
                } else {
                    showToast(activity, response.getMsg());
                }
            }
        });
        // Shown after the call is started; onCompleted or onError dismisses it.
        loadingDialog.show();
    }

    /**
     * Posts WHAT_SHOW_QR with zero delay so the handler swaps in QrCodeUtils.qrBitmap. Until a
     * successful QR reply sets qrUrl, it only shows a toast.
     */
    private void refreshQrImage() {
        if (qrUrl == null) {
            showToast(activity, "二维码显示异常，请重新加载!");
        } else {
            handler.sendEmptyMessageDelayed(WHAT_SHOW_QR, 0);
        }
    }

    @Override
    public void onStop() {
    }
}
