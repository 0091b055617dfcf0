/*
 * Static holder shared by the SDK utilities: ResourceUtils, ToastUtils and RetrofitUtils all read
 * gameActivity, so it must be set before they run. The callbacks are plain fields, and only
 * initCallback has helper methods here.
 */
package com.belvenor.jqgamesdk.common;

import android.app.Activity;

import com.belvenor.jqgamesdk.bean.cp.LoginInfo;

/**
 * 保存游戏的 Activity 和游戏设置的回调
 */
public class SdkHolder {
  public static Activity gameActivity;
  public static InitCallback initCallback;
  public static LoginCallback loginCallback;
  public static PayCallback payCallback;

  /**
   * With no initCallback set, the message is dropped silently; notifyInitFail behaves the same
   * way.
   */
  public static void notifyInit(String message) {
    if (initCallback != null) {
      initCallback.onSuccess(message);
    }
  }

  public static void notifyInitFail(String message) {
    if (initCallback != null) {
      initCallback.onFail(message);
    }
  }

  public interface InitCallback {
    void onSuccess(String message);

    void onFail(String message);
  }

  public interface LoginCallback {
    void onSuccess(LoginInfo loginInfo);

    void onFail(String message);
  }

  public interface PayCallback {
    void onSuccess(String message);

    void onFail(String message);
  }
}
