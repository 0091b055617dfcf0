/*
 * Lazy singleton that sets up an analytics library from AppInfo and the channel, then relays
 * resume and pause to it only after that setup has succeeded.
 */
package app.init;

import app.sdk.core.common.config.AppInfo;
import app.sdk.core.common.util.ChannelUtils;
import app.sdk.core.common.util.CipherUtils;

import android.content.Context;
import android.util.Log;

import com.ss.android.common.applog.b_2;
import com.ss.android.common.applog.e;

/** 头条事件上报 */
public class ToutiaoAppLog {

  public static ToutiaoAppLog instance;
  public static byte[] LOCK = new byte[0];
  private boolean initialized = false;

  public static ToutiaoAppLog getInstance() {
    if (instance == null) {
      synchronized (LOCK) {
        if (instance == null) {
          instance = new ToutiaoAppLog();
        }
      }
    }
    return instance;
  }

  public void init(Context context) {
    int appId = AppInfo.appId;
    String channel = ChannelUtils.getChannel(context);
    String appName = AppInfo.appName;
    Log.w("toutiao", "flag = " + CipherUtils.readMetaData(context, "META-INF/9IENP2B76U-", "JRTT"));
    // Setup is skipped when AppInfo.appId is 0 or the packaged metadata read does not equal JRTT;
    // initialized then stays false and onResume and onPause do nothing.
    if (appId == 0 || !"JRTT".equals(CipherUtils.readMetaData(context, "META-INF/9IENP2B76U-", "JRTT"))) {
      return;
    }
    initialized = true;
    e config = e.a(context);
    config.a(appName);
    config.b(channel);
    config.a(appId);
    b_2.a(config.a());
    Log.w("toutiao", "头条初始化：appid == " + appId + "，appname == " + appName + "，channel == " + channel);
    // Same call and log as onResume, made once as the last step of a successful init.
    b_2.b(context);
    Log.w("toutiao", "头条onResume");
  }

  public void onResume(Context context) {
    if (!initialized) return;
    b_2.b(context);
    Log.w("toutiao", "头条onResume");
  }

  public void onPause(Context context) {
    if (!initialized) return;
    b_2.a(context);
    Log.w("toutiao", "头条onPause");
  }
}
