/*
 * Thin pass-through from game calls to the LoginManager and ExitManager singletons, each method
 * forwarding its context and callback unchanged.
 */
package app.game;

import android.content.Context;

import com.aldavio.sdk.gamesdk.module.exit.ExitManager;
import com.aldavio.sdk.gamesdk.module.login.LoginManager;
import com.aldavio.sdk.msdk.api.callback.SdkCallback;

public class GameModuleDelegate {
  /**
   * Static, so a listener set through one delegate stays visible after GameSdkFacade replaces its
   * delegate with a new instance.
   */
  public static SdkCallback backToLoginListener;

  public void loginGame(Context context, SdkCallback callback) {
    LoginManager.getInstance().showLogin(context, callback);
  }

  public void setSwitchAccountListener(SdkCallback callback) {}

  public void showLoginDialog(Context context, SdkCallback callback) {
    LoginManager.getInstance().showLoginDialog(context, callback);
  }

  public void setBackToLoginListener(SdkCallback callback) {
    GameModuleDelegate.backToLoginListener = callback;
  }

  public void exitGame(Context context, SdkCallback callback) {
    ExitManager.getInstance().exitGame(context, callback);
  }
}
