/*
 * Receives the result of the core SDK init started by AbstractSdkApi.loadPlatform. On success it
 * starts event tracking, records the init time in whole seconds as a string, and moves on to
 * building the platform, either directly or through the splash step. On failure it reports the
 * event and hands the code and message to the game's init listener.
 */
package com.aldavio.sdk.msdk.api;

import android.os.Bundle;

import sdk.core.manager.AppConfig;
import app.sdk.core.common.data.EventNames;
import app.sdk.core.common.util.Logger;
import app.init.EventTracker;
import com.aldavio.sdk.msdk.api.callback.SdkCallback;

/**
 * 执行初始化函数
 *
 */
class InitCallback implements SdkCallback {

    final AbstractSdkApi sdk;

    InitCallback(AbstractSdkApi abstractSdkApi) {
        sdk = abstractSdkApi;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        Logger.debug("初始化完成");
        EventTracker.getInstance().initialize(sdk.context, sdk.config);
        EventTracker.getInstance().reportEvent(EventNames.EVENT_INIT_SUCCESS);
        AppConfig.initTime = System.currentTimeMillis() / 1000 + "";
        // When cdataFlag is "1", the splash is skipped and the platform inits directly.
        if ("1".equals(AppConfig.cdataFlag)) {
            sdk.initSdk(sdk.initListener);
        } else {
            sdk.initAfterSplash();
        }
    }

    @Override
    public void onFail(int code, String message) {
        EventTracker.getInstance().reportEvent(EventNames.EVENT_INIT_FAIL);
        sdk.initListener.onFail(code, message);
    }
}
