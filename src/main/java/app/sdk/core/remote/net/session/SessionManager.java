/*
 * Lazily created singleton that ends the login locally: it clears the logged-in flag and, when a
 * session Context is available, empties the stored login token.
 */
package app.sdk.core.remote.net.session;

import sdk.core.manager.AppConfig;
import sdk.prefs.user.UserPrefs;

import android.content.Context;

/** 登录会话 */
public class SessionManager {

  private static SessionManager instance;

  public static synchronized SessionManager getInstance() {
    if (instance == null) {
      instance = new SessionManager();
    }
    return instance;
  }

  /**
   * 清除登录会话: 保存的登录 token 和登录状态. 保存的账号密码保留, 供登录页填写.
   */
  public void clearSession() {
    AppConfig.loggedIn = false;
    Context context = AppConfig.getSessionContext();
    // Without a context only the flag is cleared, and the stored token stays.
    if (context != null) {
      UserPrefs.setLoginToken(context, "");
    }
  }
}
