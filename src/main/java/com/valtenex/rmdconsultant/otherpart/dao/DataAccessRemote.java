/*
 * Makes one blocking form POST for an entity. It checks connectivity first, then copies the
 * caller's params and adds the signing fields. It drops a trailing "?" from the url and picks the
 * https or plain client. The raw reply goes to the entity to parse.
 */
package com.valtenex.rmdconsultant.otherpart.dao;

import com.valtenex.rmdconsultant.otherpart.app.AppConfig;
import com.valtenex.rmdconsultant.otherpart.entity.BaseJsonEntity;
import com.valtenex.rmdconsultant.otherpart.framework.app.BaseApplication;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;
import com.valtenex.rmdconsultant.otherpart.framework.exception.NoNetworkException;
import com.valtenex.rmdconsultant.otherpart.framework.http.HttpPostUtil;
import com.valtenex.rmdconsultant.otherpart.framework.http.HttpsPostUtil;
import com.valtenex.rmdconsultant.otherpart.framework.util.Loger;
import com.valtenex.rmdconsultant.otherpart.framework.util.PhoneStateUtil;

import java.util.HashMap;

/**
 * 从服务器取数据：把参数连同 actid、ts、vkey、version 以表单 POST 到实体的 url（UrlConst），
 * 返回的 json 由实体解析；code 不为 0 时抛出 ServerException。
 */
public class DataAccessRemote<T extends BaseJsonEntity<T>> {

	private final T entity;

	public DataAccessRemote(T entity) {
		this.entity = entity;
	}

	/**
	 * @param params 请求参数
	 * @param https  true 时使用支持 https 证书配置的客户端
	 */
	public T getData(HashMap<String, String> params, boolean https) throws IException {
		// Fails with NoNetworkException before any request is built.
		if (!PhoneStateUtil.hasInternet(BaseApplication.getContext())) {
			throw new NoNetworkException();
		}
		// Works on a copy, so the caller's map never gains the added fields.
		HashMap<String, String> form = new HashMap<String, String>(params);
		// ts is read once and used both as a field and as the input to vkey, so the two sent
		// values match.
		String ts = AppConfig.getTs();
		form.put("actid", AppConfig.actId);
		form.put("ts", ts);
		form.put("vkey", AppConfig.getVKey(ts));
		form.put("version", AppConfig.VERSION);

		String url = entity.getUrl();
		// A url such as ".../api?" loses only its final "?", since the fields travel in the POST
		// body and not the query.
		if (url.endsWith("?")) {
			url = url.substring(0, url.length() - 1);
		}
		HttpPostUtil http = https ? new HttpsPostUtil() : new HttpPostUtil();
		String json = http.post(url, form);
		Loger.d(url + " -> " + json);
		return entity.parseJson2Entity(json);
	}
}
