/*
 * Handles the reply to the init-config request that SdkManager.init sends. On success it copies
 * the settings from the JSON reply into several places: GamePrefs, the static fields of AppConfig,
 * UrlConfig, NetConfig and ApiConstants. It then reports success to the caller's SdkCallback. On
 * failure it only logs and forwards the code and message. Every read uses optString with the
 * current value as the fallback, so a key missing from the reply leaves the old value in place.
 * The callback fires only after all fields are written, so code it runs already sees the new
 * config.
 */
package sdk.core.manager;

import android.content.Context;
import android.os.Bundle;

import app.core.sdk.net.api.UrlConfig;
import app.sdk.core.common.util.Logger;
import app.sdk.core.remote.net.http.HttpRequest;
import base.sdk.core.net.api.ApiConstants;
import sdk.core.base.config.net.NetConfig;
import sdk.prefs.game.GamePrefs;

import com.aldavio.sdk.msdk.api.callback.SdkCallback;

import org.json.JSONObject;

class InitCallback implements HttpRequest.ResponseCallback {

  private final Context context;
  private final SdkCallback callback;

  InitCallback(final Context context, final SdkCallback callback) {
    this.context = context;
    this.callback = callback;
  }

  /**
   * 初始化应答: appid 和 cchid 存入 GamePrefs, 其余设置按字段同名的键写入配置, 缺少的键保留原值.
   */
  @Override
  public void onSuccess(JSONObject data) {
    Logger.debug("初始化应答: " + data);
    // Only a missing key falls back to the stored value; an empty string in the reply does
    // overwrite it.
    GamePrefs.setAppId(context, data.optString("appid", GamePrefs.getAppId(context)));
    GamePrefs.setCchid(context, data.optString("cchid", GamePrefs.getCchid(context)));

    AppConfig.cdataFlag = data.optString("cdataFlag", AppConfig.cdataFlag);
    AppConfig.styleFlag = data.optString("styleFlag", AppConfig.styleFlag);
    AppConfig.floatBallSwitch = data.optString("floatBallSwitch", AppConfig.floatBallSwitch);
    AppConfig.floatIconType = data.optString("floatIconType", AppConfig.floatIconType);
    AppConfig.exitImageUrl = data.optString("password", AppConfig.exitImageUrl);
    AppConfig.exitLinkUrl = data.optString("username", AppConfig.exitLinkUrl);
    AppConfig.hideBrand = data.optString("hideBrand", AppConfig.hideBrand);
    AppConfig.autoLoginEnabled = data.optString("autoLoginEnabled", AppConfig.autoLoginEnabled);
    AppConfig.qqService = data.optString("qqService", AppConfig.qqService);
    AppConfig.loginMode = data.optString("loginMode", AppConfig.loginMode);
    AppConfig.agreementFlag = data.optString("agreementFlag", AppConfig.agreementFlag);
    // 登录方式 (1 = SDK 自己的登录) 也保存下来, AbstractSdkApi.initSdk 据此选择平台
    GamePrefs.setLoginCdata(context, AppConfig.cdataFlag);

    UrlConfig.accountUrl = data.optString("accountUrl", UrlConfig.accountUrl);
    UrlConfig.giftUrl = data.optString("giftUrl", UrlConfig.giftUrl);
    UrlConfig.serviceUrl = data.optString("serviceUrl", UrlConfig.serviceUrl);
    UrlConfig.moreUrl = data.optString("moreUrl", UrlConfig.moreUrl);
    NetConfig.referer = data.optString("referer", NetConfig.referer);
    // The notice URL is read from the upper-case key "NOTICE_CONTENT", unlike the camel-case keys
    // above.
    ApiConstants.noticeUrl = data.optString("NOTICE_CONTENT", ApiConstants.noticeUrl);

    // An empty Bundle is passed, so the caller learns only that init finished and must read the
    // results from the fields set above.
    callback.onSuccess(new Bundle());
  }

  @Override
  public void onFailure(int code, String message) {
    // Nothing is written on failure, so every setting keeps its previous value.
    Logger.debug("初始化失败: code=" + code + ", msg=" + message);
    callback.onFail(code, message);
  }
}
