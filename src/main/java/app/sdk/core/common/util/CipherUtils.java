/*
 * Groups AES text encryption, MD5 hashing and small readers of app settings. The instance holds a
 * Context only to fetch the app secret through GamePrefs on each encrypt(text) call. So a secret
 * stored later is picked up without recreating the object. The APK, manifest and asset readers
 * return "" or null when their source is missing instead of throwing.
 */
package app.sdk.core.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.util.Base64;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.device.info.JsonUtils;
import sdk.prefs.game.GamePrefs;

/**
 * Cipher, digest and app-setting helpers.
 * <p>
 * encrypt/decrypt: AES-256-CBC with PKCS5 padding; the AES key is the SHA-256 of the UTF-8 bytes
 * of the given key, a fresh random 16-byte IV is put before the cipher text, and the whole is
 * Base64 (no line breaks): Base64(IV || AES(UTF-8 text)). Without a key, the app secret is the key.
 */
public class CipherUtils {

    private Context context;

    public CipherUtils(Context context) {
        this.context = context;
    }

    /** The key of encrypt(String): the app secret, read when called. */
    public String getKey() {
        // Read from GamePrefs on every call; nothing is cached here.
        return getAppSecret(context);
    }

    /** Encrypts with the app secret (the uinfo sent to the server). */
    public String encrypt(String text) {
        return encrypt(text, getKey());
    }

    public String encrypt(String text, String key) {
        try {
            byte[] iv = new byte[16];
            // A new IV for each call makes two encryptions of the same text differ; decrypt reads
            // the IV back from the first 16 bytes.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, aesKey(key), new IvParameterSpec(iv));
            // Length example: "abc" is 3 bytes and PKCS5 pads it to one 16-byte block. Adding the
            // 16-byte IV gives 32 bytes, or 44 Base64 characters. Empty text still yields one full
            // padding block.
            byte[] body = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + body.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(body, 0, out, iv.length, body.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Setup errors become an unchecked exception, so encrypt never returns null.
            throw new IllegalStateException(e);
        }
    }

    /** Reverses encrypt(text, key); text that was not encrypted with this key gives null. */
    public String decrypt(String text, String key) {
        try {
            byte[] in = Base64.decode(text, Base64.NO_WRAP);
            // Input no longer than the IV holds no cipher text. Output of encrypt is always at
            // least 32 bytes, so it never hits this case.
            if (in.length <= 16) {
                return null;
            }
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The first 16 bytes are used as the IV and only the rest is decrypted, matching the
            // layout encrypt writes.
            cipher.init(Cipher.DECRYPT_MODE, aesKey(key), new IvParameterSpec(in, 0, 16));
            return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    private static SecretKeySpec aesKey(String key) throws NoSuchAlgorithmException {
        // SHA-256 always gives 32 bytes, so a key string of any length becomes a 256-bit AES key.
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(hash, "AES");
    }

    /** Lowercase hex MD5 of the UTF-8 bytes, 32 chars. */
    public static String digest(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : hash) {
                // b & 0xFF turns the signed byte into 0..255 before formatting: byte -1 becomes
                // 255 and prints "ff", and 0x0a prints "0a" thanks to the zero padding.
                builder.append(String.format("%02x", b & 0xFF));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The map as a JSON object string ("" for a null or empty map). */
    public static String encodeMap(HashMap<String, String> map) {
        return JsonUtils.mapToJson(map);
    }

    /** The app key stored by GamePrefs.setAppKey (already AppKeyUtils.convert-ed), "" before init. */
    public static String getAppSecret(Context context) {
        return GamePrefs.getAppKey(context);
    }

    /**
     * Reads a packaging marker. A packaging tool may add an empty entry named prefix + value to the
     * APK (e.g. "META-INF/9IENP2B76U-JRTT"); the value of the first such entry is returned. When
     * the APK has none, the manifest meta-data named metaName is returned, "" when absent too.
     */
    public static String readMetaData(Context context, String prefix, String metaName) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        // Without a source path the APK scan is skipped and only the manifest is read.
        if (appInfo != null && appInfo.sourceDir != null) {
            try (ZipFile apk = new ZipFile(appInfo.sourceDir)) {
                Enumeration<? extends ZipEntry> entries = apk.entries();
                // Entries are checked in the zip's own order and the first name with the prefix
                // wins; an entry named exactly the prefix gives "".
                while (entries.hasMoreElements()) {
                    String name = entries.nextElement().getName();
                    if (name.startsWith(prefix)) {
                        return name.substring(prefix.length());
                    }
                }
            } catch (IOException e) {
                // An unreadable APK is only logged, and the manifest fallback still runs.
                Logger.debug("readMetaData: " + e.getMessage());
            }
        }
        try {
            ApplicationInfo metaInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A non-string meta-data value, such as a number, is returned as its String.valueOf
            // text.
            if (metaInfo.metaData != null && metaInfo.metaData.get(metaName) != null) {
                return String.valueOf(metaInfo.metaData.get(metaName));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * This and isPortrait can both be false when the configuration reports an undefined
     * orientation.
     */
    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /** The asset read as UTF-8 properties; null when the asset is missing or unreadable. */
    public static Properties loadProperties(Context context, String assetName) {
        try (InputStream in = context.getAssets().open(assetName)) {
            Properties prop = new Properties();
            // The reader decodes the asset as UTF-8 instead of the ISO-8859-1 that
            // Properties.load(InputStream) assumes. try-with-resources closes the stream on every
            // path.
            prop.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            return prop;
        } catch (IOException e) {
            // Callers must handle null; HttpRequest treats it as a missing server_url.
            return null;
        }
    }
}
