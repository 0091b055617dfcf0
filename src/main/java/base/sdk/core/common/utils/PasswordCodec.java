/*
 * Turns a password into Base64 text of its UTF-8 bytes and back. For any non-null string, decode
 * undoes encode, and both methods map missing or unusable input to an empty string, never to null.
 */
package base.sdk.core.common.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encoding of the saved account password (UserPrefs, AccountStore): Base64 of the UTF-8 bytes. It
 * only keeps the stored text from being plain; it is not encryption.
 */
public class PasswordCodec {

    /** null gives "". */
    public static String encode(String pwd) {
        if (pwd == null) {
            return "";
        }
        // NO_WRAP keeps the output on one line. For example, "abc" is three UTF-8 bytes and gives
        // "YWJj".
        return Base64.encodeToString(pwd.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** null, "" or text that is not Base64 gives "". */
    public static String decode(String encoded) {
        if (encoded == null || encoded.length() == 0) {
            return "";
        }
        try {
            return new String(Base64.decode(encoded, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
