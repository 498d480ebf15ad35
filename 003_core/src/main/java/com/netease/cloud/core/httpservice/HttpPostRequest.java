/*
 * Builds a signed POST request whose body is the request's body parameters serialized as JSON.
 */
package com.netease.cloud.core.httpservice;

import com.alibaba.fastjson.JSONObject;
import com.netease.cloud.core.model.SdkRequest;

import java.net.URI;
import java.util.Map;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;

public class HttpPostRequest extends SdkHttpRequest {

	HttpPost httpPost;

	public HttpPostRequest(SdkRequest request) {
		super(request);
		this.bodyParameters = request.getBodyParameters();
	}

	@Override
	public HttpUriRequest create() {
		
		URI uri = createUri();
		httpPost = new HttpPost(uri);

		// An empty parameter map sends an empty body rather than {}. The body digest in the
		// signature is then the SHA-256 of the empty string.
		if(this.bodyParameters.isEmpty()){
			this.requestBodyString = "";
		}
		else{
			this.requestBodyString = JSONObject.toJSONString(this.bodyParameters);
		}
		
		
		// The body string must be fixed before signing, because the signature covers its hash, and
		// that exact string is then sent as the entity. setHeader replaces any earlier header of
		// the same name.
		this.headers = this.sign.createSignature(this.requestBodyString);
		for (Map.Entry<String, String> entry : headers.entrySet()) {
			httpPost.setHeader(entry.getKey(), entry.getValue());
		}

		StringEntity stringEntity = null;
		stringEntity = new StringEntity(this.requestBodyString,ContentType.APPLICATION_JSON);
		
		httpPost.setEntity(stringEntity);
		return httpPost;
	}
}
