/*
 * Both constructors fill the same two fields: the Map one copies resultStatus and result at once,
 * while the String one only stores the text, so parse must run before the getters return anything.
 * Keys other than these two, such as memo, are ignored in both forms.
 */
package com.torsaza.driver.utils;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝支付结果：payV2 返回的 Map，或 pay 返回的字符串 resultStatus={9000};memo={};result={...}
 */

public class AlipayResult {

    private String rawResult;
    private String resultStatus;
    private String result;

    public AlipayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            }
        }
    }

    public AlipayResult(String rawResult) {
        this.rawResult = rawResult;
    }

    //解析 pay 返回的字符串
    public void parse() {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String item : rawResult.split(";")) {
            if (item.startsWith("resultStatus")) {
                resultStatus = getValue(item, "resultStatus");
            } else if (item.startsWith("result")) {
                result = getValue(item, "result");
            }
        }
    }

    private String getValue(String content, String key) {
        String prefix = key + "={";
        // Takes the text after "key={" up to the item's last "}", e.g. "result={abc}" gives "abc".
        return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
