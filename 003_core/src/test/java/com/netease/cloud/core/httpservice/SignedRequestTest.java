/*
 * Sends signed GET and POST requests to a local OpenApiServer that knows one key pair, then checks
 * its answers and the headers signing leaves on the SdkRequest. A fixed Joda clock keeps the
 * time-based headers predictable. The last tests cover SdkClient choosing host and keys, and a
 * wrong secret key being refused.
 */
package com.netease.cloud.core.httpservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.netease.cloud.core.model.SdkRequest;
import com.sun.net.httpserver.HttpServer;

import org.apache.http.HttpHost;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Test;

import stubs.openapi.OpenApiServer;

/** Signed requests built by SdkRequest / HttpGetRequest / HttpPostRequest, checked by the OpenAPI stand-in. */
public class SignedRequestTest {

    private HttpServer server;

    @After
    public void tearDown() {
        // Puts the Joda clock back to system time, since a test fixes it.
        DateTimeUtils.setCurrentMillisSystem();
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * The query is unordered, has characters that need encoding and contains a null value. The
     * server echo in the first test shows the result: "a=1&b=x+y*%7E", with names sorted, space as
     * "+", "*" kept, "~" as %7E and the null entry left out.
     */
    private SdkRequest request(String method, String secretKey) {
        SdkRequest request = new SdkRequest(method, "nlb", "/v1/instances");
        request.setRegionAndHost("cn-east-1");
        // The environment replaces the host and protocol set from the region, but the region stays
        // and appears in the credential scope.
        request.setHostAndProtocol(Environment.LIANTIAO);
        request.setAccessKey("AK1");
        request.setSecretKey(secretKey);
        request.getQueryParameters().put("b", "x y*~");
        request.getQueryParameters().put("a", 1);
        request.getQueryParameters().put("skipped", null);
        return request;
    }

    /**
     * The connection goes to the local server's port, whatever host the request names. The body is
     * used as the assertion message, so a failed status shows the server's reason.
     */
    private String send(SdkHttpRequest sdkHttpRequest, int expectedStatus) throws Exception {
        try (CloseableHttpClient client = HttpClients.createDefault();
             CloseableHttpResponse response = client.execute(
                     new HttpHost("127.0.0.1", server.getAddress().getPort()), sdkHttpRequest.create())) {
            String body = EntityUtils.toString(response.getEntity());
            assertEquals(body, expectedStatus, response.getStatusLine().getStatusCode());
            return body;
        }
    }

    @Test
    public void signatureOfKnownGetAndPostHolds() throws Exception {
        server = OpenApiServer.start(0, "AK1", "SK1");
        // Fixed time makes X-163-Date and the date in the credential scope exact values.
        DateTimeUtils.setCurrentMillisFixed(1700000000000L);
        SdkRequest get = request("GET", "SK1");
        String body = send(new HttpGetRequest(get), 200);
        assertTrue(body, body.contains("\"query\":\"a=1&b=x+y*%7E\""));
        assertEquals("open-integration.example", get.getHeaders().get("host"));
        assertEquals("AK1/20231114/cn-east-1/nlb/163_request", get.getHeaders().get("X-163-Credential"));
        assertEquals("2023-11-14T22:13:20Z", get.getHeaders().get("X-163-Date"));
        // Signed header names are lower-case, sorted and joined with ";".
        assertEquals("host;x-163-credential;x-163-date;x-163-signaturemethod;x-163-signaturenonce;x-163-signatureversion",
                get.getHeaders().get("X-163-SignedHeaders"));

        SdkRequest post = request("POST", "SK1");
        post.getBodyParameters().put("name", "lb-1");
        // POST body parameters are sent as a JSON object, which the server echoes back escaped.
        assertTrue(send(new HttpPostRequest(post), 200).contains("\"body\":\"{\\\"name\\\":\\\"lb-1\\\"}\""));
    }

    @Test
    public void clientUsesEnvironmentHostOverRegionAndItsKeys() {
        // Region and environment are both set, and the asserts show the environment's host and
        // protocol win while the region still appears in the credential.
        SdkClient client = new SdkClient();
        client.setRegion("cn-north-1");
        client.setEnvironment(Environment.LIANTIAO);
        client.setAccessKey("AK2");
        client.setSecretKey("SK2");
        SdkRequest request = new SdkRequest("GET", "nlb", "/v1/instances");
        CloseableHttpResponse response = client.execute(request);   // the answer (if any) does not matter: the request is checked
        if (response != null) {
            EntityUtils.consumeQuietly(response.getEntity());
        }
        assertEquals("open-integration.example", request.getHost());
        assertEquals("http", request.getHttpProtocol());
        assertEquals("SK2", request.getSecretKey());
        assertTrue(request.getHeaders().get("X-163-Credential").matches("AK2/\\d{8}/cn-north-1/nlb/163_request"));
    }

    @Test
    public void wrongSecretKeyIsRejected() throws Exception {
        server = OpenApiServer.start(0, "AK1", "SK1");
        // Signing with a different secret key makes the server answer 403 with
        // SignatureDoesNotMatch.
        assertTrue(send(new HttpGetRequest(request("GET", "other")), 403).contains("SignatureDoesNotMatch"));
    }
}
