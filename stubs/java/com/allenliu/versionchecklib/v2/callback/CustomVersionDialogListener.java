/*
 * Stand-in for CustomVersionDialogListener (com.allenliu.versionchecklib.v2.callback,
 * versionchecklib), which no registry serves. Written from this app's callers only.
 * The dialog must hold a view with id versionchecklib_version_dialog_commit (starts the download)
 * and may hold versionchecklib_version_dialog_cancel (closes it); both ids are the app's resources.
 */
package com.allenliu.versionchecklib.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.UIData;

public interface CustomVersionDialogListener {
    Dialog getCustomVersionDialog(Context context, UIData versionBundle);
}
