/*
 * Sets the SDK up through a lazily created singleton guarded by the static lock. prepareMultiInfo
 * builds the multi settings from a bundled properties file and switches logging on or off.
 * createSession makes sure a device MAC and IMEI are stored, builds the AppConfig session and
 * checks the SDK version. init clears the login token, stores the converted app key and asks the
 * server for init config; InitCallback applies the reply.
 */
package sdk.core.manager;

import app.net.ApiClient;
import sdk.prefs.game.GamePrefs;
import sdk.prefs.game.MultiInfo;
import sdk.prefs.user.UserPrefs;
import sdk.util.AppKeyUtils;
import app.sdk.core.common.util.CipherUtils;
import app.sdk.core.common.util.Logger;
import app.device.info.DeviceIdStore;

import com.aldavio.sdk.msdk.api.callback.SdkCallback;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.Properties;

/**
 * 管理器
 */
public class SdkManager {

  private ApiClient platformClient;

  public static byte[] lock = new byte[0];
  private static SdkManager instance;

  private AppConfig session = null;

  /**
   * 获取管理器实例
   */
  public static SdkManager getInstance() {
    // The outer test skips locking once the instance exists; the inner test stops two threads that
    // both saw null from each creating one.
    if (instance == null) {
      synchronized (lock) {
        if (instance == null) {
          instance = new SdkManager();
        }
      }
    }
    return instance;
  }

  /**
   * 初始化 multi 配置信息
   */
  public MultiInfo prepareMultiInfo(Context context, MultiInfo multiInfo, String gameId) {
    MultiInfo multiBean;
    // 加载 SIMmulti_info 配置信息
    Properties prop = CipherUtils.loadProperties(context, "SIMmulti_info");
    multiBean = MultiInfo.fromProperties(context, prop);
    // A null result is replaced by defaults: type 100, status 0 and log switch 1, so logging is
    // on.
    if (multiBean == null) {
      // 默认配置
      multiBean = new MultiInfo();
      multiBean.setType(100);
      multiBean.setStatus(0);
      multiBean.setLogSwitch(1);
    }

    // Type 100 takes the game id from the argument and the app id from GamePrefs, which is empty
    // until an init reply has stored one.
    if (multiBean.getType() == 100) {
      multiBean.setGameId(gameId);
      multiBean.setAppId(GamePrefs.getAppId(context));
    }

    // Any log switch other than 1, for example 0 or 2, sets the static Logger.enabled to false.
    if (multiBean.getLogSwitch() == 1) {
      Logger.enabled = true;
    } else {
      Logger.enabled = false;
    }

    return multiBean;
  }

  public SdkManager() {
  }

  public AppConfig createSession(Context context, SdkCallback callback) {
    String deviceMac = GamePrefs.getDeviceMac(context);
    String deviceImei = GamePrefs.getDeviceImei(context);
    // MAC and IMEI are read from the device only while the stored value is empty; once a non-empty
    // value is stored it is reused.
    if (TextUtils.isEmpty(deviceMac)) {
      GamePrefs.setDeviceMac(context, new DeviceIdStore(context).getMac());
    }
    if (TextUtils.isEmpty(deviceImei)) {
      GamePrefs.setDeviceImei(context, new DeviceIdStore(context).getImei());
    }
    Logger.debug("mac=" + GamePrefs.getDeviceMac(context)
      + ", imei=" + GamePrefs.getDeviceImei(context));

    // Each call replaces the held session; the version check after it only shows a toast and never
    // stops the session from being returned.
    session = new AppConfig(context, callback);
    checkSdkVersion(context);

    return session;
  }

  /**
   * SDK版本号
   */
  private String sdkVersion;

  public void checkSdkVersion(Context context) {
    Properties prop = CipherUtils.loadProperties(context, "SIMgame_info");
    String info = "";
    if (prop != null) {
      // A missing "sdkverion" key counts as "1"; "1" does not equal "2.0.0", so info is set and
      // the toast appears.
      sdkVersion = prop.getProperty("sdkverion") == null ? "1" : prop.getProperty("sdkverion");
      if (!TextUtils.isEmpty("2.0.0")) {
        if (sdkVersion != null
          && !"2.0.0".equals(sdkVersion)) {
          info = "sdkverion不正确，请检查FTmulti_info文件";
        }
      }
    } else {
      info = "assets缺少FTmulti_info文件";
    }
    if (!TextUtils.isEmpty(info)) {
      Toast.makeText(context, info, Toast.LENGTH_LONG).show();
    }
  }

  public void init(final Context context, String appKey, final SdkCallback callback) {
    // The token is cleared first, even when the app key is then rejected.
    UserPrefs.setLoginToken(context, "");
    platformClient = new ApiClient(context);
    // A null or empty app key shows a toast and returns without calling the callback, so the
    // caller gets neither success nor failure.
    if (appKey != null && !"".equals(appKey)) {
      GamePrefs.setAppKey(context, AppKeyUtils.convert(appKey));
      platformClient.fetchInitConfig(new InitCallback(context, callback));
      return;
    }
    Toast.makeText(context, "appkey为空", Toast.LENGTH_LONG).show();
  }


}
