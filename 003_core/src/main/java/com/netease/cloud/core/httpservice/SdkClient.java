/*
 * Holds the region, the keys and an optional environment set by the caller, and applies them to
 * each SdkRequest before sending it. execute fills in the request, picks a GET or POST builder by
 * the request's method, and lets that builder sign and assemble the HTTP request. It sends the
 * result with a new default HTTP client and returns the raw response, or null after a protocol or
 * I/O failure. getResponseBody then reads that response's entity as a string. The keys come from
 * setDefault, setCredential or the setters and must be set before execute.
 */
package com.netease.cloud.core.httpservice;

import com.netease.cloud.core.auth.Credential;
import com.netease.cloud.core.model.SdkRequest;

import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

public class SdkClient {

	protected String region;
	protected String accessKey;
	protected String secretKey;
	protected String environment;

	public CloseableHttpResponse execute(SdkRequest request) {
		// set region and host
		request.setRegionAndHost(region);

		if (environment != null)
			request.setHostAndProtocol(environment);

		// set accessKey and secretKey
		request.setAccessKey(accessKey);
		// Both keys must be on the request before the builder is constructed below, because
		// SdkHttpRequest creates SignV2 in its constructor and SignV2 reads the keys from the
		// request there.
		request.setSecretKey(secretKey);

		// used to create the http request instance
		SdkHttpRequest sdkHttpRequest = null;
		// The comparison is case-sensitive. Any method other than exactly GET or POST leaves the
		// builder null, and the create call then throws NullPointerException.
		if ("GET".equals(request.getHttpRequestMethod())) {
			sdkHttpRequest = new HttpGetRequest(request);
		} else if ("POST".equals(request.getHttpRequestMethod())) {
			sdkHttpRequest = new HttpPostRequest(request);
		}

		HttpUriRequest httpRequest = sdkHttpRequest.create();

		// A new default client is created on every call.
		CloseableHttpClient httpclient = HttpClients.createDefault();

		CloseableHttpResponse response;
		try {
			response = httpclient.execute(httpRequest);
			return response;

		} catch (ClientProtocolException e) {

			e.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
		}
		return null;
	}

	/** use default credential */
	public void setDefault() throws IOException {
		// FileNotFoundException is caught first, and any other IOException is also rethrown as
		// FileNotFoundException with a format message. Errors from a malformed file that are not
		// IOExceptions, such as a missing line, propagate unchanged.
		Credential credential = new Credential();
		try {
			credential.loadDefaultCredential();
		} catch (FileNotFoundException e) {
			throw new FileNotFoundException("Can't find credential file.");
		} catch (IOException e) {
			throw new FileNotFoundException(
					"Credential file not readable. Please check the credential format.");
		}
		this.setAccessKey(credential.getAccessKey());
		this.setSecretKey(credential.getSecretKey());
	}

	/** set credential */
	public void setCredential(Credential credential) {
		this.setAccessKey(credential.getAccessKey());
		this.setSecretKey(credential.getSecretKey());
	}

	/** get the response body */
	public String getResponseBody(CloseableHttpResponse httpResponse) {
		String respString = null;
		try {
			// Returns null after printing the stack trace if reading or parsing fails; a null
			// response argument throws NullPointerException.
			respString = EntityUtils.toString(httpResponse.getEntity());
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return respString;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public void setAccessKey(String accessKey) {
		this.accessKey = accessKey;
	}

	public void setSecretKey(String secretKey) {
		this.secretKey = secretKey;
	}

	public void setEnvironment(String environment) {
		this.environment = environment;
	}

}
