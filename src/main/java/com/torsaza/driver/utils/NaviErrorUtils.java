/*
 * Turns an AMap navigation route-planning error code into a Chinese message for the driver, using
 * the SDK's PathPlanningErrCode constants as switch labels.
 */
package com.torsaza.driver.utils;

import com.amap.api.navi.enums.PathPlanningErrCode;

/**
 * 导航路线规划错误码说明
 */

public class NaviErrorUtils {

    public static String getErrorMessage(int errorCode) {
        // Each case returns directly, so nothing falls through; codes the switch does not list
        // reach the default branch.
        switch (errorCode) {
            // The cases up to ERROR_NOROADFORWAYPOINT report connection, data, and start, end or
            // waypoint problems.
            case PathPlanningErrCode.ERROR_CONNECTION:
                return "网络超时或网络失败";
            case PathPlanningErrCode.ERROR_STARTPOINT:
                return "起点错误";
            case PathPlanningErrCode.ERROR_PROTOCOL:
                return "协议解析错误";
            case PathPlanningErrCode.ERROR_ENDPOINT:
                return "终点错误";
            case PathPlanningErrCode.ERROR_ENCODER:
                return "算路服务端编码失败";
            case PathPlanningErrCode.ERROR_PREVIEW:
                return "数据缺乏预览数据";
            case PathPlanningErrCode.ERROR_BUF:
                return "Buf数据格式错误";
            case PathPlanningErrCode.ERROR_NOROADFORSTARTPOINT:
                return "起点没有找到道路";
            case PathPlanningErrCode.ERROR_NOROADFORENDPOINT:
                return "终点没有找到道路";
            case PathPlanningErrCode.ERROR_NOROADFORWAYPOINT:
                return "途经点没有找到道路";
            // From here the messages report key, service, permission, quota and parameter
            // problems.
            case PathPlanningErrCode.INVALID_USER_KEY:
                return "用户key非法或过期";
            case PathPlanningErrCode.SERVICE_NOT_EXIST:
                return "请求服务不存在";
            case PathPlanningErrCode.SERVICE_RESPONSE_ERROR:
                return "请求服务响应错误";
            case PathPlanningErrCode.INSUFFICIENT_PRIVILEGES:
                return "无权限访问此服务";
            case PathPlanningErrCode.OVER_QUOTA:
                return "请求超出配额";
            case PathPlanningErrCode.INVALID_PARAMS:
                return "请求参数非法";
            case PathPlanningErrCode.UNKNOWN_ERROR:
                return "未知错误";
            case PathPlanningErrCode.ERROR_DISTANCE:
                return "起点到终点距离过长";
            case PathPlanningErrCode.ERROR_WAYPOINT:
                return "途经点错误";
            case PathPlanningErrCode.INVALID_USER_SCODE:
                return "MD5安全码未通过验证";
            case PathPlanningErrCode.ACCESS_TOO_FREQUENT:
                return "请求过于频繁";
            // The remaining cases report key and platform mismatch, unsupported points, distance
            // limits, restriction avoidance and conflicts with the navigation state.
            case PathPlanningErrCode.USERKEY_PLAT_NOMATCH:
                return "key与绑定平台不符";
            case PathPlanningErrCode.OUT_OF_SERVICE:
                return "规划点不支持路线规划";
            case PathPlanningErrCode.OVER_DIRECTION_RANGE:
                return "距离过长";
            case PathPlanningErrCode.DISABLE_RESTRICT:
                return "限行规避失败";
            case PathPlanningErrCode.ERROR_NAVI_PARAMS:
                return "导航参数错误";
            case PathPlanningErrCode.MISMATCH_WITH_NAVIGATION:
                return "与导航状态不匹配";
            case PathPlanningErrCode.NEWER_PLANNING_TASK_WORKING:
                return "有新的算路任务正在进行";
            default:
                // Unlisted codes keep their number in the text, e.g. 9999 gives 错误码：9999, so an
                // unknown failure can still be identified.
                return "错误码：" + errorCode;
        }
    }
}
