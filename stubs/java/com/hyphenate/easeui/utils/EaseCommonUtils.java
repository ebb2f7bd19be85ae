/*
 * Stand-in for the easeui library's EaseCommonUtils: the initial letter that contact lists sort
 * and index names by.
 */
package com.hyphenate.easeui.utils;

import com.hyphenate.easeui.domain.EaseUser;

import java.text.Collator;
import java.util.Locale;

public class EaseCommonUtils {
    /** "#" groups names that start with neither a Latin letter nor a Chinese character. */
    private static final String OTHER = "#";
    /**
     * The first character (in GB2312 pinyin order) of each pinyin initial below; a Chinese
     * character takes the initial of the last boundary that does not sort after it.
     */
    private static final String PINYIN_BOUNDARIES = "阿芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
    private static final String PINYIN_INITIALS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    /**
     * The upper-case initial letter of the name (the pinyin initial of a leading Chinese
     * character), or "#". When user is given, it is set as the user's initial letter too.
     */
    public static String setUserInitialLetter(String name, EaseUser user) {
        String letter = initialLetter(name);
        if (user != null) {
            user.setInitialLetter(letter);
        }
        return letter;
    }

    private static String initialLetter(String name) {
        if (name == null || name.trim().isEmpty()) {
            return OTHER;
        }
        char first = name.trim().charAt(0);
        if ((first >= 'a' && first <= 'z') || (first >= 'A' && first <= 'Z')) {
            return String.valueOf(Character.toUpperCase(first));
        }
        if (first >= '\u4e00' && first <= '\u9fa5') {
            Collator collator = Collator.getInstance(Locale.CHINA);
            String character = String.valueOf(first);
            int index = -1;
            for (int i = 0; i < PINYIN_BOUNDARIES.length(); i++) {
                if (collator.compare(character, String.valueOf(PINYIN_BOUNDARIES.charAt(i))) >= 0) {
                    index = i;
                }
            }
            if (index >= 0) {
                return String.valueOf(PINYIN_INITIALS.charAt(index));
            }
        }
        return OTHER;
    }
}
