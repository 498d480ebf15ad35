/*
 * Performs HTTP GET requests through one shared pooled client, returning the status code, the body
 * text and, optionally, the body mapped by Jackson to a given class. The static fields are built
 * in declaration order, and the static block then caps the pool and builds the client, so the
 * registry, connection manager and request config must exist before it runs. Every request carries
 * NSF_ENHANCE_HEADER set to disabled. IO failures are logged and rethrown as HttpCallException.
 * Host lookup goes through NsfDnsResolver, which gives up after one second.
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
     * Shared mapper. The static block turns off failure on unknown JSON properties, so extra
     * fields in a response are ignored.
     */
    private static ObjectMapper objectMapper = new ObjectMapper();

    private static Registry<ConnectionSocketFactory> registry = RegistryBuilder.<ConnectionSocketFactory>create()
            .register("http", PlainConnectionSocketFactory.getSocketFactory())
            .register("https", SSLConnectionSocketFactory.getSocketFactory())
            .build();

    /**
     * Pool used by the single client. Plain and TLS sockets come from the registry, and host names
     * are resolved by NsfDnsResolver instead of the default resolver.
     */
    private static final PoolingHttpClientConnectionManager connManager = new PoolingHttpClientConnectionManager(registry,
            NsfDnsResolver.INSTANCE);
    private static CloseableHttpClient httpclient;

    /**
     * Timeouts in milliseconds: 1500 to connect, 3000 to lease a connection from the pool, and
     * 1500 between socket reads.
     */
    private static RequestConfig requestConfig = RequestConfig.custom().setConnectTimeout(1500)
            .setConnectionRequestTimeout(3000).setSocketTimeout(1500).build();

    static {
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        // Initial HttpClient
        connManager.setMaxTotal(10);
        // At most 10 connections exist across all routes. Further requests wait up to the 3000 ms
        // lease timeout.
        httpclient = HttpClients.custom().setDefaultRequestConfig(requestConfig).setConnectionManager(connManager)
                .build();
    }

    /**
     * Result holder. data stays null for the one-argument get, which never parses the body.
     */
    public static class CallRes<T> {
        public int statusCode;
        public String response;
        public T data;

    }

    public static CallRes get(String url) {

        CallRes callRes = new CallRes<>();
        HttpGet httpGet = new HttpGet(url);
        httpGet.setHeader(NsfConfigKeys.NSF_ENHANCE_HEADER, "disabled");
        CloseableHttpResponse response = null;
        try {
            response = httpclient.execute(httpGet);
            callRes.statusCode = response.getStatusLine().getStatusCode();
            // handle response here...
            callRes.response = convertString(response.getEntity().getContent());
        } catch (IOException e) {
            logger.error("http call error " + url, e);
            throw new HttpCallException(e);
        } finally {
            if (response != null) {
                try {
                    // Closing the response returns its connection to the pool. A failure while
                    // closing is only printed.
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
            // handle response here...
            callRes.response = convertString(response.getEntity().getContent());
            // A body that is not valid JSON for clazz makes Jackson throw an IOException, which is
            // rethrown as HttpCallException just like a network error.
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
     * Reads the body line by line with the platform default charset and joins the lines with no
     * separator, so a body of a, newline, b becomes ab. A read error is logged and the text read
     * so far is returned.
     */
    private static String convertString(InputStream inputStream) {

        StringBuilder sb = new StringBuilder();

        // read it with BufferedReader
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
     * Resolves each host on a new thread and waits at most 1000 ms. A timeout, interruption or
     * lookup failure is logged and reported as UnknownHostException, and the lookup thread may
     * keep running after the wait ends.
     */
    private static class NsfDnsResolver implements DnsResolver {
        private static Logger logger = AgentLogFactory.getLogger(NsfDnsResolver.class);
        public static final NsfDnsResolver INSTANCE = new NsfDnsResolver();

        @Override
        public InetAddress[] resolve(final String host) throws UnknownHostException {
            // resolve on a separate thread and stop waiting after a timeout
            final String h = host;
            FutureTask<InetAddress[]> task = new FutureTask<>(new Callable<InetAddress[]>() {
                @Override
                public InetAddress[] call() throws Exception {
                    return InetAddress.getAllByName(h);
                }
            });
            new Thread(task).start();
            try {
                return task.get(1000, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                logger.error("dns resolve error", e);
                throw new UnknownHostException(h);
            }
        }
    }
}
