/*
 * Thin wrappers over SharedPreferences opened by file name in private mode, one call per read or
 * write.
 */
package sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/** SharedPreferences helpers; the subclasses name the file and key. */
public class BasePrefs {

	private static SharedPreferences getPrefs(String prefsName, Context context) {
		// The platform returns the same SharedPreferences object for a given name within a
		// process, so repeated calls are cheap and share state.
		return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
	}

	public static String getString(String prefsName, Context context, String key, String defValue) {
		return getPrefs(prefsName, context).getString(key, defValue);
	}

	public static void putString(String prefsName, Context context, String key, String value) {
		// apply updates memory at once and writes to disk in the background, so a following
		// getString already sees the value.
		getPrefs(prefsName, context).edit().putString(key, value).apply();
	}

	public static boolean getBoolean(String prefsName, Context context, String key, boolean defValue) {
		return getPrefs(prefsName, context).getBoolean(key, defValue);
	}

	public static void putBoolean(String prefsName, Context context, String key, boolean value) {
		getPrefs(prefsName, context).edit().putBoolean(key, value).apply();
	}
}
