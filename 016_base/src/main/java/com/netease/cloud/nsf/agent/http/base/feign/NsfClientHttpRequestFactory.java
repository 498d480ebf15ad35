package com.netease.cloud.nsf.agent.http.base.feign;

import java.io.IOException;
import java.net.URI;

import org.springframework.http.HttpMethod;
import org.springframework.http.client.ClientHttpRequest;
import org.springframework.http.client.ClientHttpRequestFactory;
import org.springframework.http.client.SimpleClientHttpRequestFactory;

/**
 * Sends Feign's calls over HttpURLConnection with the connect / read timeouts that Feign gave for
 * the call on this thread (setTimeout, in ms; -1 until set, meaning the JDK defaults).
 */
public class NsfClientHttpRequestFactory implements ClientHttpRequestFactory {

    private static final ThreadLocal<int[]> TIMEOUT = new ThreadLocal<int[]>() {
        @Override
        protected int[] initialValue() {
            return new int[]{-1, -1};
        }
    };

    public static void setTimeout(int connectTimeout, int readTimeout) {
        TIMEOUT.set(new int[]{connectTimeout, readTimeout});
    }

    @Override
    public ClientHttpRequest createRequest(URI uri, HttpMethod httpMethod) throws IOException {
        int[] timeout = TIMEOUT.get();
        SimpleClientHttpRequestFactory factory = new SimpleClientHttpRequestFactory();
        factory.setConnectTimeout(timeout[0]);
        factory.setReadTimeout(timeout[1]);
        return factory.createRequest(uri, httpMethod);
    }
}
