/*
 * Backs the driver profile screen. On construction it binds itself and a title bar into the
 * activity's data binding, shows an empty DriverInfo, and sends a "chauffeurinfo" request through
 * the app's shared client task. The reply comes back through onReceive, which decrypts it, rebinds
 * the screen and caches the object under the key DriverQrPresenter later reads. Changing the
 * avatar runs pickAvatar, then the picker result in onActivityResult, then uploadAvatar, and all
 * three share imagePath as the crop target. The remaining public methods are click targets that
 * open other screens, most of them only when SecretKeyStore holds a key and the login screen
 * otherwise.
 */
package com.torsaza.driver.presenter;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import rx.Subscriber;
import rx.functions.Action1;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.torsaza.driver.R;
import com.torsaza.driver.api.ApiClient;
import com.torsaza.driver.api.DesJsonCodec;
import com.torsaza.driver.api.RequestHelper;
import com.torsaza.driver.api.SecretKeyStore;
import com.torsaza.driver.dialog.LoadingDialog;
import com.torsaza.driver.dialog.QrSaveDialog;
import com.torsaza.driver.entity.Base;
import com.torsaza.driver.entity.request.QrRequest;
import com.torsaza.driver.entity.request.RequestBase;
import com.torsaza.driver.entity.request.SetImageRequest;
import com.torsaza.driver.entity.response.DriverInfo;
import com.torsaza.driver.entity.response.QrResponse;
import com.torsaza.driver.entity.response.ResponseBase;
import com.torsaza.driver.listener.StateCallback;
import com.torsaza.driver.ui.DriverJoinActivity;
import com.torsaza.driver.ui.DriverinfoActivity;
import com.torsaza.driver.ui.LoginActivity;
import com.torsaza.driver.ui.MessageActivity;
import com.torsaza.driver.ui.RouterActivity;
import com.torsaza.driver.ui.ScoreActivity;
import com.torsaza.driver.ui.SettingActivity;
import com.torsaza.driver.ui.WithdrawActivity;
import com.torsaza.driver.utils.FileUtils;
import com.zaxcler.code.update.DeviceUtils;

import java.io.File;

public class DriverInfoPresenter extends BasePresenter<DriverinfoActivity> {
    /**
     * Request code passed to the image picker; onActivityResult uploads only when this code comes
     * back with RESULT_OK.
     */
    private static final int REQUEST_PICK_IMAGE = 100;

    /**
     * Starts as the empty object from initView and is replaced by each decrypted "chauffeurinfo"
     * reply; the QR, upload and supplement methods read its ids from it.
     */
    private DriverInfo driverInfo;
    private LoadingDialog loadingDialog;
    /**
     * Directory under external storage, ending in a separator, that pickAvatar extends with a
     * millisecond timestamp and ".jpg" to name the crop file; the same string is then handed to
     * uploadAvatar and stored as the head image URL after a successful upload.
     */
    private String imagePath = Environment.getExternalStorageDirectory() + File.separator + "com.example.driver" + File.separator;

    public DriverInfoPresenter(DriverinfoActivity activity) {
        super(activity);
        // Binding the presenter before initView lets the layout's click handlers reach the public
        // methods below.
        activity.binding.setDriverPresenter(this);
        initView();
    }

    private void initView() {
        // Both the reject and accept callbacks of the title bar close the screen; reset does
        // nothing.
        activity.binding.setToolbarViewModel(new TitleBarViewModel(activity, "个人信息", null, true, new StateCallback() {
            @Override
            public void onReject() {
                activity.finish();
            }

            @Override
            public void onAccept() {
                activity.finish();
            }

            @Override
            public void onReset() {

            }
        }));
        // The version label is best effort: any exception while reading the package version leaves
        // the label as it was.
        try {
            activity.binding.versionName.setText("v " + DeviceUtils.getVersionName(activity));
        } catch (Exception ignore) {
        }

        // An empty DriverInfo is bound first so the layout has a non-null object before the
        // network reply; loadDriverInfo needs loadingDialog, so it is called last.
        driverInfo = new DriverInfo();
        activity.binding.setDriverInfo(driverInfo);
        loadingDialog = new LoadingDialog(activity);
        loadDriverInfo();
    }

