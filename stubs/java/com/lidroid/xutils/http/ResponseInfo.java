// Stands in for xUtils 2's com.lidroid.xutils.http.ResponseInfo (the library is not served here).
package com.lidroid.xutils.http;

/** A response delivered to RequestCallBack.onSuccess. */
public class ResponseInfo<T> {

	/** The response body. */
	public T result;
	/** The response's Content-Length, -1 if unknown. */
	public long contentLength;
}
