package com.valtenex.rmdconsultant.entity;

import android.text.TextUtils;

import com.valtenex.rmdconsultant.otherpart.util.GsonUtil;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;

import com.valtenex.rmdconsultant.otherpart.framework.exception.JsonServerException;
import com.valtenex.rmdconsultant.otherpart.framework.exception.ServerException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base for response entities: each subclass gives its URL and cache time, and parseJson2Entity
 * checks the reply's code, then deserializes the whole reply into the subclass's own type.
 */
public abstract class BaseJsonEntity<T> implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;

	public static final String CODE_SUCCESS = "0";

	@SerializedName("code")
	private int code;

	@SerializedName("message")
	private String message;

	public abstract int getCacheTime();

	public abstract String getUrl();

	private Class<T> entityClass;

	/**
	 * Returns a new parsed object, not this; null or empty input gives null, and malformed JSON or
	 * a missing code becomes JsonServerException.
	 */
	public T parseJson2Entity(String json) throws ServerException {
		try {
			if (TextUtils.isEmpty(json)) {
				return null;
			}
			// Each unescaped "" becomes null, e.g. {"age":""} turns into {"age":null}, so Gson
			// leaves an int field at 0 instead of failing on an empty string.
			json = json.replaceAll("(?<!\\\\)\"\"", "null");
			JSONObject jsonobject = new JSONObject(json);

			// getString turns a numeric code into text, so 0 and "0" both pass; any other code
			// throws ServerException with the server's code and message.
			if (!jsonobject.getString("code").equals(CODE_SUCCESS)) {
				throw new ServerException(jsonobject.getString("code"), jsonobject.getString("message"));
			}

			T t = null;
			// The type lookup needs the runtime class to extend BaseJsonEntity directly with a
			// concrete argument, as DoctorLogin does.
			try {
				// 取子类声明的泛型参数作为解析目标类型
				entityClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
				t = GsonUtil.jsonToBean(json, entityClass);
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
				throw new JsonServerException();
			}

			return t;
		} catch (JSONException e) {
			throw new JsonServerException();
		}
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
