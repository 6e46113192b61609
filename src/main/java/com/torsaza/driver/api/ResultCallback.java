/*
 * Delivers a server result to the caller as a string through onMessage, with a separate onFinish
 * notification.
 */
package com.torsaza.driver.api;

public interface ResultCallback {
    // 获取服务端信息
    void onMessage(String resultString);

    void onFinish();
}
