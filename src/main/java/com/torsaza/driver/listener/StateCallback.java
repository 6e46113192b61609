/*
 * Declares callbacks for accept, reject and reset.
 */
package com.torsaza.driver.listener;

public interface StateCallback {
    void onAccept();

    void onReject();

    void onReset();
}
