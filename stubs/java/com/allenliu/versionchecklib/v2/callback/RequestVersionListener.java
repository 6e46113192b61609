/*
 * Stand-in for RequestVersionListener (com.allenliu.versionchecklib.v2.callback, versionchecklib),
 * which no registry serves. Written from this app's callers only.
 */
package com.allenliu.versionchecklib.v2.callback;

import com.allenliu.versionchecklib.v2.builder.UIData;

public interface RequestVersionListener {

    /** The body of the version request; return the update to offer, or null for none. */
    UIData onRequestVersionSuccess(String result);

    void onRequestVersionFailure(String message);
}
