/*
 * Builds form parameter maps for each server endpoint, signs them through RequestSigner and posts
 * them with HttpRequest. Each public method fills its own fields. signParams adds the shared
 * device, app and time fields plus the sign. post then checks the network, optionally shows a
 * loading dialog and wraps the caller's callback in a ProxyCallback that dismisses the dialog.
 * Username and password travel as a JSON object passed through crypto.encrypt into the uinfo
 * field.
 */
package app.net;

import sdk.core.manager.AppConfig;
import app.sdk.core.remote.net.http.HttpRequest;
import sdk.prefs.game.GamePrefs;
import sdk.prefs.user.UserPrefs;
import app.sdk.core.common.util.CipherUtils;
import app.sdk.core.common.util.LoadingDialog;
import app.sdk.core.common.util.ToastUtils;

import android.content.Context;

import app.device.info.DeviceUtils;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.model.order.OrderInfo;

/** 接口调用 */
public class ApiClient {

  private Context context;
  private CipherUtils crypto;
  private LoadingDialog loadingDialog;

  public ApiClient(Context context) {
    this.context = context;
    crypto = new CipherUtils(context);
  }

  /**
   * Mutates and returns the given map; when addCommonParams throws IOException the result is null,
   * and post then receives null params.
   */
  private HashMap<String, String> signParams(Context context, HashMap<String, String> params) {
    try {
      RequestSigner.addCommonParams(context, params);
    } catch (IOException e) {
      e.printStackTrace();
      params = null;
    }
    return params;
  }

  /**
   * Returns without calling the callback when there is no network, so in that case the caller gets
   * no answer at all.
   */
  private void post(String path, HashMap<String, String> params, HttpRequest.ResponseCallback callback,
                          boolean showLoading) {
    // Created before the network check, so the dialog exists whenever a ProxyCallback is later
    // built and calls dismiss on it.
    if (loadingDialog == null) {
      loadingDialog = new LoadingDialog(context);
    }
    if (!DeviceUtils.isNetworkAvailable(context)) {
      ToastUtils.showToast(context, "请检查网络是否链接");
      return;
    }
    // With showLoading false nothing is shown, but ProxyCallback still dismisses the dialog on
    // every answer.
    if (showLoading && loadingDialog != null && context != null) {
      loadingDialog.show();
    }
    HttpRequest.getInstance(context).post(path, params, new ProxyCallback(this, callback));
  }

  /** ProxyCallback dismisses this dialog when an answer arrives. */
  LoadingDialog getLoadingDialog() {
    return loadingDialog;
  }

  /**
   * Sends only the common fields and the sign from addCommonParams.
   */
  public void fetchInitConfig(HttpRequest.ResponseCallback callback) {
    HashMap params = new HashMap();
    post(ApiUrls.INIT_CONFIG, signParams(this.context, params), callback, false);
  }

  public void submitPayOrder(OrderInfo orderInfo, String callbackExt, HttpRequest.ResponseCallback callback) {
    HashMap params = new HashMap();
    // Numeric getters become strings through + ""; string getters go in unchanged, and a null
    // value among them makes md5Sign throw NullPointerException during signing.
    params.put("order_amt", orderInfo.getDMoney() + "");
    params.put("cp_order_no", orderInfo.getDoId());
    params.put("role_id", orderInfo.getDrId());
    params.put("role_name", orderInfo.getDrName());
    params.put("role_level", orderInfo.getDrLevel() + "");
    params.put("server_id", orderInfo.getDsId() + "");
    params.put("server_name", orderInfo.getDsName());
    params.put("product_name", orderInfo.getProductName());
    params.put("cp_ext", orderInfo.getDExt());
    // callbackExt is sent as ext, separate from the order's own cp_ext.
    params.put("ext", callbackExt);
    params.put("role_type", orderInfo.getRoleType());
    params.put("role_gender", orderInfo.getRoleGender());
    params.put("sociaty_id", orderInfo.getSociatyId() + "");
    params.put("sociaty_name", orderInfo.getSociatyName());
    params.put("sociaty_rank", orderInfo.getSociatyRank());
    params.put("product_id", orderInfo.getProductId() + "");
    params.put("product_amount", orderInfo.getProductAmount() + "");
    params.put("product_desc", orderInfo.getProductDesc());
    params.put("access_token", orderInfo.getAccessToken());
    post(ApiUrls.PAY_ORDER, signParams(this.context, params), callback, false);
  }

