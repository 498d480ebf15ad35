/*
 * Shared HTTP GET helper built on one static pooled Apache HttpClient, with 1.5-second connect and
 * socket timeouts, a 3-second wait for a pooled connection and at most 10 connections. Host names
 * are resolved by NsfDnsResolver, which bounds how long a lookup may take. Both get methods send
 * the same header, read the whole body into a string and close the response. I/O failures are
 * wrapped in HttpCallException, and the typed variant also parses the body as JSON into the
 * requested class.
 */
package com.netease.cloud.nsf.agent.util;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.netease.cloud.nsf.agent.constant.NsfConfigKeys;
import com.netease.cloud.nsf.agent.exception.HttpCallException;
import com.netease.cloud.nsf.agent.log.AgentLogFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.DnsResolver;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.slf4j.Logger;

public class HttpCallUtil {

    private static Logger logger = AgentLogFactory.getLogger(HttpCallUtil.class);

    /**
     * Configured in the static block to ignore unknown properties, so typed parsing accepts
     * replies with extra fields.
     */
    private static ObjectMapper objectMapper = new ObjectMapper();

    private static Registry<ConnectionSocketFactory> registry =
            RegistryBuilder.<ConnectionSocketFactory> create()
                    .register("http", PlainConnectionSocketFactory.getSocketFactory())
                    .register("https", SSLConnectionSocketFactory.getSocketFactory()).build();

    /**
     * Every host name this pool connects to is resolved through NsfDnsResolver.
     */
    private static final PoolingHttpClientConnectionManager connManager =
            new PoolingHttpClientConnectionManager(registry, NsfDnsResolver.INSTANCE);

    private static CloseableHttpClient httpclient;

    private static RequestConfig requestConfig =
            RequestConfig.custom().setConnectTimeout(1500).setConnectionRequestTimeout(3000)
                    .setSocketTimeout(1500).build();

    static {
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // The cap of 10 covers all routes together, and the library's per-route default still
        // applies; a call that waits more than 3 seconds for a free connection fails.
        connManager.setMaxTotal(10);
        httpclient = HttpClients.custom().setDefaultRequestConfig(requestConfig)
                .setConnectionManager(connManager).build();
    }

    /**
     * A plain result holder; data is filled only by the typed get.
     */
    public static class CallRes<T> {
        public int statusCode;
        public String response;
        public T data;
    }

    /**
     * Returns the status and body without parsing; non-2xx statuses are returned, not thrown, so
     * the caller decides what they mean.
     */
    public static CallRes get(String url) {

        CallRes callRes = new CallRes<>();
        HttpGet httpGet = new HttpGet(url);
        httpGet.setHeader(NsfConfigKeys.NSF_ENHANCE_HEADER, "disabled");
        CloseableHttpResponse response = null;
        try {
            response = httpclient.execute(httpGet);

            callRes.statusCode = response.getStatusLine().getStatusCode();
            callRes.response = convertString(response.getEntity().getContent());

        } catch (IOException e) {
            logger.error("http call error " + url, e);
            throw new HttpCallException(e);
        } finally {
            if (response != null) {
                try {
                    response.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return callRes;
    }

    public static <T> CallRes<T> get(String url, Class<T> clazz) {

        CallRes<T> callRes = new CallRes<>();
        CloseableHttpResponse response = null;
        try {
            HttpGet httpGet = new HttpGet(url);
            httpGet.setHeader(NsfConfigKeys.NSF_ENHANCE_HEADER, "disabled");
            response = httpclient.execute(httpGet);

            callRes.statusCode = response.getStatusLine().getStatusCode();
            callRes.response = convertString(response.getEntity().getContent());
            // Jackson parse errors are IOExceptions, so a body that is not JSON throws
            // HttpCallException even though the status was read. For example, a 502 with an HTML
            // body throws instead of returning 502.
            callRes.data = objectMapper.readValue(callRes.response, clazz);
        } catch (IOException e) {
            logger.error(" http call execute error " + url, e);
            throw new HttpCallException(e);
        } finally {
            if (response != null) {
                try {
                    response.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return callRes;
    }

    /**
     * Lines are joined without separators, so newlines are dropped, and the platform default
     * charset is used. On a read error the partial text is logged and returned; the stream is
     * released when the caller closes the response.
     */
    private static String convertString(InputStream inputStream) {
        StringBuilder sb = new StringBuilder();
        BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
        String line;
        try {
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            logger.error("convert InputStream to String error ", e);
        }
        return sb.toString();
    }

    /**
     * Each lookup runs on a new thread and the caller waits at most nsf.dns.timeout milliseconds
     * (1000 by default); after a timeout the lookup thread keeps running in the background.
     */
    private static class NsfDnsResolver implements DnsResolver {

        private static Logger logger = AgentLogFactory.getLogger(NsfDnsResolver.class);

        public final static NsfDnsResolver INSTANCE = new NsfDnsResolver();

        @Override
        public InetAddress[] resolve(final String host) throws UnknownHostException {
            String h = host;
            final FutureTask<InetAddress[]> task =
                    new FutureTask<InetAddress[]>(new Callable<InetAddress[]>() {
                        public InetAddress[] call() throws Exception {
                            return InetAddress.getAllByName(h);
                        }
                    });
            new Thread(task).start();
            try {
                // The property is parsed inside the try, so a non-numeric value, a timeout or an
                // unknown host all end as UnknownHostException.
                return task.get(Integer.parseInt(System.getProperty("nsf.dns.timeout", "1000")),
                        TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                logger.error("dns resolve error", e);
                throw new UnknownHostException(h);
            }
        }
    }
}
