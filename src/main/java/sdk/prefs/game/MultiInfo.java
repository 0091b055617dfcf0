/*
 * Builds a MultiInfo from Properties that are already loaded; defaults apply to any key that is
 * missing or blank, and the getters expose the parsed values.
 */
package sdk.prefs.game;

import android.content.Context;

import java.util.Properties;

/**
 * multi 配置, 读自 assets 的 SIMmulti_info (属性: type, status, log_switch, permission_mode,
 * exit_mode, splash_mode, game_id, app_id). status 为 100 时上报事件.
 */
public class MultiInfo {

	private int type = 100;
	private int status = 0;
	private int logSwitch = 1;
	private int permissionMode = 0;
	private int exitMode = 0;
	private int splashMode = 0;
	private String gameId = "";
	private String appId = "";

	public MultiInfo() {
	}

	/**
	 * 由配置文件生成, 没有配置文件(null)时返回 null; 缺少的属性取默认值.
	 */
	public static MultiInfo fromProperties(Context context, Properties prop) {
		// A null Properties means there is no file, so the result is no MultiInfo at all rather
		// than one full of defaults.
		if (prop == null) {
			return null;
		}
		MultiInfo info = new MultiInfo();
		info.type = readInt(prop, "type", info.type);
		info.status = readInt(prop, "status", info.status);
		info.logSwitch = readInt(prop, "log_switch", info.logSwitch);
		info.permissionMode = readInt(prop, "permission_mode", info.permissionMode);
		info.exitMode = readInt(prop, "exit_mode", info.exitMode);
		info.splashMode = readInt(prop, "splash_mode", info.splashMode);
		// getProperty with a default never returns null, so trim always has a string to work on; "
		// 42 " becomes "42".
		info.gameId = prop.getProperty("game_id", info.gameId).trim();
		info.appId = prop.getProperty("app_id", info.appId).trim();
		return info;
	}

	/**
	 * Missing or blank values give defValue, and surrounding spaces are ignored, e.g. " 100 "
	 * reads as 100. Any other non-number, such as "abc", throws NumberFormatException out of
	 * fromProperties.
	 */
	private static int readInt(Properties prop, String key, int defValue) {
		String value = prop.getProperty(key);
		if (value == null || value.trim().length() == 0) {
			return defValue;
		}
		return Integer.parseInt(value.trim());
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getLogSwitch() {
		return logSwitch;
	}

	public void setLogSwitch(int logSwitch) {
		this.logSwitch = logSwitch;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public int getPermissionMode() {
		return permissionMode;
	}

	public int getExitMode() {
		return exitMode;
	}

	public int getSplashMode() {
		return splashMode;
	}
}
