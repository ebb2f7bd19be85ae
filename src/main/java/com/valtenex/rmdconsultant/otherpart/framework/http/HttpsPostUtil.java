/*
 * HTTPS POST request: it inherits all request logic from HttpPostUtil and only swaps in the HTTPS
 * client from HttpClientHelper.
 */
package com.valtenex.rmdconsultant.otherpart.framework.http;

import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 支持https的POST请求
 */
public class HttpsPostUtil extends HttpPostUtil{

	@Override
	protected DefaultHttpClient buildClient(int connectionPoolTimeout, int connectionTimeout, int socketTimeout) {
		return HttpClientHelper.buildHttpsClient(connectionPoolTimeout, connectionTimeout, socketTimeout);
	}

}
