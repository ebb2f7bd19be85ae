/*
 * Converts between JSON and objects through one shared Gson instance with default settings, so
 * JSON keys must match the field names as written.
 */
package com.valtenex.rmdconsultant.otherpart.util;

import com.google.gson.Gson;

/**
 * json 与实体互转
 */
public class GsonUtil {

	private static final Gson GSON = new Gson();

	public static <T> T jsonToBean(String json, Class<T> clazz) {
		return GSON.fromJson(json, clazz);
	}

	public static String beanToJson(Object bean) {
		return GSON.toJson(bean);
	}
}
