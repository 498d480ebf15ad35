package com.netease.cloud.core.model;

import com.netease.cloud.core.httpservice.Environment;
import com.netease.cloud.core.httpservice.Host;

import java.util.HashMap;
import java.util.Map;

/**
 * One OpenAPI call: what SdkClient, SdkHttpRequest and SignV2 read to build and sign it. A service
 * request sets its method, service name, canonical URI and parameters; SdkClient fills in host,
 * protocol and keys.
 */
public class SdkRequest {

	protected String secretKey;
	protected String accessKey;
	protected String httpRequestMethod;
	protected String serviceName;
	protected String canonicalURI;
	protected String region;
	protected String host;
	protected String httpProtocol;

	protected Map<String, Object> queryParameters = new HashMap<String, Object>();
	protected Map<String, String> headers = new HashMap<String, String>();
	protected Map<String, Object> bodyParameters = new HashMap<String, Object>();

	public SdkRequest(String httpRequestMethod, String serviceName, String canonicalURI) {
		this.httpRequestMethod = httpRequestMethod;
		this.serviceName = serviceName;
		this.canonicalURI = canonicalURI;
	}

	/** the region's host, over https */
	public void setRegionAndHost(String region) {
		this.region = region;
		this.host = Host.getHost(region);
		this.httpProtocol = "https";
	}

	/** the environment's host and protocol */
	public void setHostAndProtocol(String environment) {
		this.host = Environment.getHost(environment);
		this.httpProtocol = Environment.getHttpProtocol(environment);
	}

	public String getSecretKey() {
		return secretKey;
	}

	public void setSecretKey(String secretKey) {
		this.secretKey = secretKey;
	}

	public String getAccessKey() {
		return accessKey;
	}

	public void setAccessKey(String accessKey) {
		this.accessKey = accessKey;
	}

	public String getHttpRequestMethod() {
		return httpRequestMethod;
	}

	public String getServiceName() {
		return serviceName;
	}

	public String getCanonicalURI() {
		return canonicalURI;
	}

	public String getRegion() {
		return region;
	}

	public String getHost() {
		return host;
	}

	public String getHttpProtocol() {
		return httpProtocol;
	}

	public Map<String, Object> getQueryParameters() {
		return queryParameters;
	}

	public Map<String, String> getHeaders() {
		return headers;
	}

	public Map<String, Object> getBodyParameters() {
		return bodyParameters;
	}
}
