/*
 * Sends a byte body as an HTTP POST whose query string is built from a parameter map, through one
 * Apache HttpClient that all instances share via static fields. The pooled connection manager
 * allows 20 connections per route, and each connection is kept alive for 60 seconds. Each instance
 * holds only the throttled logger that records success or failure per request. Transport errors
 * and non-200 statuses are logged rather than thrown.
 */
package com.netease.cloud.nsf.turbine.client;

import com.netease.cloud.nsf.turbine.atom.LogFactoryWrap;
import com.netease.cloud.nsf.turbine.common.ThrottleLogger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectionKeepAliveStrategy;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;

public class HttpClientManager {

    private Logger log = LogFactoryWrap.getLogger(RealtimeMetricReporter.class);
    private ThrottleLogger logger;
    private static PoolingHttpClientConnectionManager connManager = new PoolingHttpClientConnectionManager();

    static {
        connManager.setDefaultMaxPerRoute(20);
    }
    private static final CloseableHttpClient client;
    static {
        client = HttpClients.custom()
                .setConnectionManager(connManager)
                .setKeepAliveStrategy(new ConnectionKeepAliveStrategy() {
                    public long getKeepAliveDuration(
                            HttpResponse response,
                            HttpContext context) {
                        // A fixed 60000 ms is returned whatever keep-alive headers the server
                        // sends.
                        return 60 * 1000;
                    }
                })
                .build();
    }

    public HttpClientManager(ThrottleLogger logger) {
        this.logger = logger;
    }

    /**
     * Builds "url?k1=v1&k2=v2". Only the values are URL-encoded; keys are appended as they are.
     */
    public void report(String url, byte[] body, Map<String, String> params) {
        StringBuilder urlWithParamsBuilder = new StringBuilder(url);
        urlWithParamsBuilder.append("?");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            urlWithParamsBuilder
                    .append(entry.getKey())
                    .append("=")
                    .append(encodeUtf8(entry))
                    .append("&");
        }
        urlWithParamsBuilder.delete(urlWithParamsBuilder.length() - 1, urlWithParamsBuilder.length());
        final String urlWithParams = urlWithParamsBuilder.toString();
        try {
            final HttpPost post = new HttpPost(urlWithParams);
            post.setHeader("X-NSF-ENHANCE", "disabled");
            post.setEntity(new ByteArrayEntity(body));
            // The upload is recorded before sending, so failed posts also appear in the dashboard
            // history.
            MetricUploadLogger.logDashboard(url, params, body);
            CloseableHttpResponse response = client.execute(post);
            StatusLine status = response.getStatusLine();
            // Consuming the entity lets the pooled connection be reused.
            EntityUtils.consume(response.getEntity());
            if (status.getStatusCode() == 200) {
                logger.info("successful|" + urlWithParams);
            } else {
                logger.info("failed|" + urlWithParams);
            }
        } catch (Exception e) {
            logger.info("failed|" + urlWithParams);
        }
    }



    /**
     * Uses form encoding, so a space in a value becomes "+" and "&" becomes "%26".
     */
    private static String encodeUtf8(Map.Entry<String, String> entry) {
        try {
            return URLEncoder.encode(entry.getValue(), "utf8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }


}
