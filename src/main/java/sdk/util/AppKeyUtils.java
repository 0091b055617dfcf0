/*
 * Single static helper; a null key throws NullPointerException from trim.
 */
package sdk.util;

/** 应用密钥 */
public class AppKeyUtils {

	/**
	 * The form in which the app key is stored (GamePrefs.setAppKey) and used as the app secret:
	 * the key the game passes in with surrounding whitespace removed, e.g. " abc\n" becomes "abc".
	 * Nothing else changes.
	 */
	public static String convert(String appKey) {
		return appKey.trim();
	}
}
