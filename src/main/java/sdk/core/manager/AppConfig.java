/*
 * Session object plus a static settings store; the static fields are shared by every instance and
 * last for the life of the process.
 */
package sdk.core.manager;

import sdk.prefs.game.GamePrefs;

import com.aldavio.sdk.msdk.api.callback.SdkCallback;

import android.content.Context;

/**
 * 会话与配置: 实例由 SdkManager.createSession 创建, appid/cchid 从 GamePrefs 读取;
 * 静态字段是初始化应答下发的设置 (InitCallback 按同名键填写) 和运行时状态.
 */
public class AppConfig {

  /** 运行时状态 */
  public static boolean autoLogin = true;
  public static boolean loggedIn = false;
  /** 初始化完成的时间(秒), 由 msdk InitCallback 写入, 事件上报时带上 */
  public static String initTime = "";

  /** 初始化应答下发的设置 */
  public static String cdataFlag = "0";
  /**
   * Like cdataFlag, these settings hold text such as "0" or "1", not booleans.
   */
  public static String styleFlag = "0";
  public static String floatBallSwitch = "1";
  public static String floatIconType = "0";
  /** 退出弹窗的图片地址 (应答键 password) */
  public static String exitImageUrl = "";
  /** 退出弹窗图片的链接地址 (应答键 username) */
  public static String exitLinkUrl = "";
  public static String hideBrand = "0";
  public static String autoLoginEnabled = "0";
  public static String qqService = "";
  public static String loginMode = "0";
  public static String agreementFlag = "0";

  /** 最近一次会话的应用上下文, SessionManager 清除会话时使用 */
  private static Context sessionContext;

  private Context context;
  private SdkCallback callback;

  /**
   * Every construction overwrites sessionContext, so it holds the newest session's context; the
   * application context is preferred so that a passed-in Activity is not kept alive by the static
   * field.
   */
  public AppConfig(Context context, SdkCallback callback) {
    this.context = context;
    this.callback = callback;
    sessionContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
  }

  public static Context getSessionContext() {
    return sessionContext;
  }

  /**
   * Reads GamePrefs on every call instead of caching, so a changed value shows at once.
   */
  public String getAppId() {
    return GamePrefs.getAppId(context);
  }

  public String getCchId() {
    return GamePrefs.getCchid(context);
  }
}
