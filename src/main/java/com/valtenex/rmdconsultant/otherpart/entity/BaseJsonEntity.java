/*
 * Base for response entities: each subclass supplies an endpoint URL and a cache time, and
 * parseJson2Entity turns a raw response into an instance of the subclass's type argument. Parsing
 * first checks the top-level code against "0", then hands the whole text to Gson. A non-zero code
 * raises ServerException, and JSON or Gson errors raise JsonServerException.
 */
package com.valtenex.rmdconsultant.otherpart.entity;

import android.text.TextUtils;

import com.valtenex.rmdconsultant.otherpart.framework.exception.JsonServerException;
import com.valtenex.rmdconsultant.otherpart.framework.exception.ServerException;
import com.valtenex.rmdconsultant.otherpart.util.GsonUtil;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * json体基类,所有json实体要继承基类
 */
public abstract class BaseJsonEntity<T> implements Serializable, Cloneable {

	public static final String CODE_SUCCESS = "0";

	private static final long serialVersionUID = 1L;
    @SerializedName("code")
	private int code;
    @SerializedName("message")
	private String message;

	private Class<T> entityClass;

	/**
	 * 具体子类请求对应的url
	 * @return 完整的url
	 */
	public abstract String getUrl();

	/**
	 * 缓存有效时间
	 * 
	 * @return  缓存有效时间
	 */
	public abstract int getCacheTime();

	/**
	 * <pre>
	 * 返回值变成对应的Entity
	 * </pre>
	 * @param JsonStr
	 * @throws ServerException 
	 */
	public T parseJson2Entity(String JsonStr) throws ServerException {
		try {
			// Null or empty input skips every check and returns null, so callers must handle a
			// null result.
			if (!TextUtils.isEmpty(JsonStr)) {
				// Every pair of adjacent quote characters not after a backslash becomes null, so
				// empty string values reach Gson as null.
				JsonStr = JsonStr.replaceAll("(?<!\\\\)\"\"", "null");
				JSONObject obj = new JSONObject(JsonStr);
			// A missing code key raises JSONException, which is reported below as
			// JsonServerException; any value other than "0" raises ServerException with the
			// server's code and message before Gson runs.
			if(!obj.getString("code").equals(CODE_SUCCESS) ){
				throw new ServerException(obj.getString("code"), obj.getString("message"));
				}
				try {
					// Reads T from the generic superclass, so this works only when the runtime
					// class directly extends BaseJsonEntity with a concrete type argument, as
					// AddPatientVisit does with itself.
					entityClass = (Class<T>) ((ParameterizedType) getClass()
							.getGenericSuperclass()).getActualTypeArguments()[0];
					return GsonUtil.jsonToBean(JsonStr, entityClass);
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
					throw new JsonServerException();
				}
		
				
			}
			return null;
		} catch (JSONException e) {
			throw new JsonServerException();
		}
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
