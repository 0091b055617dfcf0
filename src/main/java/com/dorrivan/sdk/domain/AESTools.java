/*
 * Turns the Base64 text from the CDN back into host list JSON and returns null on every failure,
 * so null is the only failure signal.
 */
package com.dorrivan.sdk.domain;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the CDN answer: Base64 of (16-byte IV + AES/CBC/PKCS5Padding cipher text) of the host
 * list JSON. The key (16, 24 or 32 characters, UTF-8) is the system property dorrivan.domain.aes_key.
 */
class AESTools {

    static final String KEY_PROPERTY = "dorrivan.domain.aes_key";

    /**
     * @return the decrypted text, or null when there is no key or the data does not decrypt
     */
    static String decrypt(String data) {
        String key = System.getProperty(KEY_PROPERTY);
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            // trim drops a trailing newline; malformed Base64 throws IllegalArgumentException,
            // which is caught below and gives null.
            byte[] raw = Base64.decode(data.trim(), Base64.DEFAULT);
            // The first 16 bytes are the IV, so an input of 16 or fewer bytes leaves no cipher
            // text; e.g. exactly 16 bytes returns null.
            if (raw.length <= 16) {
                return null;
            }
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // A key that is not 16, 24 or 32 bytes in UTF-8 makes init throw, which also yields
            // null.
            cipher.init(Cipher.DECRYPT_MODE,
                    new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(Arrays.copyOfRange(raw, 0, 16)));
            // A wrong key or damaged data usually fails the padding check here and returns null.
            byte[] plain = cipher.doFinal(raw, 16, raw.length - 16);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
