package app.net;

import app.sdk.core.remote.net.http.HttpRequest;

class EventCallback implements HttpRequest.ResponseCallback {
  /**
   * Created per reportEvent call, given the client and event id.
   */
  EventCallback(ApiClient apiClient, String event) {}
}
