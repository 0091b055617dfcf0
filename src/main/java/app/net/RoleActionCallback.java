/*
 * Logs the outcome of a role action report. On a failure it sends the same action and role info
 * again through ApiClient.sendAction, passing itself as the callback.
 */
package app.net;

import app.sdk.core.common.util.Logger;
import app.sdk.core.remote.net.http.HttpRequest;

import java.util.HashMap;

import org.json.JSONObject;

class RoleActionCallback implements HttpRequest.ResponseCallback {
  private final ApiClient apiClient;
  private final String action;
  private final HashMap roleInfo;
  /** 失败后只重发一次 */
  private boolean retried = false;

  /**
   * Created per sendRoleAction call with that call's client, action and role info.
   */
  RoleActionCallback(ApiClient apiClient, String action, HashMap roleInfo) {
    this.apiClient = apiClient;
    this.action = action;
    this.roleInfo = roleInfo;
  }

  @Override
  public void onSuccess(JSONObject data) {
    Logger.debug("角色信息上报成功: " + action);
  }

  @Override
  public void onFailure(int code, String message) {
    Logger.debug("角色信息上报失败: " + action + ", code=" + code + ", msg=" + message);
    // The flag belongs to this instance, and the same instance handles the retry, so a second
    // failure is only logged.
    if (!retried) {
      retried = true;
      apiClient.sendAction(action, roleInfo, this);
    }
  }
}
