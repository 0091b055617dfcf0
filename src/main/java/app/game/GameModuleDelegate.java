package app.game;

import android.content.Context;

import com.aldavio.sdk.gamesdk.module.exit.ExitManager;
import com.aldavio.sdk.gamesdk.module.login.LoginManager;
import com.aldavio.sdk.msdk.api.callback.SdkCallback;

public class GameModuleDelegate {
  /**
   * Static, so the last callback set through any instance wins and outlives that instance.
   */
  public static SdkCallback pendingCallback;

  public void loginGame(Context context, SdkCallback callback) {
    LoginManager.getInstance().showLogin(context, callback);
  }

  /**
   * Empty body: callbacks passed here are not invoked.
   */
  public void onLoginFinish(SdkCallback callback) {}

  public void exitGame(Context context, SdkCallback callback) {
    LoginManager.getInstance().showLoginDialog(context, callback);
  }

  public void setPendingCallback(SdkCallback callback) {
    GameModuleDelegate.pendingCallback = callback;
  }

  public void payGame(Context context, SdkCallback callback) {
    ExitManager.getInstance().exitGame(context, callback);
  }
}
