/*
 * Builds a GET URL from a map and runs it with a fresh client on every call. execute is shared
 * with HttpPostUtil, which relies on it for the status check, exception mapping and client
 * shutdown.
 */
package com.valtenex.rmdconsultant.otherpart.framework.http;

import com.valtenex.rmdconsultant.otherpart.framework.Config;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;
import com.valtenex.rmdconsultant.otherpart.framework.exception.NetworkException;
import com.valtenex.rmdconsultant.otherpart.framework.exception.TimeoutException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * GET 请求：参数拼在 url 后面，返回响应正文。
 * 超时抛 TimeoutException，HTTP 状态不是 200 抛带状态码的 NetworkException，其它网络错误抛 NetworkException。
 */
@SuppressWarnings("deprecation")
public class HttpGetUtil {

	/**
	 * Overridable, so a subclass can supply a different client, for example one from
	 * buildHttpsClient.
	 */
	protected DefaultHttpClient buildClient(int connectionPoolTimeout, int connectionTimeout, int socketTimeout) {
		return HttpClientHelper.buildHttpClient(connectionPoolTimeout, connectionTimeout, socketTimeout);
	}

	public String get(String url, Map<String, String> params) throws IException {
		StringBuilder sb = new StringBuilder(url);
		try {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				char last = sb.charAt(sb.length() - 1);
				if (last != '?' && last != '&') {
					sb.append(sb.indexOf("?") < 0 ? '?' : '&');
				}
				// Key and value are both URL-encoded (a space becomes "+"), and String.valueOf
				// turns a null value into the text "null".
				sb.append(URLEncoder.encode(entry.getKey(), Config.ENCODING)).append('=')
						.append(URLEncoder.encode(String.valueOf(entry.getValue()), Config.ENCODING));
			}
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IException(e);
		}
		return execute(buildClient(Config.TIMEOUT, Config.TIMEOUT, Config.TIMEOUT), new HttpGet(sb.toString()));
	}

	static String execute(DefaultHttpClient client, HttpUriRequest request) throws IException {
		try {
			HttpResponse response = client.execute(request);
			int status = response.getStatusLine().getStatusCode();
			// Only 200 counts as success; a 201 or a 204 also fails, with the status code as the
			// message.
			if (status != 200) {
				throw new NetworkException(String.valueOf(status));
			}
			return EntityUtils.toString(response.getEntity(), Config.ENCODING);
		} catch (ConnectTimeoutException e) {
			throw new TimeoutException(e);
		} catch (SocketTimeoutException e) {
			throw new TimeoutException(e);
		} catch (IOException e) {
			throw new NetworkException(e);
		} finally {
			// Each call builds its own client, so shutting down its connection manager releases
			// the connection whatever the outcome.
			client.getConnectionManager().shutdown();
		}
	}
}
