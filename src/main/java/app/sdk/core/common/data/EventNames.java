/*
 * Fixed event id strings. The string values are what the server receives, so renaming a constant
 * changes nothing on the wire, but changing its text changes the reported event.
 */
package app.sdk.core.common.data;

/** 上报的事件 id (ApiClient.reportEvent 作为 event_id 发送) */
public class EventNames {
  public static final String EVENT_INIT_SUCCESS = "init_success";
  public static final String EVENT_INIT_FAIL = "init_fail";
  public static final String EVENT_LOGIN = "login";
  public static final String EVENT_PAY = "pay";
  public static final String EVENT_EXIT = "exit";
  public static final String EVENT_ENTER_GAME = "enter_game";
  public static final String FLOAT_BALL_CLICK = "float_ball_click";
  public static final String SHOW_LOGIN = "show_login";
  public static final String SHOW_REGISTER = "show_register";
  public static final String SHOW_PHONE_REGISTER = "show_phone_register";
}
