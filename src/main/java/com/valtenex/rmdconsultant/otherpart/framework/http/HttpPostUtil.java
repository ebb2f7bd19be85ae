/*
 * Sends a map as a URL-encoded form body with a fresh client on every call, and shares
 * HttpGetUtil.execute for the status check, exception mapping and shutdown.
 */
package com.valtenex.rmdconsultant.otherpart.framework.http;

import com.valtenex.rmdconsultant.otherpart.framework.Config;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * POST 请求：参数以表单（application/x-www-form-urlencoded, UTF-8）提交，返回响应正文
 */
@SuppressWarnings("deprecation")
public class HttpPostUtil {

	/**
	 * Overridable, so a subclass can supply another client, such as one from buildHttpsClient.
	 */
	protected DefaultHttpClient buildClient(int connectionPoolTimeout, int connectionTimeout, int socketTimeout) {
		return HttpClientHelper.buildHttpClient(connectionPoolTimeout, connectionTimeout, socketTimeout);
	}

	public String post(String url, Map<String, String> params) throws IException {
		HttpPost post = new HttpPost(url);
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		// Pairs follow the map's iteration order, so a HashMap gives no fixed order;
		// UrlEncodedFormEntity encodes keys and values in Config.ENCODING.
		for (Map.Entry<String, String> entry : params.entrySet()) {
			pairs.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
		}
		try {
			post.setEntity(new UrlEncodedFormEntity(pairs, Config.ENCODING));
		} catch (java.io.UnsupportedEncodingException e) {
			// Wrapped so that callers handle a single checked type.
			throw new IException(e);
		}
		return HttpGetUtil.execute(buildClient(Config.TIMEOUT, Config.TIMEOUT, Config.TIMEOUT), post);
	}
}
