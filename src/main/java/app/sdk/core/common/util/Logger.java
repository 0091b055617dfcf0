/*
 * Writes debug and info lines under one tag only while the static switch is on; warnings always go
 * out.
 */
package app.sdk.core.common.util;

import android.util.Log;

/** 日志 */
public class Logger {
    private static final String TAG = "sim_sdk";

    /** Set from the log switch of SIMmulti_info (SdkManager.prepareMultiInfo). */
    public static boolean enabled = false;

    public static void debug(String msg) {
        // The flag is read on each call, so a change applies from the next message.
        if (enabled) {
            Log.d(TAG, msg);
        }
    }

    public static void info(String msg) {
        if (enabled) {
            Log.i(TAG, msg);
        }
    }

    /** Warnings are written whatever the switch says. */
    public static void warn(String msg) {
        Log.w(TAG, msg);
    }
}
