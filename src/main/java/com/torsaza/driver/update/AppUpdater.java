/*
 * Checks for a newer build through the AllenVersionChecker library and supplies its dialogs. The
 * request callback parses the response as a Gson list of UpdateMode. It compares only the first
 * entry's version code with the installed one, and returns UIData only when the server's code is
 * higher. The library then asks for a fixed-size, non-cancelable version dialog filled from that
 * UIData. During download it asks for a ProgressDialog, which a static field shares between the
 * create and update callbacks.
 */
package com.torsaza.driver.update;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torsaza.driver.R;
import com.zaxcler.code.update.DeviceUtils;
import com.zaxcler.code.update.UpdateMode;

import java.util.List;

public class AppUpdater {

    /**
     * Set in getCustomDownloadingDialog and read in updateUI, so the create callback must run
     * before any progress update.
     */
    static ProgressDialog progressDialog;

    public static void showUpdateAvailable(final Context context, final boolean showToast){
    }

    public static void checkForUpdate(final Context context, final boolean showToast) {
        DownloadBuilder builder = AllenVersionChecker.getInstance().requestVersion()
                .setRequestUrl("http://www.driver-updates.example/web/chauffeurappupdate.json")
                .request(new RequestVersionListener() {
                    @Override
                    public UIData onRequestVersionSuccess(String response) {
                        Gson gson = new Gson();
                        // The body must be a JSON array of UpdateMode objects; only element 0 is
                        // used.
                        List<UpdateMode> aUpdateMode = gson.fromJson(response, new TypeToken<List<UpdateMode>>() {
                        }.getType());

                        UpdateMode updateMode = null;
                        if (aUpdateMode == null){
                            return null;
                        }
                        if(aUpdateMode != null  && aUpdateMode.size() > 0){
                            updateMode =  aUpdateMode.get(0);
                            // An equal or lower server version code ends the check with null; for
                            // example, server 12 against installed 12 shows only the optional
                            // toast.
                            if(updateMode.getVersionCode() <= DeviceUtils.getVersionCode(context)){
                                if(showToast){
                                    Toast.makeText(context, "当前已是最新版本", Toast.LENGTH_SHORT).show();
                                }
                                return null;
                            }
                        }

                        // Reached with null when the list is empty, so an empty array offers no
                        // update.
                        if (updateMode == null){
                            return null;
                        }

                        // The title and content set here are what the custom version dialog copies
                        // into its two TextViews.
                        return UIData.create()
                                .setDownloadUrl(updateMode.getUpdateUrl())
                                .setTitle("版本更新")
                                .setContent(updateMode.getUpdateMessage());

                    }

                    @Override
                    public void onRequestVersionFailure(String s) {

                    }


                });

        builder.setCustomVersionDialogListener(new CustomVersionDialogListener() {
            @Override
            public Dialog getCustomVersionDialog(Context context, UIData versionBundle) {

                if (versionBundle != null){
                    Dialog dialog = new Dialog(context);
                    View view = LayoutInflater.from(context).inflate(R.layout.dialog_update, null, false);
                    TextView tvTitle = view.findViewById(R.id.title);
                    TextView tvContent = view.findViewById(R.id.content);
                    tvTitle.setText(versionBundle.getTitle());
                    tvContent.setText(versionBundle.getContent());
                    dialog.setContentView(view);
                    // With cancelable off, the back key does not close the dialog.
                    dialog.setCancelable(false);

                    sizeDialogWindow(dialog);

                    return dialog;
                }

                return null;
            }
        });
        builder.setCustomDownloadingDialogListener(new CustomDownloadingDialogListener() {
            @Override
            public Dialog getCustomDownloadingDialog(Context context, int progress, UIData versionBundle) {

                // Each call builds a new dialog and overwrites the static field, so updateUI
                // always drives the newest one.
                progressDialog = new ProgressDialog(context);
                progressDialog.show();
                return progressDialog;
            }

            @Override
            public void updateUI(Dialog dialog, int progress, UIData versionBundle) {

                progressDialog.updateProgress(progress);
                // The dialog dismisses itself once progress reaches exactly 100.
                if(100 == progress){
                    progressDialog.dismiss();
                }
            }
        });
        builder.setShowDownloadingDialog(true);
        builder.setShowNotification(true);
        builder.setShowDownloadFailDialog(true);
        // Starts the request; everything above only configures the builder.
        builder.executeMission(context);
    }

    /**
     * Sizes the window to 55% of the display height and 75% of its width, centred; for example, a
     * 1080×1920 display gives 810×1056.
     */
    private static void sizeDialogWindow(Dialog dialog) {
        Window window = dialog.getWindow();
        WindowManager wm = window.getWindowManager();
        WindowManager.LayoutParams params = window.getAttributes();
        Display d = wm.getDefaultDisplay();
        params.height = (int) (d.getHeight() * 0.55);
        params.width = (int) (d.getWidth() * 0.75);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }
}
