package sdk.prefs.user;

import sdk.util.BasePrefs;

import android.content.Context;

public class UserPrefs extends BasePrefs {
	// user account pwd
	public static String getAccountPwd(Context context) {
		return BasePrefs.getString("simgame_prefs", context, "user_accountpwd", "");
	}

	public static void setAccountPwd(Context context, String accountPwd) {
		BasePrefs.putString("simgame_prefs", context, "user_accountpwd", accountPwd);
	}
	
	// user account name
	public static String getAccountName(Context context) {
		return BasePrefs.getString("simgame_prefs", context, "user_accountname", "");
	}
	
	// user login token
	public static void setLoginToken(Context context, String loginToken) {
		BasePrefs.putString("simgame_prefs", context, "login_token", loginToken);
	}
	
	public static String getLoginToken(Context context) {
		return BasePrefs.getString("simgame_prefs", context, "login_token", "");
	}
	
	// login user info
	public static String getLoginUinfo(Context context) {
		return BasePrefs.getString("simgame_prefs", context, "login_uinfo", "");
	}
	
	// login user name
	public static String getLoginUsername(Context context) {
		return BasePrefs.getString("simgame_prefs", context, "login_username", "");
	}

}
