/*
 * Static readers of device identifiers and display details: manufacturer, model, screen size, IMEI
 * and MAC address. getImei needs READ_PHONE_STATE and stores its result in a static cache that is
 * shared by every caller. A call without the permission returns whatever an earlier permitted call
 * stored, or "" if none did. getMacAddress asks the WifiManager first and falls back to reading
 * the wlan0 network interface. When neither gives a real address it returns the fixed placeholder
 * address.
 */
package app.device.info;

import app.sdk.core.common.util.Logger;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.aldavio.sdk.msdk.module.easypermissions.EasyPermissions;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class HardwareInfo {
    /**
     * Written only by a getImei call that holds the permission; "" until then.
     */
    private static String cachedImei = "";

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    @SuppressLint({"MissingPermission"})
    public static String getImei(Context ctx) {
        String imei = "";
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);

        if (EasyPermissions.hasPermissions(ctx, "android.permission.READ_PHONE_STATE")) {
            // From API 23 the IMEI of slot 0 is tried, then slot 1. When both are empty, 12 random
            // digits are used, so such a device gets a different value on each call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!TextUtils.isEmpty(tm.getDeviceId(0))) {
                    imei = tm.getDeviceId(0);
                } else if (!TextUtils.isEmpty(tm.getDeviceId(1))) {
                    imei = tm.getDeviceId(1);
                } else {
                    imei = randomDigits(12);
                }
            } else {
                // Before API 23 only the single-slot lookup exists. It is checked for null only,
                // so an empty string is kept as the IMEI.
                if (tm.getDeviceId() != null) {
                    imei = tm.getDeviceId();
                } else {
                    imei = randomDigits(12);
                }
            }
            // Skipped without the permission, which leaves the earlier cached value in place.
            cachedImei = imei;
        }

        Logger.debug("devInfoImei=" + cachedImei);
        return cachedImei;
    }

    /**
     * Seeded from the current time, so calls in the same millisecond give the same digits. Leading
     * zeros are kept because the digits are appended as characters; a length of 12 always gives 12
     * characters.
     */
    private static String randomDigits(int len) {
        Random rand = new Random(System.currentTimeMillis());
        int i = 0;
        String n = "";
        for (i = 0; i < len; ++i) {
            n += rand.nextInt(10);
        }
        return n;
    }


    public static String getManufacturerOrEmpty() {
        String str = getManufacturer();
        return (str == null ? "" : str);
    }

    /**
     * Uses the default display's reported width and height, which may exclude system decorations.
     */
    public static Point getScreenSize(Context mCtx) {
        Point size = new Point();
        WindowManager wm = (WindowManager) mCtx.getSystemService(Context.WINDOW_SERVICE);
        Display d = wm.getDefaultDisplay();
        size.x = d.getWidth();
        size.y = d.getHeight();
        return size;
    }

    public static String getModelOrEmpty() {
        String str = Build.MODEL;
        return (str == null ? "" : str);
    }


    /**
     * 获取wifi的物理地址
     */
    @SuppressLint({"HardwareIds"})
    private static String getWifiMac(Context mCtx) {
        // Returned unchanged when the WifiManager or its connection info is unavailable, or when
        // the lookup throws.
        String mac = "02:00:00:00:00:00";
        try {
            WifiManager wifiMan = (WifiManager) mCtx.getSystemService(Context.WIFI_SERVICE);
            if (wifiMan != null) {
                WifiInfo wifiInfo = wifiMan.getConnectionInfo();
                if (wifiInfo != null) {
                    mac = wifiInfo.getMacAddress();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mac;
    }

    /**
     * Scans every interface for one named wlan0, ignoring case, and formats its hardware address.
     */
    private static String getWlanMac() {
        try {
            List mAddress = Collections.list(NetworkInterface.getNetworkInterfaces());
            Iterator iterator = mAddress.iterator();

            while (iterator.hasNext()) {
                NetworkInterface networkInterface = (NetworkInterface) iterator.next();
                if (networkInterface.getName().equalsIgnoreCase("wlan0")) {
                    byte[] hardwareAddress = networkInterface.getHardwareAddress();
                    if (hardwareAddress != null && hardwareAddress.length > 0) {
                        StringBuilder builder = new StringBuilder();
                        int length = hardwareAddress.length;

                        for (int i = 0; i < length; ++i) {
                            byte b = hardwareAddress[i];
                            // Formatting a byte with %02x treats it as unsigned, so bytes 0x0A and
                            // 0xF3 become "0a:" and "f3:".
                            builder.append(String.format("%02x:", b));
                        }

                        // Removes the trailing colon, turning "0a:f3:" into "0a:f3".
                        return builder.deleteCharAt(builder.length() - 1).toString();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Used when no wlan0 interface has a non-empty address or the scan throws.
        return "02:00:00:00:00:00";
    }


    /**
     * 获取物理地址
     */
    public static String getMacAddress(Context mCtx) {
        // The placeholder from getWifiMac is treated as "no address" and triggers the interface
        // scan.
        String mac = getWifiMac(mCtx);
        String address = "02:00:00:00:00:00";
        if (!address.equals(mac)) {
            return mac;
        } else {
            mac = getWlanMac();
            return !address.equals(mac) ? mac : address;
        }
    }
}
