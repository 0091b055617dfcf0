/*
 * Reads one manifest meta-data value used as the channel id, falling back to an empty string.
 */
package app.sdk.core.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** 渠道 */
public class ChannelUtils {

    /** Name of the manifest meta-data that holds the channel id (sent as "mdid"). */
    public static final String META_CHANNEL = "mdid";

    /**
     * The channel id from the app's manifest meta-data, or "" when the app declares none. A
     * numeric value is returned as its text.
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Example: android:value="1001" is stored as an Integer, so get returns 1001 and
            // String.valueOf gives "1001". A missing key, or an app with no meta-data at all,
            // falls through to "".
            if (appInfo.metaData != null && appInfo.metaData.get(META_CHANNEL) != null) {
                return String.valueOf(appInfo.metaData.get(META_CHANNEL));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
