/*
 * Base class for request builders. The constructor copies the method, scheme, path, host, query
 * and headers from an SdkRequest and creates a SignV2 from the same request. Subclasses override
 * create to attach the signed headers and a body. createUri turns the copied scheme, host, path
 * and query into a URI.
 */
package com.netease.cloud.core.httpservice;

import com.netease.cloud.core.auth.SignV2;
import com.netease.cloud.core.model.SdkRequest;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URIBuilder;

public class SdkHttpRequest {

	protected String httpRequestMethod;
	protected String httpProtocol;

	protected String canonicalURI;
	protected String host;

	protected Map<String, Object> queryParameters = new HashMap<String, Object>();
	protected Map<String, String> headers = new HashMap<String, String>();
	/**
	 * Left empty here; subclasses that send a body replace it.
	 */
	protected Map<String, Object> bodyParameters = new HashMap<String, Object>();
	protected String requestBodyString;
	
	protected SignV2 sign;

	public SdkHttpRequest(SdkRequest request) {
		this.httpRequestMethod = request.getHttpRequestMethod();
		this.httpProtocol = request.getHttpProtocol();
		this.canonicalURI = request.getCanonicalURI();
		this.host = request.getHost();
		this.queryParameters = request.getQueryParameters();
		this.headers = request.getHeaders();
		this.sign = new SignV2(request);
	}

	/**
	 * Returns null in this base class; only subclasses produce a request.
	 */
	protected HttpUriRequest create() {
		return null;
	}

	protected URI createUri() {
		URIBuilder uriBuilder = new URIBuilder();
		// Null-valued parameters are skipped, as in the signature's canonical query, so the sent
		// and signed queries agree. setParameter replaces a repeated name, and URIBuilder does its
		// own encoding.
		for (Map.Entry<String, Object> entry : this.queryParameters.entrySet()) {
			if (entry.getValue() != null)
				uriBuilder.setParameter(entry.getKey(), entry.getValue().toString());
		}

		try {
			URI uri = uriBuilder.setScheme(this.httpProtocol).setHost(this.host)
					.setPath(this.canonicalURI).build();
			return uri;
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		// Null when the parts cannot form a valid URI.
		return null;
	}
}
