/*
 * Part of the API stand-in server: it stands in for the app's back end, which is not rebuilt.
 * These are the server's own copies of the app's cipher rules (util.ThreeDESUtil and
 * util.AES256Util), written with javax.crypto and java.util.Base64.
 */
package com.renreria.ylg.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES: DESede/CBC/PKCS5Padding, key the 24 bytes of DES_KEY, IV the 8 UTF-8 bytes of the
 * 8-character iv, cipher text in Base64.
 * AES: AES/CBC/PKCS5Padding, key the 32 bytes of AES_KEY; a payload is Base64 of the JSON
 * {"iv": Base64 of the 16-character IV, "value": Base64 cipher text, "mac": hex HMAC-SHA256 of
 * iv + value with the same key}.
 */
public final class StandInCiphers {

    public static final String DES_KEY = "renreria-ylg-3des-key-24";
    public static final String AES_KEY = "renreria-ylg-aes256-key-32-bytes";

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private StandInCiphers() {
    }

    /** A random alphanumeric IV of the given length (8 for 3DES, 16 for AES). */
    public static String randomIv(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /** 3DES-encrypts the text with the 8-character iv; returns Base64 without line breaks. */
    public static String des3Encode(String iv, String text) {
        try {
            return Base64.getEncoder().encodeToString(des3(Cipher.ENCRYPT_MODE, iv).doFinal(text.getBytes(UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException("3DES encode failed", e);
        }
    }

    /** Decrypts the Base64 3DES text with the 8-character iv. */
    public static String des3Decode(String iv, String base64) {
        try {
            return new String(des3(Cipher.DECRYPT_MODE, iv).doFinal(decodeBase64(base64)), UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException("3DES decode failed: " + e, e);
        }
    }

    /** Builds an AES payload of the text with a fresh IV, as the app's encryptPostRequest2 does. */
    public static String aesEncode(String text) {
        return aesEncode(text, randomIv(16));
    }

    /** Builds an AES payload of the text with the given 16-character IV. */
    public static String aesEncode(String text, String iv) {
        try {
            String ivBase64 = Base64.getEncoder().encodeToString(iv.getBytes(UTF_8));
            String value = Base64.getEncoder().encodeToString(
                    aes(Cipher.ENCRYPT_MODE, iv.getBytes(UTF_8)).doFinal(text.getBytes(UTF_8)));
            JsonObject row = new JsonObject();
            row.addProperty("iv", ivBase64);
            row.addProperty("value", value);
            row.addProperty("mac", hmacHex(ivBase64 + value));
            return Base64.getEncoder().encodeToString(row.toString().getBytes(UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("AES encode failed", e);
        }
    }

    /** Opens an AES payload and returns its text; the mac is checked unless checkMac is false. */
    public static String aesDecode(String payload, boolean checkMac) {
        try {
            JsonObject row = JsonParser.parseString(new String(decodeBase64(payload), UTF_8)).getAsJsonObject();
            String ivBase64 = row.get("iv").getAsString();
            String value = row.get("value").getAsString();
            if (checkMac) {
                String mac = row.has("mac") && !row.get("mac").isJsonNull() ? row.get("mac").getAsString() : "";
                if (!hmacHex(ivBase64 + value).equalsIgnoreCase(mac)) {
                    throw new IllegalArgumentException("mac does not match");
                }
            }
            return new String(aes(Cipher.DECRYPT_MODE, decodeBase64(ivBase64)).doFinal(decodeBase64(value)), UTF_8);
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalArgumentException("AES decode failed: " + e, e);
        }
    }

    /** Lower-case hex HMAC-SHA256 of the message with the AES key. */
    public static String hmacHex(String message) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(AES_KEY.getBytes(UTF_8), "HmacSHA256"));
            StringBuilder sb = new StringBuilder();
            for (byte b : mac.doFinal(message.getBytes(UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException("HMAC failed", e);
        }
    }

    /** Base64 decoding that, like Android's DEFAULT, skips line breaks and other stray characters. */
    static byte[] decodeBase64(String text) {
        return Base64.getMimeDecoder().decode(text.trim());
    }

    private static Cipher des3(int mode, String iv) throws Exception {
        SecretKeyFactory factory = SecretKeyFactory.getInstance("desede");
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        cipher.init(mode, factory.generateSecret(new DESedeKeySpec(DES_KEY.getBytes(UTF_8))),
                new IvParameterSpec(iv.getBytes(UTF_8)));
        return cipher;
    }

    private static Cipher aes(int mode, byte[] iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(AES_KEY.getBytes(UTF_8), "AES"), new IvParameterSpec(iv));
        return cipher;
    }
}
