/*
 * Adapts an SdkCallback so a success reaches the wrapped callback as a new empty Bundle, while
 * onFail forwards nothing.
 */
package app.game;

import android.os.Bundle;

import com.aldavio.sdk.msdk.api.callback.SdkCallback;

/** 包装回调 */
class CallbackBundleWrapper implements SdkCallback {
  final SdkCallback callback;

  CallbackBundleWrapper(SdkCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onSuccess(Bundle bundle) {
    callback.onSuccess(new Bundle());
  }

  @Override
  public void onFail(int code, String msg) {}
}