    @Override
    public void onPause() {

    }

    /**
     * Receives every message pushed through the shared client task, but only "chauffeurinfo"
     * replies change state here; other types pass through without effect.
     */
    @Override
    public void onReceive(Base response) {
        try {
            // Messages with no payload return early, so the loading dialog stays up if a
            // "chauffeurinfo" reply arrives empty.
            if (response.getInfo() == null)
                return;
            // Decoding as ResponseBase first means a payload that fails to decrypt or parse jumps
            // straight to the catch block, which for "chauffeurinfo" dismisses the dialog and
            // shows a load-failure toast.
            ResponseBase resp = DesJsonCodec.fromEncryptedJson(response.getInfo(), ResponseBase.class);

            if ("chauffeurinfo".equals(response.getType())) {
                loadingDialog.dismiss();
                DriverInfo info = DesJsonCodec.fromEncryptedJson(response.getInfo(), DriverInfo.class);
                if (info != null) {
                    driverInfo = info;
                    activity.binding.setDriverInfo(driverInfo);
                    // Cached under this key so DriverQrPresenter.loadDriverInfo can read the same
                    // driver without another request.
                    activity.app.putObject(driverInfo, "shenche1driver_info1");
                }
            }
        } catch (Exception e) {
            if ("chauffeurinfo".equals(response.getType())) {
                loadingDialog.dismiss();
                Toast.makeText(activity, "加载失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sends the image encoded by FileUtils.encodeFile along with the chauffeur id, member type
     * "2", the stored secret key and the device id. It returns silently if the file does not exist
     * or driverInfo is null, and any exception while building the request is only printed.
     */
    private void uploadAvatar(String filePath) {
        File imageFile = new File(filePath);
        if (imageFile == null || !imageFile.exists()) {
            return;
        }

        try {
            if (driverInfo != null) {
                SetImageRequest request = new SetImageRequest();
                request.setEnews("uploadimg");
                request.setMemberid(driverInfo.getChauffeurid());
                request.setMembertype("2");
                request.setRnd(SecretKeyStore.getSecretKey(activity));
                request.setUdid(RequestHelper.getDeviceId(activity));
                ApiClient.getInstance(activity).uploadUserPic(request, FileUtils.encodeFile(imageFile), new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        loadingDialog.showWithMessage("修改中...");
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        Toast.makeText(activity, "修改失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Object obj) {
                        ResponseBase response = (ResponseBase) obj;
                        loadingDialog.dismiss();
                        // Status 1 means success: the local crop path replaces the head image URL
                        // and the updated object is re-cached under the shared key. Any other
                        // status shows the server's message instead.
                        if (response.getStatus() == 1) {
                            driverInfo.setHeadimgurl("");
                            driverInfo.setHeadimgurl(imagePath);
                            activity.app.putObject(driverInfo, "shenche1driver_info1");
                        } else{
                            Toast.makeText(activity, response.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for both storage permissions at once; RxPermissions emits one combined Boolean here,
     * true only when both are granted.
     */
    public void pickAvatar() {
        RxPermissions rxPermissions = new RxPermissions(activity);

        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        Boolean permit = (Boolean) o;
                        if (permit) {
                            // mkdir creates only this last directory level; the picker then writes
                            // the cropped image into it.
                            File path = new File(Environment.getExternalStorageDirectory() + File.separator + "com.example.driver");
                            if (!path.exists()) {
                                path.mkdir();
                            }
                            // For example, a tap at 123456 ms makes the crop path end in
                            // /com.example.driver/123456.jpg.
                            imagePath = imagePath + System.currentTimeMillis() + ".jpg";
                            // Opens the picker with three thumbnails per row, a camera entry and
                            // pick mode 2, cropping to imagePath; the result returns through
                            // onActivityResult under REQUEST_PICK_IMAGE.
                            com.imnjh.imagepicker.SImagePicker.from(activity)
                                    .rowCount(3)
                                    .cropFilePath(imagePath)
                                    .pickMode(2)
                                    .pickText(R.string.finish)
                                    .showCamera(true)
                                    .forResult(REQUEST_PICK_IMAGE);
                        } else {
                            Toast.makeText(activity, "缺少权限", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code does nothing; otherwise the crop file written
        // at imagePath is uploaded.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == activity.RESULT_OK) {
            uploadAvatar(imagePath);

        }
    }

    /**
     * Uses carid and chauffeurid from driverInfo. Before the "chauffeurinfo" reply, that is the
     * empty DriverInfo from initView. The reply is decrypted and shown with the driver's name,
     * over the car's own QR code, which a long press saves to the gallery. A request error shows a toast.
     */
    public void showQrCode() {
        QrRequest qrRequest = new QrRequest();
        qrRequest.setEnews("qrcode");
        qrRequest.setCarid(driverInfo.getCarid());
        qrRequest.setChauffeurid(driverInfo.getChauffeurid());
        qrRequest.setRnd(SecretKeyStore.getSecretKey(activity));
        qrRequest.setUdid(RequestHelper.getDeviceId(activity));
        ApiClient.postQrCode(qrRequest, new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(activity, "二维码获取失败，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(Object obj) {
                handleQrResponse((String) obj);
            }

            private void handleQrResponse(String obj) {
                try {
                    QrResponse qrResponse = DesJsonCodec.fromEncryptedJson(obj, QrResponse.class);
                    QrSaveDialog dialog = new QrSaveDialog(activity);
                    dialog.showQrCode(driverInfo.getCarid());
                    dialog.showImageWithName(driverInfo.getFullname(), qrResponse.getQrcodeurl());
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The five open*Page methods share one rule: with a stored secret key they open their own
     * screen, otherwise they open LoginActivity.
     */
    public void openRouterPage() {
        if (SecretKeyStore.hasSecretKey(activity)) {
            Intent intent = new Intent(activity, RouterActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        }
    }

    public void openScorePage() {
        if (SecretKeyStore.hasSecretKey(activity)) {
            Intent intent = new Intent(activity, ScoreActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        }
    }

    public void openWithdrawPage() {
        if (SecretKeyStore.hasSecretKey(activity)) {
            Intent intent = new Intent(activity, WithdrawActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        }
    }

    public void openMessagePage() {
        if (SecretKeyStore.hasSecretKey(activity)) {
            Intent intent = new Intent(activity, MessageActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        }
    }

    public void openSettingPage() {
        if (SecretKeyStore.hasSecretKey(activity)) {
            Intent intent = new Intent(activity, SettingActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * Opens the supplementary-info web page in DriverJoinActivity with the chauffeur id appended
     * as a query parameter; with no id yet, for example before the "chauffeurinfo" reply, the tap
     * does nothing.
     */
    public void openSupplementPage() {
        Intent intent = new Intent(activity, DriverJoinActivity.class);
        if (driverInfo != null && !TextUtils.isEmpty(driverInfo.getChauffeurid())) {
            intent.putExtra("url", "http://wx.driver-app.example/weixin/Supplementary.php?chauffeurid=" + driverInfo.getChauffeurid());
            intent.putExtra("title", "司机补充资料");
            activity.startActivity(intent);
        }
    }

    /**
     * Finishes this screen, clears the stored secret key so the open*Page checks send the user to
     * login from then on, and starts LoginActivity.
     */
    public void logout() {
        activity.finish();
        SecretKeyStore.clearSecretKey(activity);
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Shows the loading dialog and queues a "chauffeurinfo" request on the app's shared client
     * task with its handler; the reply arrives later in onReceive, which dismisses the dialog.
     */
    private void loadDriverInfo() {
        loadingDialog.show();
        RequestBase request = new RequestBase();
        request.setEnews("chauffeurinfo");
        RequestHelper.prepareActivityRequest(activity,
                request,
                activity.app.clientTask,
                activity.app.clientTask.handler);

    }

    @Override
    public void onStop() {
    }
}
