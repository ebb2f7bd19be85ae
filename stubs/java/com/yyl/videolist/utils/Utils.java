// Stand-in for the videolist library's helpers (com.yyl.videolist.utils), written for this project
// from its callers: input checks.
package com.yyl.videolist.utils;

import java.util.regex.Pattern;

public class Utils {
    private static final Pattern CHINESE = Pattern.compile("^[\\u4e00-\\u9fa5]+$");

    /** true when the text is not empty and holds only Chinese (CJK) characters */
    public static boolean validataChinese(String s) {
        return s != null && CHINESE.matcher(s).matches();
    }
}
