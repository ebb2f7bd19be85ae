/*
 * Loads a local file's bytes in full and passes them to Base64.encode.
 */
package com.valtenex.rmdconsultant.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片上传：把本地图片文件读成 Base64 字符串（file_stream），文件的后缀另行随请求发送
 */
public class BitmapUtils {

    /** 读不到文件时返回空串 */
    public static String photoPath(String path) {
        File file = new File(path);
        // The buffer takes the file's length up front; a missing file has length 0, and the open
        // then fails, giving the empty string.
        byte[] data = new byte[(int) file.length()];
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            int read = 0;
            // read may return fewer bytes than asked, so reading continues until the buffer is
            // full or the stream ends.
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        return Base64.encode(data);
    }
}
