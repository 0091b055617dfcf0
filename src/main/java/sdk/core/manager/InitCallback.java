package sdk.core.manager;

import android.content.Context;

import app.net.callback.NetCallbacks;

import com.aldavio.sdk.msdk.api.callback.SdkCallback;

class InitCallback implements NetCallbacks.ResultListener {

  InitCallback(SdkManager sdkManager, final Context context, final SdkCallback callback) {
  }

}
