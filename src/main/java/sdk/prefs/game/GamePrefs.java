/*
 * Typed get/set pairs over one preference store named "simgame_prefs", which UserPrefs shares.
 * Each pair maps exactly one key and returns a fixed default when that key was never written.
 * Callers only ever pass a Context and a value, so every key name and default lives here.
 */
package sdk.prefs.game;

import sdk.util.BasePrefs;

import android.content.Context;

public class GamePrefs extends BasePrefs {
	// app id
	public static String getAppId(Context context) {
		// Defaults to empty; InitCallback writes the "appid" value from the init reply, or writes
		// back the current value when the reply lacks that key.
		return BasePrefs.getString("simgame_prefs", context, "appid", "");
	}

	public static void setAppId(Context context, String appId) {
		BasePrefs.putString("simgame_prefs", context, "appid", appId);
	}
	
	// app key
	public static String getAppKey(Context context) {
		return BasePrefs.getString("simgame_prefs", context, "appkey", "");
	}

	public static void setAppKey(Context context, String appKey) {
		BasePrefs.putString("simgame_prefs", context, "appkey", appKey);
	}
	
	// cchid
	public static String getCchid(Context context) {
		return BasePrefs.getString("simgame_prefs", context, "cchid", "");
	}

	public static void setCchid(Context context, String cchid) {
		BasePrefs.putString("simgame_prefs", context, "cchid", cchid);
	}
	
	// login_cdata
	public static String getLoginCdata(Context context) {
		// Unlike the other getters this defaults to "0", so a fresh install reads "0" until
		// InitCallback stores AppConfig.cdataFlag here.
		return BasePrefs.getString("simgame_prefs", context, "login_cdata", "0");
	}

	public static void setLoginCdata(Context context, String loginCdata) {
		BasePrefs.putString("simgame_prefs", context, "login_cdata", loginCdata);
	}
	
	// dev
	public static void setDev(Context context, String dev) {
		BasePrefs.putString("simgame_prefs", context, "dev", dev);
	}
	
	public static String getDev(Context context) {
		return BasePrefs.getString("simgame_prefs", context, "dev", "");
	}
	
	// device imei
	public static void setDeviceImei(Context context, String imei) {
		// SdkManager.createSession writes the IMEI and MAC only when the stored value is empty, so
		// a value already here is not overwritten there.
		BasePrefs.putString("simgame_prefs", context, "device_imei", imei);
	}
	
	public static String getDeviceImei(Context context) {
		return BasePrefs.getString("simgame_prefs", context, "device_imei", "");
	}
	
	// device mac
	public static void setDeviceMac(Context context, String mac) {
		BasePrefs.putString("simgame_prefs", context, "device_mac", mac);
	}
	
	public static String getDeviceMac(Context context) {
		return BasePrefs.getString("simgame_prefs", context, "device_mac", "");
	}
	
	// mdid
	public static void setMdid(Context context, String mdid) {
		BasePrefs.putString("simgame_prefs", context, "mdid", mdid);
	}
	
	public static String getMdid(Context context) {
		return BasePrefs.getString("simgame_prefs", context, "mdid", "");
	}

}
