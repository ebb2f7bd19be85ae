// Stand-in for the videolist library's helpers (com.yyl.videolist.utils), written for this project
// from its callers: string checks.
package com.yyl.videolist.utils;

public class StringUtils {
    /** true for null and "" */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
