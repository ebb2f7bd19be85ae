package wss.www.ycode.cn.rxandroidlib.utils;

/**
 * String checks used before requests and when reading server fields.
 */
public class StringUtils {

    /** True for null, "" and text of only blanks, and for the text "null" a server may send. */
    public static boolean isEmpty(CharSequence s) {
        if (s == null) {
            return true;
        }
        String t = s.toString().trim();
        return t.length() == 0 || "null".equalsIgnoreCase(t);
    }

    /** True when s is a non-empty run of the digits 0-9. */
    public static boolean isNumeric(String s) {
        if (s == null || s.length() == 0) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isDigit(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
