/*
 * Shared fixtures for the tests. They provide a local HTTP server that echoes the colour and token
 * headers and counts hits, builders for Eureka instances and Ribbon servers from key/value
 * metadata, and a token service whose tokens are numbered by fetch.
 */
package com.netease.cloud.nsf.agent.http.base;

import com.netease.cloud.nsf.agent.meta.AuthenticationInfo;
import com.netease.cloud.nsf.agent.service.IServiceAuthenticationService;
import com.netflix.appinfo.DataCenterInfo;
import com.netflix.appinfo.InstanceInfo;
import com.netflix.appinfo.MyDataCenterInfo;
import com.netflix.niws.loadbalancer.DiscoveryEnabledServer;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Helpers of the tests: a local HTTP instance, Eureka instances and a token service.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * An HTTP server on 127.0.0.1 that answers every path with the given status and a body
     * "colour|token" from the request's colour and token headers.
     */
    public static final class Instance {
        public final HttpServer server;
        /**
         * Counts every request, whatever its path or answer, so tests can see which instance was
         * called.
         */
        public final AtomicInteger hits = new AtomicInteger();

        public Instance(int status) throws IOException {
            // Port 0 lets the system pick a free port; port() reads back the one chosen.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                hits.incrementAndGet();
                // Any path starting with /fail gets 500 whatever status the instance was built
                // with, so every instance fails those calls.
                int code = exchange.getRequestURI().getPath().startsWith("/fail") ? 500 : status;
                // A missing header gives null, written out as "null", as in "null|tok-1".
                byte[] body = (exchange.getRequestHeaders().getFirst("X-NSF-COLOR") + "|"
                        + exchange.getRequestHeaders().getFirst("X-nsf-authentication")).getBytes(StandardCharsets.UTF_8);
                // The length is sent up front since the body is known; closing the stream then
                // ends the exchange.
                exchange.sendResponseHeaders(code, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            server.start();
        }

        public int port() {
            return server.getAddress().getPort();
        }
    }

    public static InstanceInfo instance(String app, int port, String... metadata) {
        Map<String, String> meta = new HashMap<>();
        // Arguments are read as key, value pairs, so ("projectId", "p1") becomes projectId=p1; a
        // trailing key without a value is ignored.
        for (int i = 0; i + 1 < metadata.length; i += 2) {
            meta.put(metadata[i], metadata[i + 1]);
        }
        // The VIP address is the lower-cased app name, so "SVC-B" is found under "svc-b"; every
        // instance is built with status UP.
        return InstanceInfo.Builder.newBuilder().setAppName(app).setVIPAddress(app.toLowerCase())
                .setInstanceId("127.0.0.1:" + port).setHostName("127.0.0.1").setIPAddr("127.0.0.1")
                .setPort(port).setMetadata(meta)
                .setDataCenterInfo(new MyDataCenterInfo(DataCenterInfo.Name.MyOwn)).setStatus(InstanceInfo.InstanceStatus.UP).build();
    }

    public static DiscoveryEnabledServer server(String app, int port, String... metadata) {
        // Not on the secure port, and addressed by IP, here 127.0.0.1.
        return new DiscoveryEnabledServer(instance(app, port, metadata), false, true);
    }

    /**
     * Gives the token "tok-N", N counting the fetches; a refresh is asked for with isRetry.
     */
    public static final class TokenService implements IServiceAuthenticationService {
        public final AtomicInteger fetches = new AtomicInteger();
        /**
         * A copy-on-write list, since fetches may come from threads other than the test's.
         */
        public final List<Boolean> refreshes = new java.util.concurrent.CopyOnWriteArrayList<>();

        @Override
        public AuthenticationInfo getServiceAuthentication(boolean isRetry) {
            // The flag is recorded before the token is issued, so entry i belongs to token
            // tok-(i+1).
            refreshes.add(isRetry);
            AuthenticationInfo info = new AuthenticationInfo();
            info.setTokenId("tok-" + fetches.incrementAndGet());
            return info;
        }

        @Override
        public AuthenticationInfo getProjectAuthentication(boolean isRetry) {
            return null;
        }

        @Override
        public AuthenticationInfo verifyAuthentication(String token) {
            return null;
        }

        @Override
        public List<String> getAuthServices() {
            return null;
        }
    }
}
