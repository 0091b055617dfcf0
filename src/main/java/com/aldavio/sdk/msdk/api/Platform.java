/*
 * Base for channel platforms that AbstractSdkApi holds as its instance. The constructor stores the
 * context and login callback in static fields, creates an ApiClient and then calls the subclass's
 * initPlatform. Login goes to the subclass's doLogin, and subclasses can pass channel data to
 * loginSuccessCallback for the backend login. Role events go to the backend as named actions, and
 * pay submits an order once a login token exists. Exit, the listener setters, account switching
 * and the lifecycle methods only log here.
 */
package com.aldavio.sdk.msdk.api;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

import sdk.prefs.game.MultiInfo;
import sdk.model.order.OrderInfo;
import sdk.prefs.user.UserPrefs;
import app.sdk.core.common.util.Logger;
import app.sdk.core.common.util.ToastUtils;
import app.net.ApiClient;
import com.aldavio.sdk.msdk.api.callback.SdkCallback;
import com.aldavio.sdk.msdk.api.callback.SdkTag;

public abstract class Platform implements SdkApi {

    /**
     * Static, so each new Platform replaces the context and login callback seen by every platform
     * object.
     */
    protected static Context appContext;
    protected static SdkCallback loginCallback;
    protected ApiClient apiClient = null;
    /**
     * Sent with every order; it stays empty unless a subclass sets it.
     */
    protected String sessionId = "";
    /**
     * Guard against repeated pay calls; it is cleared when an order is submitted.
     */
    protected boolean canPay = true;


    /**
     * initPlatform runs last, after appContext, loginCallback and apiClient are set, so a
     * subclass can use them there.
     */
    public Platform(Context context, MultiInfo cfg, SdkCallback callback) {
        Logger.debug("Platform--->init");
        appContext = context;
        loginCallback = callback;
        // A new ApiClient for each Platform object, unlike the static context and callback.
        apiClient = new ApiClient(appContext);
        initPlatform();
    }


    protected abstract void initPlatform();

    @Override
    public void pay(Context context, OrderInfo orderInfo, SdkCallback callback) {
        Logger.debug("Platform--->pay");
        // While canPay is false, pay returns without calling the callback or showing anything.
        if (!canPay) {//防止重复调用支付
            return;
        }

        //已登录的判断
        if (!UserPrefs.getLoginToken(context).equals("")) {
            // Cleared before submitting, so a second pay call during the request is ignored.
            canPay = false;
            // 订单未携带token时使用登录token
            if ("".equals(orderInfo.getAccessToken())) {
                orderInfo.setAccessToken(UserPrefs.getLoginToken(context));
            }
            // PayOrderCallback gets the submission result along with the caller's callback.
            apiClient.submitPayOrder(orderInfo, sessionId, new PayOrderCallback(this, context, orderInfo, callback));
            return;
        }
        ToastUtils.showToast(context, "请登录之后再发起支付");
    }

    @Override
    public void exit(Context context, SdkCallback callback) {
        Logger.debug("Platform--->exit");
    }

    @Override
    public void setBackToLoginListener(SdkCallback callback) {
        Logger.debug("Platform--->setBackToLoginListener");
    }

    @Override
    public void enterGame(HashMap<String, String> roleInfo) {
        // roleInfo must not be null, because it is logged with toString().
        Logger.debug("Platform--->进入游戏接口：" + roleInfo.toString());
        // The four role calls send the action names enter, update, create and up_level.
        apiClient.sendRoleAction("enter", roleInfo);
    }

    @Override
    public void login(Context context, SdkCallback callback) {
        Logger.debug("Platform--->login");
        // doLogin receives only the callback; the context argument is not passed on.
        doLogin(callback);
    }

    @Override
    public void setSwitchAccountListener(SdkCallback callback) {
        Logger.debug("Platform--->setSwitchAccountListener");
    }

    @Override
    public void updateRole(HashMap<String, String> roleInfo) {
        Logger.debug("Platform--->角色改名接口：" + roleInfo.toString());
        apiClient.sendRoleAction("update", roleInfo);
    }

    @Override
    public void changeAccount(Context context, SdkCallback callback) {
        Logger.debug("Platform--->changeAccount");
    }


    /**
     * 执行第三方SDK的登录
     *
     * @param callback 登录结果回调函数
     */
    protected abstract void doLogin(SdkCallback callback);

    @Override
    public void createRole(HashMap<String, String> roleInfo) {
        Logger.debug("Platform--->创建角色接口：" + roleInfo.toString());
        apiClient.sendRoleAction("create", roleInfo);
    }

    @Override
    public void upgradeRole(HashMap<String, String> roleInfo) {
        Logger.debug("Platform--->角色升级接口：" + roleInfo.toString());
        apiClient.sendRoleAction("up_level", roleInfo);
    }


    /**
     * 登录成功之后调用后台登录接口
     *
     * @param context        Activity/Context对象
     * @param backData       第三方SDK返回数据
     */
    protected void loginSuccessCallback(Context context, String backData, SdkCallback authCallback, SdkTag loginTypeBySdk) {
        // ChannelLoginCallback receives the backend login result, the caller's authCallback and the
        // login type.
        apiClient.loginByCchData(backData, new ChannelLoginCallback(this, authCallback, context, loginTypeBySdk));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.debug("Platform--->onActivityResult");
    }

    @Override
    public void onDestroy() {
        Logger.debug("Platform--->onDestroy");
    }

    @Override
    public void onNewIntent(Intent intent) {
        Logger.debug("Platform--->onNewIntent");
    }

    @Override
    public void onPause() {
        Logger.debug("Platform--->onPause");
    }

    /**
     * Does nothing, not even log, unlike the other lifecycle methods.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onRestart() {
        Logger.debug("Platform--->onRestart");
    }

    @Override
    public void onResume() {
        Logger.debug("Platform--->onResume");
    }

    @Override
    public void onStart() {
        Logger.debug("Platform--->onStart");
    }

    @Override
    public void onStop() {
        Logger.debug("Platform--->onStop");

    }

}