  /**
   * The EventCallback only logs the outcome, so the caller learns nothing of success or failure.
   */
  public void reportEvent(String eventId) {
    EventCallback callback = new EventCallback(eventId);
    reportEventWithInitTime(eventId, callback);
  }

  /**
   * Pairs the request with a RoleActionCallback holding this action and role info.
   */
  public void sendRoleAction(String action, HashMap<String, String> roleInfo) {
    RoleActionCallback callback = new RoleActionCallback(this, action, roleInfo);
    sendAction(action, roleInfo, callback);
  }

  public void sendAction(String action, HashMap<String, String> roleInfo, HttpRequest.ResponseCallback callback) {
    HashMap params = new HashMap();
    params.put("action", action);
    // uinfo is read from UserPrefs.getLoginUinfo rather than built from credentials as in the
    // login methods.
    params.put("uinfo", UserPrefs.getLoginUinfo(this.context));
    // roleInfo is flattened by CipherUtils.encodeMap into the single role_info field.
    params.put("role_info", CipherUtils.encodeMap(roleInfo));
    post(ApiUrls.SEND_ACTION, signParams(this.context, params), callback, false);
  }

  public void registerByPassword(String username, String password, HttpRequest.ResponseCallback callback) {
    HashMap params = new HashMap();
    JSONObject json = new JSONObject();
    // If building the JSON throws, uinfo is left out and the request is still signed and posted
    // without it.
    try {
      json.put("vname", username);
      json.put("pwd", password);
      params.put("uinfo", crypto.encrypt(json.toString()));
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // Registration always shows the loading dialog.
    post(ApiUrls.REGISTER, signParams(this.context, params), callback, true);
  }

  /**
   * Same payload as registerByPassword, to a different endpoint, with the loading dialog left to
   * the caller.
   */
  public void loginByPassword(String username, String password, HttpRequest.ResponseCallback callback,
                                         boolean showLoading) {
    HashMap params = new HashMap();
    JSONObject json = new JSONObject();
    try {
      json.put("vname", username);
      json.put("pwd", password);
      params.put("uinfo", crypto.encrypt(json.toString()));
    } catch (JSONException e) {
      e.printStackTrace();
    }
    post(ApiUrls.LOGIN, signParams(this.context, params), callback, showLoading);
  }

  /**
   * vcode_type 1 and vcode_id 100 are fixed here; both vcode fields sit inside the try, so a
   * JSONException drops them along with uinfo.
   */
  public void loginByVerifyCode(String username, String verifyCode, String password,
                                HttpRequest.ResponseCallback callback) {
    HashMap params = new HashMap();
    JSONObject json = new JSONObject();
    try {
      json.put("vname", username);
      json.put("pwd", password);
      params.put("uinfo", crypto.encrypt(json.toString()));
      params.put("vcode", verifyCode);
      params.put("vcode_id", "100");
      params.put("vcode_type", "1");
    } catch (JSONException e) {
      e.printStackTrace();
    }
    post(ApiUrls.LOGIN_VERIFY_CODE, signParams(this.context, params), callback, true);
  }

  /**
   * Passes cchLoginData through as it is, with no encryption and no loading dialog.
   */
  public void loginByCchData(String cchLoginData, HttpRequest.ResponseCallback callback) {
    HashMap params = new HashMap();
    params.put("cch_login_data", cchLoginData);
    post(ApiUrls.CCH_LOGIN, signParams(this.context, params), callback, false);
  }

  /**
   * init_time is read from the static AppConfig.initTime at call time.
   */
  public void reportEventWithInitTime(String eventId, HttpRequest.ResponseCallback callback) {
    HashMap params = new HashMap();
    params.put("event_id", eventId);
    params.put("init_time", AppConfig.initTime);
    post(ApiUrls.REPORT_EVENT, signParams(this.context, params), callback, false);
  }

  /**
   * Unlike the other verify-code calls, vcode_type comes from the caller while vcode_id stays 100.
   */
  public void requestVerifyCode(String mobile, String vcodeType, HttpRequest.ResponseCallback callback) {
    HashMap params = new HashMap();
    params.put("mobile", mobile);
    params.put("vcode_type", vcodeType);
    params.put("vcode_id", "100");
    post(ApiUrls.REQUEST_VERIFY_CODE, signParams(this.context, params), callback, false);
  }

  /**
   * vcode_type 2 is fixed for binding, and the account is named by the stored login token rather
   * than by uinfo.
   */
  public void bindMobile(String mobile, String vcode, HttpRequest.ResponseCallback callback,
                         boolean showLoading) {
    HashMap params = new HashMap();
    params.put("mobile", mobile);
    params.put("vcode", vcode);
    params.put("vcode_id", "100");
    params.put("vcode_type", "2");
    params.put("access_token", UserPrefs.getLoginToken(this.context));
    post(ApiUrls.BIND_MOBILE, signParams(this.context, params), callback, showLoading);
  }

  /**
   * Same shape as loginByVerifyCode, but with vcode_type 3 and the loading dialog always shown.
   */
  public void registerByVerifyCode(String username, String vcode, String pwd,
                                   HttpRequest.ResponseCallback callback) {
    HashMap params = new HashMap();
    JSONObject json = new JSONObject();
    try {
      json.put("vname", username);
      json.put("pwd", pwd);
      params.put("uinfo", crypto.encrypt(json.toString()));
      params.put("vcode", vcode);
      params.put("vcode_id", "100");
      params.put("vcode_type", "3");
    } catch (JSONException e) {
      e.printStackTrace();
    }
    post(ApiUrls.REGISTER_VERIFY_CODE, signParams(this.context, params), callback, true);
  }

  /**
   * 找回密码: same payload as registerByVerifyCode; vcode_type "3" matches the code that
   * FindPasswordPresenter requests.
   */
  public void setPasswordByVerifyCode(String phone, String code, String pwd,
                                      HttpRequest.ResponseCallback callback) {
    HashMap params = new HashMap();
    JSONObject json = new JSONObject();
    try {
      json.put("vname", phone);
      json.put("pwd", pwd);
      params.put("uinfo", crypto.encrypt(json.toString()));
      params.put("vcode", code);
      params.put("vcode_id", "100");
      params.put("vcode_type", "3");
    } catch (JSONException e) {
      e.printStackTrace();
    }
    post(ApiUrls.SET_PASSWORD_VERIFY_CODE, signParams(this.context, params), callback, true);
  }

  /**
   * Every key set here is also written by addCommonParams, which runs later inside signParams, so
   * the values sent are the ones it puts; os_ver, for example, ends up as Build.VERSION.SDK_INT.
   */
  public void reportDeviceInfo(HttpRequest.ResponseCallback callback) {
    HashMap params = new HashMap();
    params.put("pkg_name", this.context.getPackageName());
    params.put("sdk_ver", "2.0.0");
    params.put("mac", GamePrefs.getDeviceMac(this.context));
    params.put("wpi", DeviceUtils.getScreenWidth(this.context) + "");
    params.put("hpi", DeviceUtils.getScreenHeight(this.context) + "");
    params.put("os", "android");
    params.put("net", DeviceUtils.getNetworkType(this.context));
    params.put("dev_brand", DeviceUtils.getBrand());
    params.put("dev_model", DeviceUtils.getModel());
    params.put("os_ver", DeviceUtils.getOsVersion());
    params.put("app_dev", DeviceUtils.getAppDigest(this.context));
    post(ApiUrls.REPORT_DEVICE_INFO, signParams(this.context, params), callback, false);
  }

  /**
   * Sends the ID number and real name with the stored login token; the caller decides whether the
   * loading dialog appears.
   */
  public void verifyIdentity(String idNum, String realName, HttpRequest.ResponseCallback callback,
                             boolean showLoading) {
    HashMap params = new HashMap();
    params.put("id_num", idNum);
    params.put("rname", realName);
    params.put("access_token", UserPrefs.getLoginToken(this.context));
    post(ApiUrls.VERIFY_IDENTITY, signParams(this.context, params), callback, showLoading);
  }

  /**
   * No fields beyond the common ones, with the loading dialog shown.
   */
  public void fetchQuickAccount(HttpRequest.ResponseCallback callback) {
    HashMap params = new HashMap();
    post(ApiUrls.QUICK_ACCOUNT, signParams(this.context, params), callback, true);
  }
}
