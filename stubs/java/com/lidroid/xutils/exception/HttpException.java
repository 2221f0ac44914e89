// Stands in for xUtils 2's com.lidroid.xutils.exception.HttpException (the library is not served here).
package com.lidroid.xutils.exception;

/** A network or HTTP error of an HttpUtils request. */
public class HttpException extends Exception {

	/**
	 * The status code is kept only in the message, while xUtils's HttpException also gives it by
	 * getExceptionCode.
	 */
	public HttpException(String message, Throwable cause) {
		super(message, cause);
	}
}
