/*
 * Wraps Android's Base64 encoder so uploaded file bytes become one unbroken line.
 */
package com.valtenex.rmdconsultant.utils;

/**
 * 图片上传时把文件字节编码成 Base64 字符串（标准字母表，不换行）
 */
public class Base64 {

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
