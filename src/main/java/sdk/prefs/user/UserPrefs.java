/*
 * Same get/set pattern as GamePrefs, for user account data. It covers account name and password,
 * login token, login user info and login username. All are kept in the shared "simgame_prefs"
 * store with empty-string defaults.
 */
package sdk.prefs.user;

import sdk.util.BasePrefs;

import android.content.Context;

public class UserPrefs extends BasePrefs {
	// user account pwd
	public static String getAccountPwd(Context context) {
		// Returns exactly the string that was stored; any encoding of the password is up to the
		// caller.
		return BasePrefs.getString("simgame_prefs", context, "user_accountpwd", "");
	}

	public static void setAccountPwd(Context context, String accountPwd) {
		BasePrefs.putString("simgame_prefs", context, "user_accountpwd", accountPwd);
	}
	
	// user account name
	public static String getAccountName(Context context) {
		return BasePrefs.getString("simgame_prefs", context, "user_accountname", "");
	}

	public static void setAccountName(Context context, String accountName) {
		BasePrefs.putString("simgame_prefs", context, "user_accountname", accountName);
	}
	
	// user login token
	public static void setLoginToken(Context context, String loginToken) {
		// SdkManager.init writes an empty token here on every init, so getLoginToken returns empty
		// until a new token is set.
		BasePrefs.putString("simgame_prefs", context, "login_token", loginToken);
	}
	
	public static String getLoginToken(Context context) {
		return BasePrefs.getString("simgame_prefs", context, "login_token", "");
	}
	
	// login user info
	public static String getLoginUinfo(Context context) {
		// The uinfo value is an opaque string here and is neither parsed nor checked.
		return BasePrefs.getString("simgame_prefs", context, "login_uinfo", "");
	}

	public static void setLoginUinfo(Context context, String uinfo) {
		BasePrefs.putString("simgame_prefs", context, "login_uinfo", uinfo);
	}
	
	// login user name
	public static String getLoginUsername(Context context) {
		// The login username uses its own key, separate from "user_accountname", so setting one
		// never changes the other.
		return BasePrefs.getString("simgame_prefs", context, "login_username", "");
	}

	public static void setLoginUsername(Context context, String username) {
		BasePrefs.putString("simgame_prefs", context, "login_username", username);
	}

}
