/*
 * Checks EncryptUtil.encryptDES against a decryptor written here with the JDK alone. The
 * ciphertext must be a single Base64 line, and decrypting it with the same key must give back the
 * plain text, ASCII or Chinese.
 */
package com.valtenex.rmdconsultant.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The DES that ids, user names and passwords travel under. */
@RunWith(RobolectricTestRunner.class)
public class EncryptUtilTest {

    private static String decrypt(String text, String key) throws Exception {
        // The key's UTF-8 bytes serve as the DES key and, through their first 8 bytes, as the CBC
        // IV; DESKeySpec needs at least 8 bytes.
        byte[] k = key.getBytes("UTF-8");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE,
                SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(k)),
                new IvParameterSpec(k, 0, 8));
        return new String(cipher.doFinal(Base64.getDecoder().decode(text)), "UTF-8");
    }

    @Test
    public void desOfAnIdIsOneLineTheServerCanDecryptWithTheSameKey() throws Exception {
        String id = EncryptUtil.encryptDES("10086", Constants.DES_KEY);

        // A line break, as some Base64 encoders insert, fails here.
        assertFalse(id.contains("\n"));
        assertEquals("10086", decrypt(id, Constants.DES_KEY));
        assertEquals("张医生", decrypt(EncryptUtil.encryptDES("张医生", Constants.DES_KEY), Constants.DES_KEY));
    }
}
