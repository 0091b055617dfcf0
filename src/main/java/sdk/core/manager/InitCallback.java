package sdk.core.manager;

import android.content.Context;

import app.sdk.core.remote.net.http.HttpRequest;

import com.aldavio.sdk.msdk.api.callback.SdkCallback;

class InitCallback implements HttpRequest.ResponseCallback {

  InitCallback(SdkManager sdkManager, final Context context, final SdkCallback callback) {
  }

}
