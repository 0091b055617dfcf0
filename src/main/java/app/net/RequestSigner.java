/*
 * Builds the shared request fields and their MD5 sign, and turns parameter maps into query
 * strings. addCommonParams fills device, app and time fields, then stores md5Sign of everything so
 * far under sign. md5Sign sorts keys, skips empty values and appends the CipherUtils.getAppSecret
 * value before hashing. buildSignedUrl and joinParams serialise a signed map into a URL-encoded
 * query string.
 */
package app.net;

import app.device.info.DeviceIdStore;
import sdk.prefs.game.GamePrefs;
import sdk.prefs.user.UserPrefs;
import app.sdk.core.common.util.ChannelUtils;
import app.sdk.core.common.util.CipherUtils;
import app.sdk.core.common.util.Logger;

import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import app.device.info.DeviceUtils;
import app.device.info.HardwareInfo;

import java.io.IOException;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/** 请求签名 */
public class RequestSigner {

  /**
   * Appends token, device id and the signed common params to path, using "&" when path already has
   * a query, else "?". Values are URL-encoded.
   */
  public static String buildSignedUrl(Context context, String path) throws IOException {
    HashMap<String, String> params = new HashMap<>();
    params.put("access_token", UserPrefs.getLoginToken(context));
    params.put("device_id", new DeviceIdStore(context).getDeviceId());
    // access_token and device_id are put before addCommonParams, so the sign covers them too.
    addCommonParams(context, params);
    String paramsStr = joinParams(params);
    String result;
    if (path.contains("?")) {
      result = path + "&" + paramsStr;
    } else {
      result = path + "?" + paramsStr;
    }
    Logger.debug("用户信息页面请求参数----->" + path);
    return result;
  }

  /**
   * Null map gives null. An empty map throws, because lastIndexOf returns -1 and substring(0, -1)
   * fails. Order follows HashMap iteration, values are URL-encoded and null values print as "null".
   */
  public static String joinParams(HashMap<String, String> params) throws IOException {
    String str = null;
    if (params != null) {
      StringBuilder builder = new StringBuilder();
      for (Map.Entry<String, String> entry : params.entrySet()) {
        builder.append(entry.getKey() + "=" + URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8") + "&");
      }
      String paramsStr = builder.toString();
      // Drops the trailing &; for {a=1, b=x y} the builder holds a=1&b=x+y& and the result is
      // a=1&b=x+y, since URLEncoder turns a space into +.
      str = paramsStr.substring(0, paramsStr.lastIndexOf("&"));
    }
    return str;
  }

  public static String md5Sign(HashMap<String, String> params, Context context)
      throws IOException {
    // TreeMap orders entries by key, so the sign does not depend on HashMap order; a null value
    // throws NullPointerException at the equals check below.
    Set<Map.Entry<String, String>> entries = new TreeMap<>(params).entrySet();
    StringBuilder sb = new StringBuilder();
    Iterator<Map.Entry<String, String>> iter = entries.iterator();
    while (iter.hasNext()) {
      Map.Entry<String, String> entry = iter.next();
      // Empty values are left out of the signed string but still sent; with {b=2, a=1, c=""} the
      // hashed input is a=1&b=2& followed by the CipherUtils.getAppSecret value.
      if (!entry.getValue().equals("") && entry.getValue() != "") {
        sb.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
      }
    }
    sb.append(CipherUtils.getAppSecret(context));
    byte[] sign;
    try {
      sign = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"));
    } catch (GeneralSecurityException e) {
      throw new IOException(e);
    }
    StringBuilder builder = new StringBuilder();
    // Each byte becomes two lowercase hex digits, with a single digit padded by 0, so 0x0a gives
    // 0a and the result is always 32 characters.
    for (int i = 0; i < sign.length; i++) {
      String hex = Integer.toHexString(0xFF & sign[i]);
      if (hex.length() == 1) {
        builder.append("0");
      }
      builder.append(hex);
    }
    return builder.toString();
  }

  /**
   * Neither sorts nor URL-encodes, and keeps the trailing &, so {a=1} gives a=1&; a null map
   * throws NullPointerException.
   */
  public static String joinParamsMap(Map<String, String> params) {
    Set<Map.Entry<String, String>> paramsSet = params.entrySet();
    StringBuilder sb = new StringBuilder();
    Iterator<Map.Entry<String, String>> iter = paramsSet.iterator();
    while (iter.hasNext()) {
      Map.Entry<String, String> entry = iter.next();
      sb.append(entry.getKey()).append("=").append(entry.getValue()).append('&');
    }
    return sb.toString();
  }

  /**
   * Writes into and returns the caller's map; existing entries with the same keys are overwritten.
   */
  public static HashMap<String, String> addCommonParams(Context context, HashMap<String, String> params) throws IOException {
    // tm is Unix time in whole seconds, e.g. 1700000000123 ms becomes 1700000000.
    params.put("tm", System.currentTimeMillis() / 1000 + "");
    params.put("appid", GamePrefs.getAppId(context));
    params.put("cchid", GamePrefs.getCchid(context));
    params.put("mdid", ChannelUtils.getChannel(context));
    params.put("dev_id", new DeviceIdStore(context).getDeviceId());
    params.put("sdk_ver", "2.0.0");
    params.put("app_ver", DeviceUtils.getVersionName(context));
    params.put("app_verno", DeviceUtils.getVersionCode(context) + "");
    params.put("pkg_name", context.getPackageName());
    params.put("app_dev", DeviceUtils.getAppDigest(context));
    params.put("dev_brand", HardwareInfo.getManufacturerOrEmpty());
    params.put("dev_model", HardwareInfo.getModelOrEmpty());
    params.put("net", DeviceUtils.getNetworkType(context));
    params.put("os", "android");
    params.put("os_ver", Build.VERSION.SDK_INT + "");
    params.put("wpi", HardwareInfo.getScreenSize(context).x + "");
    params.put("hpi", HardwareInfo.getScreenSize(context).y + "");
    params.put("az_imei", GamePrefs.getDeviceImei(context));
    params.put("mac", GamePrefs.getDeviceMac(context));
    // These four are sent as empty strings and, being empty, are left out of the sign by md5Sign.
    params.put("az_advid", "");
    params.put("az_id", "");
    params.put("ios_idfa", "");
    params.put("ios_idfv", "");
    params.put("user_agent", new WebView(context).getSettings().getUserAgentString());
    // Put last so the sign covers every field above; a sign key already in the map would also be
    // hashed, since md5Sign reads the map before this put replaces it.
    params.put("sign", md5Sign(params, context));
    return params;
  }
}
