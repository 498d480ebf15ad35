/*
 * Builds a signed Apache HttpGet for an SdkRequest. createUri supplies the URI. Every header comes
 * from signing an empty body and is set on the request, with setHeader replacing any earlier value
 * of the same name.
 */
package com.netease.cloud.core.httpservice;

import com.netease.cloud.core.model.SdkRequest;

import java.net.URI;
import java.util.Map;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class HttpGetRequest extends SdkHttpRequest {

	HttpGet httpGet;

	public HttpGetRequest(SdkRequest request) {
		super(request);
	}

	@Override
	public HttpUriRequest create() {

		URI uri = createUri();
		httpGet = new HttpGet(uri);

		// A GET has no body, so it is signed with the empty string.
		this.requestBodyString = "";
		this.headers = this.sign.createSignature(this.requestBodyString);
		for (Map.Entry<String, String> entry : headers.entrySet()) {
			httpGet.setHeader(entry.getKey(), entry.getValue());
		}
		return httpGet;
	}
}
