/*
 * Keeps a MAC address, an IMEI and a derived device id in small encrypted files on external
 * storage, so a value found once is reused on later calls instead of being looked up again. Each
 * public getter calls readLocalValue, which calls readFile with the key as the directory and the
 * manufacturer name as the file, giving a path like root/.opee/B for manufacturer B. Only when
 * nothing usable comes back does the getter ask HardwareInfo or buildDeviceId, then it hands the
 * result to saveLocalValue and writeFile. Reading and writing both need WRITE_EXTERNAL_STORAGE and
 * mounted storage; without them every call falls back to the fresh value and nothing is stored.
 */
package app.device.info;

import app.sdk.core.common.util.CipherUtils;
import app.sdk.core.common.util.Logger;
import sdk.prefs.game.GamePrefs;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.aldavio.sdk.msdk.module.easypermissions.EasyPermissions;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class DeviceIdStore {
    /**
     * Used for permission checks, HardwareInfo lookups and building each CipherUtils.
     */
    private Context context;

    public DeviceIdStore(Context context) {
        this.context = context;
    }

    /**
     * Creates only the last directory level, below the root that getExternalStorageRoot prepares,
     * and ignores whether mkdir succeeded. The returned path ends with a separator so a file name
     * can be appended directly.
     */
    private String getSubDirectoryPath(String subDir) {
        File dir = new File(this.getExternalStorageRoot() + File.separator + subDir);
        if (!dir.exists()) {
            dir.mkdir();
        }

        return this.getExternalStorageRoot() + File.separator + subDir + File.separator;
    }

    /**
     * An empty name or a failed creation yields File(""), which has no usable path. The readers
     * and writers that open it fail and catch the error, so the caller ends up with no value
     * rather than an exception.
     */
    private File getOrCreateFile(String fileName, String dirName) {
        File file = null;
        if (!TextUtils.isEmpty(fileName)) {
            try {
                // Callers pass the manufacturer as fileName and the key as dirName, so key
                // ".imvtw" and manufacturer B give root/.imvtw/B.
                String path = this.getSubDirectoryPath(dirName) + fileName;
                file = new File(path);
                if (!file.exists()) {
                    file.createNewFile();
                }
            } catch (Exception e) {
                e.printStackTrace();
                file = new File("");
            }

            return file;
        } else {
            return new File("");
        }
    }

    /**
     * Falls back to "Device" so that getOrCreateFile never receives an empty name from the storage
     * paths.
     */
    private String getBrandName() {
        String brandName = HardwareInfo.getManufacturer();
        if (TextUtils.isEmpty(brandName)) {
            brandName = "Device";
        }

        return brandName;
    }

    private String getExternalStorageRoot() {
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator);

        try {
            if (!dir.exists() || dir.isDirectory()) {
                dir.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dir.getAbsolutePath();
    }

    /**
     * readLocalValue may return "" or null. TextUtils.isEmpty treats both as missing, so either
     * leads to a hardware lookup and an attempt to store the result.
     */
    public String getMac() {
        final String localMac = this.readLocalValue(".fmawte");
        String mac;
        if (!TextUtils.isEmpty(localMac)) {
            mac = localMac;
        } else {
            mac = HardwareInfo.getMacAddress(this.context);
            this.saveLocalValue(mac, ".fmawte");
        }

        Logger.info("local:" + localMac + ", getMac === " + mac);
        return mac;
    }

    /**
     * Returns "" without the permission. Otherwise it returns readFile's result, which is null
     * when storage is unmounted or the file is empty.
     */
    public String readLocalValue(String key) {
        String value;
        if (EasyPermissions.hasPermissions(this.context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            Logger.debug("getLocalDevice hasWRITE_EXTERNAL_STORAGE:" + true);
            value = this.readFile(this.getBrandName(), key);
        } else {
            Logger.debug("getLocalDevice hasWRITE_EXTERNAL_STORAGE:" + false);
            value = "";
        }

        return value;
    }

    /**
     * Without the permission the value is dropped, so the next read falls back to hardware again.
     */
    public void saveLocalValue(String deviceValue, String key) {
        if (EasyPermissions.hasPermissions(this.context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            Logger.debug("setLocalDevice hasWRITE_EXTERNAL_STORAGE:" + true);
            this.writeFile(this.getBrandName(), deviceValue, key);
        } else {
            Logger.debug("setLocalDevice hasWRITE_EXTERNAL_STORAGE:" + false);
        }

    }

    /**
     * The file is overwritten, not appended, and only while storage is "mounted".
     */
    public void writeFile(String fileName, String value, String dirName) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                File file = this.getOrCreateFile(fileName, dirName);
                // The false flag truncates the file, so each save replaces the previous
                // ciphertext.
                FileWriter writeStream = new FileWriter(file.getAbsolutePath(), false);
                // 写入加密后的值
                writeStream.write(new CipherUtils(context).encrypt(value, "gZiBgReFNN"));
                writeStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    public String getImei() {
        final String localImei = this.readLocalValue(".imvtw");
        String imei;
        if (!TextUtils.isEmpty(localImei)) {
            imei = localImei;
        } else {
            imei = HardwareInfo.getImei(this.context);
            this.saveLocalValue(imei, ".imvtw");
        }

        Logger.info("local:" + localImei + ", getImei === " + imei);
        return imei;
    }


    /**
     * A missing file is created empty here first, so it reads as "" and comes back as null. Lines
     * are joined with no separators, which suits a single-line ciphertext.
     */
    public String readFile(String fileName, String dirName) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File file = this.getOrCreateFile(fileName, dirName);
            String result = "";
            BufferedReader reader = null;

            String line;
            try {
                reader = new BufferedReader(new FileReader(file));

                while ((line = reader.readLine()) != null) {
                    result = result + line;
                }

                reader.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    // If the FileReader could not be opened, reader is still null here; the
                    // resulting exception is swallowed.
                    reader.close();
                } catch (Exception ignored) {
                }

            }

            // Covers a fresh empty file and a read that failed before any line arrived; decryption
            // is skipped for both.
            if (result.equals("")) {
                return null;
            }

            return new CipherUtils(context).decrypt(result, "gZiBgReFNN");
        } else {
            return null;
        }
    }


    /**
     * Same read-or-build-then-save pattern as getMac and getImei, but the fresh value comes from
     * buildDeviceId.
     */
    public String getDeviceId() {
        final String localDeviceId = this.readLocalValue(".opee");
        String deviceId;
        if (!TextUtils.isEmpty(localDeviceId)) {
            deviceId = localDeviceId;
        } else {
            deviceId = this.buildDeviceId();
            this.saveLocalValue(deviceId, ".opee");
        }

        Logger.debug("local:" + localDeviceId + ", getDeviceID === " + deviceId);
        return deviceId;
    }

    /**
     * Digests the IMEI and MAC held by GamePrefs with a fixed suffix appended, so the same two
     * stored values always produce the same id.
     */
    public String buildDeviceId() {
        return CipherUtils.digest(GamePrefs.getDeviceImei(this.context) +
                GamePrefs.getDeviceMac(this.context) + "wLbbq3oxsr");
    }
}
