/*
 * Process-wide mutable analytics settings, defaulting to id 0 and an empty name.
 */
package app.sdk.core.common.config;

/** Toutiao analytics app id and name (ToutiaoAppLog stays off while appId is 0). */
public class AppInfo {
    public static int appId = 0;
    public static String appName = "";
}
