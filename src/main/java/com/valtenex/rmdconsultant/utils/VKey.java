package com.valtenex.rmdconsultant.utils;

/**
 * The vkey that signs each request: the app's act id and the request's time stamp (the same ts
 * sent beside it), run through EncryptUtil.vkeyBackNew.
 */
public class VKey {

    public static String getVkey(String ts) {
        return EncryptUtil.vkeyBackNew(Constants.ACT_ID, ts);
    }
}
