/*
 * Small helpers for reading a manifest meta-data string and writing Android log lines, debug ones
 * only when asked.
 */
package com.dorrivan.sdk.domain;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

class LogUtil {

    static String getMetaData(Activity activity, String key) {
        try {
            ApplicationInfo appInfo = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            // Any failure, including an app without a meta-data bundle, returns an empty string
            // through the catch.
            return appInfo.metaData.getString(key, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    static void logError(String msg) {
        Log.e("", msg);
    }

    static void logDebug(String msg, boolean need) {
        if (need) {
            Log.d("", msg);
        }
    }
}
