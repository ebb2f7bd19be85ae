package com.valtenex.rmdconsultant.utils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * What requests carry: ids, user names and passwords DES-encrypted with the key the call site
 * gives, and MD5 digests for the vkey.
 */
public class EncryptUtil {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * DES/CBC/PKCS5Padding; the key and the IV are the first 8 bytes of the key text. The result
     * is Base64 without line breaks.
     */
    public static String encryptDES(String text, String key) {
        try {
            byte[] k = key.getBytes(UTF8);
            SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(k));
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(k, 0, 8));
            return Base64.encodeToString(cipher.doFinal(text.getBytes(UTF8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("DES failed", e);
        }
    }

    /** Lower-case hex MD5 of the UTF-8 bytes. */
    public static String MD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(UTF8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException("MD5 failed", e);
        }
    }

    /**
     * vkey = UPPER(MD5(UPPER(MD5(UPPER(joined args))) + secret)): the args are joined with no
     * separator; the secret is Constants.secret_key.
     */
    public static String vkeyBackNew(Object... args) {
        StringBuilder joined = new StringBuilder();
        for (Object o : args) {
            joined.append(o);
        }
        String first = MD5(joined.toString().toUpperCase()).toUpperCase();
        return MD5(first + Constants.secret_key).toUpperCase();
    }
}
