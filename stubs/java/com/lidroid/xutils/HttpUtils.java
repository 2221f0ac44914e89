// Stands in for xUtils 2's com.lidroid.xutils.HttpUtils (the library is not served here):
// real HTTP with java.net.HttpURLConnection on a worker thread, results delivered on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {

	private final int timeout;

	/** @param timeout connect and read timeout in milliseconds */
	public HttpUtils(int timeout) {
		this.timeout = timeout;
	}

	public <T> Object send(HttpMethod method, String url, RequestCallBack<T> callBack) {
		return send(method, url, null, callBack);
	}

	/**
	 * Sends the request on a worker thread; onStart, then onSuccess with the body as a String
	 * (2xx) or onFailure (network or HTTP error) run on the main thread.
	 */
	public <T> Object send(final HttpMethod method, final String url, final RequestParams params,
			final RequestCallBack<T> callBack) {
		final Handler main = new Handler(Looper.getMainLooper());
		main.post(new Runnable() {
			@Override
			public void run() {
				callBack.onStart();
			}
		});
		Thread worker = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// One attempt and no response cache here, where xUtils retries failed requests
					// and caches GET responses by default.
					final ResponseInfo<T> info = request(method, url, params);
					main.post(new Runnable() {
						@Override
						public void run() {
							callBack.onSuccess(info);
						}
					});
				} catch (final HttpException e) {
					main.post(new Runnable() {
						@Override
						public void run() {
							callBack.onFailure(e, e.getMessage());
						}
					});
				}
			}
		}, "HttpUtils " + url);
		worker.start();
		// Returns the worker thread, where xUtils returns an HttpHandler that can cancel the
		// request.
		return worker;
	}

	@SuppressWarnings("unchecked")
	private <T> ResponseInfo<T> request(HttpMethod method, String url, RequestParams params)
			throws HttpException {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setRequestMethod(method.name());
			// Only POST sends a body here; xUtils also sends the params' body for PUT.
			if (method == HttpMethod.POST) {
				byte[] body = params != null ? params.getBody() : new byte[0];
				if (params != null)
					conn.setRequestProperty("Content-Type", params.getContentType());
				conn.setDoOutput(true);
				conn.setFixedLengthStreamingMode(body.length);
				OutputStream out = conn.getOutputStream();
				out.write(body);
				out.close();
			}
			int code = conn.getResponseCode();
			if (code < 200 || code >= 300)
				throw new HttpException(code + " " + conn.getResponseMessage(), null);
			ResponseInfo<T> info = new ResponseInfo<T>();
			info.contentLength = conn.getContentLengthLong();
			info.result = (T) new String(readAll(conn.getInputStream()), charset(conn.getContentType()));
			return info;
		} catch (IOException e) {
			throw new HttpException(e.toString(), e);
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) != -1;)
			out.write(buffer, 0, n);
		in.close();
		return out.toByteArray();
	}

	private static String charset(String contentType) {
		if (contentType != null)
			for (String part : contentType.split(";"))
				if (part.trim().toLowerCase().startsWith("charset="))
					return part.trim().substring(8).replace("\"", "");
		return "UTF-8";
	}
}
