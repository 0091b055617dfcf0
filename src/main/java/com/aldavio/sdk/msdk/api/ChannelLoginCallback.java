/*
 * Handles the server's check of a channel login. On success it stores the token, user info and
 * user name, marks the app as logged in, and passes the token with the game's appid and cchid to
 * the SdkCallback. On failure it logs and forwards the code and message.
 */
package com.aldavio.sdk.msdk.api;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONObject;

import app.sdk.core.common.util.Logger;
import app.sdk.core.remote.net.http.HttpRequest;
import sdk.core.manager.AppConfig;
import sdk.prefs.game.GamePrefs;
import sdk.prefs.user.UserPrefs;

import com.aldavio.sdk.msdk.api.callback.SdkCallback;
import com.aldavio.sdk.msdk.api.callback.SdkTag;

/**
 * 渠道登录后台校验结果：成功时保存登录信息并把 login_token、appid、cchid 交给回调
 */
class ChannelLoginCallback implements HttpRequest.ResponseCallback {
    final SdkCallback callback;
    /**
     * Used for every preference read and write in onSuccess.
     */
    final Context context;

    ChannelLoginCallback(Platform owner, SdkCallback callback, Context context, SdkTag type){
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onSuccess(JSONObject data) {
        // optString gives "" when access_token is missing, and that empty token is still saved and
        // sent to the callback.
        String token = data.optString("access_token");
        Logger.debug("渠道登录成功：" + data.toString());
        UserPrefs.setLoginToken(context, token);
        UserPrefs.setLoginUinfo(context, data.optString("uinfo"));
        UserPrefs.setLoginUsername(context, data.optString("uname"));
        // Set after the prefs are written and before the callback runs, so code started from the
        // callback already sees the logged-in state.
        AppConfig.loggedIn = true;

        Bundle bundle = new Bundle();
        bundle.putString("login_token", token);
        // appid and cchid come from GamePrefs, not from the reply.
        bundle.putString("appid", GamePrefs.getAppId(context));
        bundle.putString("cchid", GamePrefs.getCchid(context));
        callback.onSuccess(bundle);
    }

    @Override
    public void onFailure(int code, String message) {
        Logger.debug("渠道登录失败：" + code + " " + message);
        // The code and message are passed on unchanged after logging.
        callback.onFail(code, message);
    }
}
