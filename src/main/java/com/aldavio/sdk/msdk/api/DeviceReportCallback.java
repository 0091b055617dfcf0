/*
 * Logs the outcome of a device info report; neither path calls other code or retries.
 */
package com.aldavio.sdk.msdk.api;

import org.json.JSONObject;

import app.sdk.core.common.util.Logger;
import app.sdk.core.remote.net.http.HttpRequest;

/**
 * 设备信息上报结果，只打印日志
 */
class DeviceReportCallback implements HttpRequest.ResponseCallback {
    DeviceReportCallback(AbstractSdkApi owner){
    }

    @Override
    public void onSuccess(JSONObject data) {
        // The whole reply is written to the debug log through toString.
        Logger.debug("设备信息上报成功：" + data.toString());
    }

    @Override
    public void onFailure(int code, String message) {
        Logger.debug("设备信息上报失败：" + code + " " + message);
    }
}
