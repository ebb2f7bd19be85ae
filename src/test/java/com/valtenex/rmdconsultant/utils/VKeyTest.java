/*
 * Recomputes the vkey for one timestamp with the JDK's MD5 and compares it with VKey.getVkey.
 */
package com.valtenex.rmdconsultant.utils;

import static org.junit.Assert.assertEquals;

import java.math.BigInteger;
import java.security.MessageDigest;

import org.junit.Test;

/** The signature every request carries beside its ts. */
public class VKeyTest {

    private static String md5Hex(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
        // Signum 1 reads the digest as positive, and %032x keeps leading zeros, so the result is
        // always 32 lowercase hex digits.
        return String.format("%032x", new BigInteger(1, d));
    }

    @Test
    public void signsActIdAndTimestampTwiceHashedWithTheSecret() throws Exception {
        String ts = "20240102030405";
        String inner = md5Hex((Constants.ACT_ID + ts).toUpperCase()).toUpperCase();
        String expected = md5Hex(inner + Constants.secret_key).toUpperCase();

        assertEquals(expected, VKey.getVkey(ts));
    }
}
