package com.valtenex.rmdconsultant.otherpart.framework.util;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * @description 验证空值工具类
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class EmptyUtil {
	/**
	 * 判断对象是否为空
	 * 
	 * @param value
	 * @return
	 */
	public static boolean isEmpty(Object value) {
		boolean result = true;
		if (value != null) {
			// A String of only whitespace counts as empty; other CharSequences are not trimmed.
			if (value instanceof String) {
				result = "".equals(((String) value).trim());
			} else if (value instanceof CharSequence) {
				result = ((CharSequence) value).length() == 0;
			} else if (value instanceof Collection) {
				result = ((Collection) value).isEmpty();
			} else if (value instanceof Map) {
				result = ((Map) value).isEmpty();
			} else if (value.getClass().getSimpleName().endsWith("[]")) {
				// asList wraps the array as a single element, so get(0) is the array itself.
				// Length is read reflectively so primitive arrays such as int[] are handled too.
				List<Object> list = Arrays.asList(value);
				result = Array.getLength(list.get(0)) == 0;
			} else {
				// Any other non-null object is never empty.
				result = false;
			}
		}
		return result;
	}

	// True if any value is empty; with no arguments, returns false.
	public static boolean existEmpty(Object... values) {
		boolean result = false;
		for (Object value : values) {
			if (isEmpty(value)) {
				result = true;
				break;
			}
		}
		return result;
	}

}
