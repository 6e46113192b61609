/*
 * Stand-in for UpdateMode (com.zaxcler.code.update, the update helper), which no registry serves.
 * Written from this app's callers only: one entry of the update JSON, read with Gson
 * ({"versionCode":int, "updateUrl":apk url, "updateMessage":text}).
 */
package com.zaxcler.code.update;

public class UpdateMode {

    private int versionCode;
    private String updateUrl;
    private String updateMessage;

    public int getVersionCode() {
        return versionCode;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public String getUpdateMessage() {
        return updateMessage;
    }
}
