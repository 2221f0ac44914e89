// Stands in for xUtils 2's com.lidroid.xutils.http.RequestParams (the library is not served here).
package com.lidroid.xutils.http;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/** The body of an HttpUtils request: form fields, or an entity that replaces them. */
public class RequestParams {

	private final List<String[]> bodyParams = new ArrayList<String[]>();
	private HttpEntity bodyEntity;
	private String contentType;

	public void addBodyParameter(String name, String value) {
		bodyParams.add(new String[] { name, value });
	}

	public void setBodyEntity(HttpEntity entity) {
		bodyEntity = entity;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	/** The Content-Type set, else the entity's, else that of a UTF-8 form. */
	public String getContentType() {
		if (contentType != null)
			return contentType;
		Header header = bodyEntity != null ? bodyEntity.getContentType() : null;
		if (header != null)
			return header.getValue();
		return "application/x-www-form-urlencoded; charset=UTF-8";
	}

	/** The entity's bytes if one is set, else the form fields URL-encoded in UTF-8. */
	public byte[] getBody() throws IOException {
		if (bodyEntity != null) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			bodyEntity.writeTo(out);
			return out.toByteArray();
		}
		StringBuilder form = new StringBuilder();
		for (String[] param : bodyParams) {
			if (form.length() > 0)
				form.append('&');
			form.append(URLEncoder.encode(param[0], "UTF-8"));
			if (param[1] != null)
				form.append('=').append(URLEncoder.encode(param[1], "UTF-8"));
		}
		return form.toString().getBytes("UTF-8");
	}
}
