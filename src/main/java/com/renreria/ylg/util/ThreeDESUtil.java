package com.renreria.ylg.util;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 3DES (DESede/CBC/PKCS5Padding) request cipher: the parameters travel as "xy" (the Base64
 * cipher text) beside "iv" (the 8-character IV, fresh for each request).
 */
public class ThreeDESUtil {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final String KEY = "renreria-ylg-3des-key-24";
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * A random 8-character IV.
     */
    public static String getKeyIV() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * Encrypts data with the IV; returns Base64 text, or null when it fails.
     */
    public static String des3EncodeCBC(String iv, String data) {
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE, iv).doFinal(data.getBytes(UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Decrypts the Base64 text with the IV; returns null when it fails.
     */
    public static String des3DecodeCBC(String iv, String data) {
        try {
            byte[] out = cipher(Cipher.DECRYPT_MODE, iv).doFinal(Base64.decode(data, Base64.DEFAULT));
            return new String(out, UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static Cipher cipher(int mode, String iv) throws Exception {
        SecretKeyFactory factory = SecretKeyFactory.getInstance("desede");
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        cipher.init(mode, factory.generateSecret(new DESedeKeySpec(KEY.getBytes(UTF_8))),
                new IvParameterSpec(iv.getBytes(UTF_8)));
        return cipher;
    }
}
