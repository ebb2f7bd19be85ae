/*
 * Builds Apache HttpClient instances from one shared set of parameters: the timeouts and the
 * default content charset, Config.ENCODING. The https variant adds an explicit scheme registry and
 * a thread-safe connection manager.
 */
package com.valtenex.rmdconsultant.otherpart.framework.http;

import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

import com.valtenex.rmdconsultant.otherpart.framework.Config;

/**
 * 创建 HttpClient：三个超时（毫秒）分别是从连接池取连接、建立连接、读取数据
 */
@SuppressWarnings("deprecation")
public class HttpClientHelper {

	public static DefaultHttpClient buildHttpClient(int connectionPoolTimeout, int connectionTimeout, int socketTimeout) {
		// Uses DefaultHttpClient's own connection manager and scheme registry.
		return new DefaultHttpClient(buildParams(connectionPoolTimeout, connectionTimeout, socketTimeout));
	}

	/** 同时注册 http 与 https，https 使用系统信任的证书 */
	public static DefaultHttpClient buildHttpsClient(int connectionPoolTimeout, int connectionTimeout, int socketTimeout) {
		HttpParams params = buildParams(connectionPoolTimeout, connectionTimeout, socketTimeout);
		SchemeRegistry registry = new SchemeRegistry();
		registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
		// ThreadSafeClientConnManager lets one client serve requests from several threads; 80 and
		// 443 are the ports used when a URL names none.
		return new DefaultHttpClient(new ThreadSafeClientConnManager(params, registry), params);
	}

	private static HttpParams buildParams(int connectionPoolTimeout, int connectionTimeout, int socketTimeout) {
		HttpParams params = new BasicHttpParams();
		// A value of 0 means wait forever. A connect timeout surfaces as ConnectTimeoutException
		// and a read timeout as SocketTimeoutException, and HttpGetUtil.execute maps both to
		// TimeoutException.
		ConnManagerParams.setTimeout(params, connectionPoolTimeout);
		HttpConnectionParams.setConnectionTimeout(params, connectionTimeout);
		HttpConnectionParams.setSoTimeout(params, socketTimeout);
		HttpProtocolParams.setContentCharset(params, Config.ENCODING);
		return params;
	}
}
