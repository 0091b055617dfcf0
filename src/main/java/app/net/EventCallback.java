/*
 * Response callback for event reports that only writes the outcome, with the event id, code and
 * message, to the debug log.
 */
package app.net;

import app.sdk.core.common.util.Logger;
import app.sdk.core.remote.net.http.HttpRequest;

import org.json.JSONObject;

class EventCallback implements HttpRequest.ResponseCallback {
  private final String event;

  /**
   * Created per reportEvent call, given the event id.
   */
  EventCallback(String event) {
    this.event = event;
  }

  @Override
  public void onSuccess(JSONObject data) {
    Logger.debug("事件上报成功: " + event);
  }

  @Override
  public void onFailure(int code, String message) {
    Logger.debug("事件上报失败: " + event + ", code=" + code + ", msg=" + message);
  }
}
