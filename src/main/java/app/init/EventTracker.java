/*
 * Lazy singleton that forwards event ids to ApiClient.reportEvent once initialize has supplied a
 * context and a config.
 */
package app.init;

import app.net.ApiClient;

import android.content.Context;

import sdk.prefs.game.MultiInfo;

/** 事件上报 */
public class EventTracker {

  private ApiClient apiClient;
  private MultiInfo config;
  public static EventTracker instance;
  public static byte[] LOCK = new byte[0];

  public static EventTracker getInstance() {
    if (instance == null) {
      synchronized (LOCK) {
        if (instance == null) {
          instance = new EventTracker();
        }
      }
    }
    return instance;
  }

  public void initialize(Context context, MultiInfo config) {
    this.config = config;
    // Later calls replace the config but keep the first ApiClient and its context.
    if (apiClient == null) {
      apiClient = new ApiClient(context);
    }
  }

  public void reportEvent(String event) {
    if (apiClient == null || config == null) return;
    // Events are dropped silently before initialize and whenever the config status is anything
    // other than 100.
    if (config.getStatus() == 100) {
      apiClient.reportEvent(event);
    }
  }
}
