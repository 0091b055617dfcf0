/*
 * Process-wide mutable page addresses; all start as empty strings until something assigns them.
 */
package app.core.sdk.net.api;

/** 悬浮菜单各页面的地址, 由初始化应答下发 (空表示不显示该页) */
public class UrlConfig {
  public static String accountUrl = "";
  public static String giftUrl = "";
  public static String serviceUrl = "";
  public static String moreUrl = "";
}
