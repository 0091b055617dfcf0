package app.net;

import app.sdk.core.remote.net.http.HttpRequest;

import java.util.HashMap;

class LoginRetryCallback implements HttpRequest.ResponseCallback {
  /**
   * Created per sendRoleAction call with that call's client, action and role info.
   */
  LoginRetryCallback(ApiClient apiClient, String action, HashMap roleInfo) {}
}
