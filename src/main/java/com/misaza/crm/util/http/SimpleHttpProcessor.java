/*
 * Sends form-encoded POST requests through one pooled Apache HttpClient and returns the response
 * body as text. The constructor builds the pool and a client with a single timeout for every
 * phase; post then reuses pooled connections, and closeIdleConnection prunes them. Nothing in this
 * class calls closeIdleConnection, so unless the caller invokes it regularly, idle connections
 * stay open in the pool.
 */
package com.misaza.crm.util.http;

import com.misaza.commons.http.HttpProcessor;
import com.misaza.commons.http.ProcessorConfig;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.http.Consts;
import org.apache.http.NameValuePair;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.util.EntityUtils;

/**
 * 基于连接池的HttpClient，以UTF-8表单POST请求
 * @ClassName SimpleHttpProcessor
 */
public class SimpleHttpProcessor implements HttpProcessor {

	private final PoolingHttpClientConnectionManager connectionManager;

	private final CloseableHttpClient client;

	/**
	 * Seconds a pooled connection may sit unused before closeIdleConnection drops it.
	 */
	private final int closeIdleTimeSec;

	public SimpleHttpProcessor(int maxConnection, int closeIdleTimeSec, int maxRoute, ProcessorConfig config) {
		this.closeIdleTimeSec = closeIdleTimeSec;
		connectionManager = new PoolingHttpClientConnectionManager();
		// Caps connections across all hosts at maxConnection and, per host, at maxRoute; a request
		// that finds its route full waits for a free connection.
		connectionManager.setMaxTotal(maxConnection);
		connectionManager.setDefaultMaxPerRoute(maxRoute);
		// The one timeout covers connecting, waiting to lease a pooled connection and waiting for
		// socket data, and RequestConfig reads it in milliseconds.
		RequestConfig requestConfig = RequestConfig.custom().setConnectTimeout(config.timeout)
				.setConnectionRequestTimeout(config.timeout).setSocketTimeout(config.timeout).build();
		client = HttpClients.custom().setConnectionManager(connectionManager)
				.setDefaultRequestConfig(requestConfig).setUserAgent(config.userAgent).build();
	}

	@Override
	@SuppressWarnings("unchecked")
	public String post(String url, List params) throws Exception {
		HttpPost post = new HttpPost(url);
		// Names and values are encoded as UTF-8; the raw list is cast unchecked, so callers must
		// pass NameValuePair elements.
		post.setEntity(new UrlEncodedFormEntity((List<NameValuePair>) params, Consts.UTF_8));
		// try-with-resources closes the response on every path, including the error throw below,
		// which hands the connection back to the pool.
		try (CloseableHttpResponse response = client.execute(post)) {
			// The body is read in full before the status is checked, so an error message can
			// include it; a response with no entity yields "".
			String body = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), Consts.UTF_8);
			int status = response.getStatusLine().getStatusCode();
			// Any status outside 200 to 299 fails: for example, a 404 throws IOException with the
			// text "HTTP 404 from " plus the url and the body.
			if (status < 200 || status >= 300) {
				throw new IOException("HTTP " + status + " from " + url + ": " + body);
			}
			return body;
		}
	}

	@Override
	public void closeIdleConnection() {
		// Expired connections are removed first, then those idle longer than closeIdleTimeSec
		// seconds.
		connectionManager.closeExpiredConnections();
		connectionManager.closeIdleConnections(closeIdleTimeSec, TimeUnit.SECONDS);
	}
}
