package com.renreria.ylg.util;

import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.Charset;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-256 (AES/CBC/PKCS5Padding) cipher of the "encrypt_data" requests and of the replies' "data":
 * Base64 of the JSON {"iv": Base64 IV, "value": Base64 cipher text, "mac": HMAC-SHA256 hex of
 * iv + value}.
 */
public class AES256Util {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final String KEY = "renreria-ylg-aes256-key-32-bytes";
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * A random 16-character IV.
     */
    public static String getKeyIV() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * Encrypts data with the IV; returns the Base64 cipher text, or null when it fails.
     */
    public static String AESEcode(String data, String iv) {
        try {
            return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, iv.getBytes(UTF_8))
                    .doFinal(data.getBytes(UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Decodes a payload as encryptPostRequest2 builds it; returns null when it is not one.
     */
    public static String AESDecode(String data) {
        try {
            JSONObject row = new JSONObject(new String(Base64.decode(data, Base64.DEFAULT), UTF_8));
            String expected = sha256_HMAC(row.getString("iv") + row.getString("value"));
            if (expected == null || !expected.equalsIgnoreCase(row.getString("mac"))) {
                return null;
            }
            byte[] iv = Base64.decode(row.getString("iv"), Base64.DEFAULT);
            byte[] value = Base64.decode(row.getString("value"), Base64.DEFAULT);
            return new String(cipher(Cipher.DECRYPT_MODE, iv).doFinal(value), UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * HMAC-SHA256 of the message with the key, as lower-case hex.
     */
    public static String sha256_HMAC(String message) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(KEY.getBytes(UTF_8), "HmacSHA256"));
            StringBuilder sb = new StringBuilder();
            for (byte b : mac.doFinal(message.getBytes(UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static Cipher cipher(int mode, byte[] iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY.getBytes(UTF_8), "AES"), new IvParameterSpec(iv));
        return cipher;
    }
}
