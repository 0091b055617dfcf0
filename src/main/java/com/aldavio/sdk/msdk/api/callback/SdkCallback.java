package com.aldavio.sdk.msdk.api.callback;

import android.os.Bundle;

/**
 * SDK 回调接口
 */
public interface SdkCallback {
    /**
     * 返回数据
     *
     * @param result 数据
     */
    void onSuccess(Bundle result);

    /**
     * 返回错误信息
     *
     * @param code 错误码
     * @param msg  错误信息
     */
    void onFail(int code, String msg);
}
