// Stands in for xUtils 2's com.lidroid.xutils.http.client.HttpRequest (the library is not served here).
package com.lidroid.xutils.http.client;

public class HttpRequest {

	public enum HttpMethod {
		/**
		 * Only GET and POST exist here, while xUtils's HttpMethod also has PUT, DELETE and other
		 * methods.
		 */
		GET, POST
	}
}
