package app.net;

import app.sdk.core.remote.net.http.HttpRequest;

/** 包装原始回调 */
class ProxyCallback implements HttpRequest.ResponseCallback {
  /**
   * Wraps the caller's callback for every request sent by post.
   */
  ProxyCallback(ApiClient apiClient, HttpRequest.ResponseCallback callback) {}
}
