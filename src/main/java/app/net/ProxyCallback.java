/*
 * Sits between HttpRequest and the caller's callback, dismissing ApiClient's loading dialog before
 * forwarding either outcome unchanged.
 */
package app.net;

import app.sdk.core.remote.net.http.HttpRequest;

import org.json.JSONObject;

/** 包装原始回调 */
class ProxyCallback implements HttpRequest.ResponseCallback {
  private final ApiClient apiClient;
  private final HttpRequest.ResponseCallback callback;

  ProxyCallback(ApiClient apiClient, HttpRequest.ResponseCallback callback) {
    this.apiClient = apiClient;
    this.callback = callback;
  }

  @Override
  public void onSuccess(JSONObject data) {
    // Dismiss runs first, so the dialog is gone before the caller's code runs, even if that code
    // throws.
    apiClient.getLoadingDialog().dismiss();
    callback.onSuccess(data);
  }

  @Override
  public void onFailure(int code, String message) {
    apiClient.getLoadingDialog().dismiss();
    callback.onFailure(code, message);
  }
}
