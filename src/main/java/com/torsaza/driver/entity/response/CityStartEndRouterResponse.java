/*
 * Reply to a depart or finish call that echoes the type with a message; it does not extend
 * ResponseBase.
 */
package com.torsaza.driver.entity.response;

/**
 * 城际出发/结束 (citychauffeurdepart)
 */
public class CityStartEndRouterResponse {
    private String type;//回显 "start"/"end"
    private String msg;

    public String getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }
}
