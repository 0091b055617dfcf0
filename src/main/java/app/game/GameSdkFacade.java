/*
 * Process-wide entry point that routes lifecycle, permission, login, account-switch and exit calls
 * either to PermissionManager or to a lazily created GameModuleDelegate. Login and account switch
 * first turn off AppConfig.autoLogin and clear the stored session, so the screen that follows
 * starts with no session. Methods that reach PermissionManager cast their Context to Activity, so
 * callers must pass an Activity there.
 */
package app.game;

import android.app.Activity;
import android.content.Context;

import sdk.core.manager.AppConfig;
import app.sdk.core.remote.net.session.SessionManager;
import app.sdk.core.common.util.Logger;

import com.aldavio.sdk.gamesdk.module.PermissionManager;
import com.aldavio.sdk.msdk.api.callback.SdkCallback;

import java.util.ArrayList;
import java.util.List;

public class GameSdkFacade {
  private static GameSdkFacade instance;
  private GameModuleDelegate gameDelegate;

  public static GameSdkFacade getInstance() {
    if (instance == null) {
      instance = createInstance();
    }
    return instance;
  }

  /**
   * Second check under the class lock, so two threads that both saw null in getInstance still end
   * up sharing one instance.
   */
  private static GameSdkFacade createInstance() {
    synchronized (GameSdkFacade.class) {
      if (instance == null) {
        instance = new GameSdkFacade();
      }
      return instance;
    }
  }

  public void onResume(Context context) {
    Logger.debug("FTGame--> onResume");
    PermissionManager.getInstance().onResume((Activity) context);
  }

  public void onRequestPermissionsResult(Context context, int requestCode, String[] permissions,
                                         int[] grantResults) {
    Logger.debug("FTGame--> onRequestPermissionsResult");
    PermissionManager.getInstance().onRequestPermissionsResult((Activity) context, requestCode, permissions,
        grantResults);
  }

  public void requestStoragePermissionAndLogin(Context context, SdkCallback callback) {
    // Always replaces the delegate, unlike the other methods, which create one only when none
    // exists.
    gameDelegate = new GameModuleDelegate();
    List<String> permissions = new ArrayList<>();
    permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
    // The caller's callback is wrapped, so on success it receives a new empty Bundle and on
    // failure it receives nothing.
    PermissionManager.getInstance().delayRequestPermission((Activity) context, permissions, false,
        new CallbackBundleWrapper(callback));
  }

  public void setSwitchAccountListener(SdkCallback callback) {
    if (gameDelegate == null) {
      gameDelegate = new GameModuleDelegate();
    }
    gameDelegate.setSwitchAccountListener(callback);
  }

  public void setBackToLoginListener(SdkCallback callback) {
    if (gameDelegate == null) {
      gameDelegate = new GameModuleDelegate();
    }
    gameDelegate.setBackToLoginListener(callback);
  }

  public void login(Context context, SdkCallback callback) {
    if (gameDelegate == null) {
      gameDelegate = new GameModuleDelegate();
    }
    // Reset before the delegate call, so the login screen is shown with autoLogin off and the
    // session already cleared.
    AppConfig.autoLogin = false;
    SessionManager.getInstance().clearSession();
    gameDelegate.loginGame(context, callback);
  }

  public void switchAccount(Context context, SdkCallback callback) {
    if (gameDelegate == null) {
      gameDelegate = new GameModuleDelegate();
    }
    AppConfig.autoLogin = false;
    SessionManager.getInstance().clearSession();
    // Same reset as login, then shows the login dialog.
    gameDelegate.showLoginDialog(context, callback);
  }

  public void exit(Context context, SdkCallback callback) {
    if (gameDelegate == null) {
      gameDelegate = new GameModuleDelegate();
    }
    // Hands off to ExitManager.exitGame.
    gameDelegate.exitGame(context, callback);
  }
}
