package com.valtenex.rmdconsultant.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valtenex.rmdconsultant.bean.BaseBean;

/**
 * Reads a server reply into BaseBean with its data as the given class.
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static <T> BaseBean<T> fromJson(String json, Class<T> dataClass) {
        return GSON.fromJson(json, TypeToken.getParameterized(BaseBean.class, dataClass).getType());
    }
}
