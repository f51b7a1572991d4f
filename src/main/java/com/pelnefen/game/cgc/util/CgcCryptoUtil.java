/*
 * Produces the request bodies for the CGC calls. A fresh random IV is drawn on every call, so
 * encrypting the same text twice gives different output.
 */
package com.pelnefen.game.cgc.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the texts sent to the CGC server: AES/CBC/PKCS5Padding under the 16-byte key of the
 * setting {@link #KEY_PROPERTY}, a random IV in front, Base64 without line breaks.
 */
public class CgcCryptoUtil {
    public static final String KEY_PROPERTY = "cgc.key";
    public static final String DEFAULT_KEY = "cgc-sdk-key-0001";

    /**
     * Any crypto failure is thrown to the caller, and YikeApiUtil.post reports it as onFailure
     * with code "-1".
     */
    public static String encrypt(String plain) throws Exception {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The key bytes come from the system property when it is set. AES accepts only 16, 24 or
        // 32 bytes, so any other length makes init throw.
        byte[] key = System.getProperty(KEY_PROPERTY, DEFAULT_KEY).getBytes(StandardCharsets.UTF_8);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        byte[] sealed = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        // The output is laid out as the 16-byte IV followed by the ciphertext. A 20-byte plaintext
        // pads to 32 bytes, giving 48 bytes and 64 Base64 characters.
        byte[] out = new byte[iv.length + sealed.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(sealed, 0, out, iv.length, sealed.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }
}
