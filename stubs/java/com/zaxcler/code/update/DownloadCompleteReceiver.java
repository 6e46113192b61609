/*
 * Stand-in for DownloadCompleteReceiver (com.zaxcler.code.update, the update helper), which no
 * registry serves. Written from this app's callers only: registered for
 * DownloadManager.ACTION_DOWNLOAD_COMPLETE, it opens the package installer for a finished APK
 * download.
 */
package com.zaxcler.code.update;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class DownloadCompleteReceiver extends BroadcastReceiver {

    private static final String APK_MIME = "application/vnd.android.package-archive";

    @Override
    public void onReceive(Context context, Intent intent) {
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        if (id == -1) {
            return;
        }
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri apk = manager.getUriForDownloadedFile(id);
        if (apk != null && APK_MIME.equals(manager.getMimeTypeForDownloadedFile(id))) {
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(apk, APK_MIME);
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(install);
        }
    }
}
