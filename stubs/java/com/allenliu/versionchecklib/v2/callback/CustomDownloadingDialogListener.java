/*
 * Stand-in for CustomDownloadingDialogListener (com.allenliu.versionchecklib.v2.callback,
 * versionchecklib), which no registry serves. Written from this app's callers only.
 */
package com.allenliu.versionchecklib.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.UIData;

public interface CustomDownloadingDialogListener {

    /** Called when the download starts (progress 0). */
    Dialog getCustomDownloadingDialog(Context context, int progress, UIData versionBundle);

    /** Called as the download goes on; progress is 0..100. */
    void updateUI(Dialog dialog, int progress, UIData versionBundle);
}
