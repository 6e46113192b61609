/*
 * Holds observable state for a screen's title bar: the title, whether the action button shows, and
 * a flag set when back navigated a WebView. Back, close and call clicks are routed to the
 * StateCallback that the owning presenter supplies. Back first tries the WebView's history and
 * calls onAccept only when there is no history or no WebView, and close always calls onReject. The
 * call button offers to dial the stored rescue number and then calls onReset.
 */
package com.torsaza.driver.presenter;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.Bindable;
import android.databinding.BaseObservable;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.Toast;

import com.torsaza.driver.R;
import com.torsaza.driver.dialog.FeeConfirmDialog;
import com.torsaza.driver.entity.response.DriverInfo;
import com.torsaza.driver.listener.StateCallback;
import com.torsaza.driver.ui.BaseActivity;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

public class TitleBarViewModel extends BaseObservable{
    private String title;
    private String subtitle;
    private StateCallback callback;
    private boolean showAction;
    /**
     * Set to true only by onBackClick after a WebView goes back, or through setBackPressed;
     * nothing here resets it.
     */
    private boolean backPressed;
    private WebView webView;
    private Context context;

    @Bindable
    public boolean getBackPressed() {
        return backPressed;
    }

    @Bindable
    public boolean getShowAction() {
        return showAction;
    }

    public void setBackPressed(boolean backPressed) {
        this.backPressed = backPressed;
        // Uses the same property id as onBackClick, so bound views refresh the same way whichever
        // path sets the flag.
        notifyPropertyChanged(38);
    }

    public TitleBarViewModel(Context context, String title, WebView webView,boolean showAction, StateCallback callback) {
        this.callback = callback;
        this.showAction = showAction;
        this.title = title;
        this.webView = webView;
        this.context = context;
    }

    public void onBackClick() {
        // With no callback the click does nothing, even when the WebView could go back.
        if (callback != null) {
            if (webView == null){
                callback.onAccept();
            }else {
                if (webView.canGoBack()) {
                    webView.goBack();
                    backPressed = true;
                    notifyPropertyChanged(38);
                } else {
                    callback.onAccept();
                }
            }
        }
    }

    public void onCloseClick() {
        if (callback != null) {
            callback.onReject();
        }
    }

    public void onCallClick(){
        // The context must be a BaseActivity or this cast throws; the record is read under the
        // same key that WithdrawPresenter saves it with.
        final DriverInfo driverInfo = (DriverInfo) ((BaseActivity) context).app.loadObject("shenche1driver_info1");
        if (driverInfo != null){
            new FeeConfirmDialog(context, R.style.dialog, "是否拨打电话:" + driverInfo.getRescuetel()+"?" ,
                    false,new FeeConfirmDialog.FeeCallback() {
                @Override
                public void onConfirm(Dialog dialog, boolean isConfirm) {
                    // The permission request only starts after the driver confirms, so declining
                    // the dialog never prompts for the permission.
                    if (isConfirm){
                        RxPermissions permissions = new RxPermissions((BaseActivity) context);
                        permissions.request(Manifest.permission.CALL_PHONE)
                                .subscribe(new Action1<Boolean>() {
                                    @Override
                                    public void call(Boolean aBoolean) {
                                        handlePermission(aBoolean);
                                    }

                                    public void handlePermission(Boolean result) {
                                        if (result){
                                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + driverInfo.getRescuetel()));
                                            context.startActivity(intent);
                                        }else {
                                            Toast.makeText(context, "缺少权限", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                    }

                }

                @Override
                public void onConfirmWithFees(Dialog dialog, boolean ok, String highwayFee, String stopCarFee, String otherFee) {

                }
            }).show();

        }

        // Runs as soon as the dialog is shown, without waiting for the driver's choice, and also
        // runs when no driver record is stored.
        if (callback != null) {
            callback.onReset();
        }
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    /**
     * No change notification is sent, so a view that is already bound does not refresh from this
     * call alone.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
