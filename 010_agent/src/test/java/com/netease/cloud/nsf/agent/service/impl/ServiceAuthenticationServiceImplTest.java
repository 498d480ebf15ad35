/*
 * Tests the authentication client against a JDK HttpServer on a free local port. Its /auth handler
 * records every raw query and answers in one of three ways: GenToken issues numbered tokens whose
 * expiry comes from tokenLifetimeMillis, TokenId=good gets 200, and anything else gets 403. The
 * BeforeClass step publishes the server URL, key pair and service id as system properties, so it
 * must run before any service is built. Both tests share the recorded queries and the token
 * counter, so they assert on the last query and on changes in the query count, never on absolute
 * sizes.
 */
package com.netease.cloud.nsf.agent.service.impl;

import static org.junit.Assert.assertEquals;

import com.netease.cloud.nsf.agent.constant.NsfConfigKeys;
import com.netease.cloud.nsf.agent.meta.AuthenticationInfo;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The auth client against an auth server on an ephemeral local port: token, refresh after expiry,
 * token checks with their error code.
 */
public class ServiceAuthenticationServiceImplTest {

    private static HttpServer server;
    /**
     * Written by the server's handler thread and read by the test thread, so it is a concurrent
     * list.
     */
    private static final List<String> queries = new CopyOnWriteArrayList<String>();
    /**
     * Numbers the issued tokens token-1, token-2 and so on; the first test expects token-1, so no
     * GenToken request may come before it in this class.
     */
    private static final AtomicInteger tokens = new AtomicInteger();
    /**
     * ExpirationTime of the next token, relative to now.
     */
    private static volatile long tokenLifetimeMillis;

    @BeforeClass
    public static void startAuthServer() throws IOException {
        // Port 0 lets the OS pick a free port, and backlog 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/auth", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            queries.add(query);
            if (query.contains("Action=GenToken")) {
                // ExpirationTime is an absolute epoch millisecond value, now plus the lifetime;
                // with -1000 the token is already a second old when it arrives.
                reply(exchange, 200, "{\"RequestId\":\"r\",\"TokenId\":\"token-" + tokens.incrementAndGet()
                        + "\",\"ExpirationTime\":" + (System.currentTimeMillis() + tokenLifetimeMillis) + ",\"Message\":\"ok\"}");
            } else if (query.contains("TokenId=good")) {
                reply(exchange, 200, "{\"RequestId\":\"r\",\"Message\":\"ok\"}");
            } else {
                reply(exchange, 403, "{\"RequestId\":\"r\",\"Message\":\"denied\"}");
            }
        });
        server.start();
        // The port is read after binding, so this is the real port the OS chose.
        System.setProperty(NsfConfigKeys.NSF_AUTHORITY_URL, "http://127.0.0.1:" + server.getAddress().getPort());
        System.setProperty(NsfConfigKeys.NSF_AUTHORITY_PROJECT_AK, "ak");
        System.setProperty(NsfConfigKeys.NSF_AUTHORITY_PROJECT_SK, "sk");
        System.setProperty(NsfConfigKeys.INFO_NSF_SERVICE_ID, "42");
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // The content length is the UTF-8 byte count, which can differ from the string's char
        // count.
        exchange.sendResponseHeaders(status, bytes.length);
        // Closing the response body ends the exchange.
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @AfterClass
    public static void stopAuthServer() {
        server.stop(0);
    }

    @Test
    public void getsTokenKeepsItUntilExpiryThenRefreshes() {
        ServiceAuthenticationServiceImpl service = new ServiceAuthenticationServiceImpl();
        // A negative lifetime makes token-1 expired on arrival, so the next plain call has to
        // fetch again.
        tokenLifetimeMillis = -1000;
        AuthenticationInfo info = service.getProjectAuthentication(false);
        assertEquals("token-1", info.getTokenId());
        assertEquals(Integer.valueOf(200), info.getCode());
        // Pins the exact query of the token request, parameter order included.
        assertEquals("Action=GenToken&Version=2018-07-26&AccessKey=ak&AccessSecret=sk", queries.get(queries.size() - 1));

        tokenLifetimeMillis = 60000;
        assertEquals("an expired token is fetched again", "token-2", service.getProjectAuthentication(false).getTokenId());
        // The query count before and after proves that a still-valid token is served without any
        // HTTP request.
        int requests = queries.size();
        assertEquals("token-2", service.getProjectAuthentication(false).getTokenId());
        assertEquals("a valid token is kept", requests, queries.size());
        // Passing true fetches a new token even though token-2 is valid for another 60 s.
        assertEquals("a retry always fetches", "token-3", service.getProjectAuthentication(true).getTokenId());
    }

    @Test
    public void checksTokensAndCachesTheAnswer() {
        ServiceAuthenticationServiceImpl service = new ServiceAuthenticationServiceImpl();
        // "bad" falls through to the 403 branch; code and message come from the HTTP status and
        // the JSON body.
        AuthenticationInfo denied = service.verifyAuthentication("bad");
        assertEquals(Integer.valueOf(403), denied.getCode());
        assertEquals("denied", denied.getMessage());
        assertEquals("Action=ServiceAuthenticate&Version=2018-07-26&ServiceId=42&TokenId=bad", queries.get(queries.size() - 1));
        assertEquals(Integer.valueOf(200), service.verifyAuthentication("good").getCode());

        // Both tokens now have a known answer, so repeating them must add no queries.
        int requests = queries.size();
        assertEquals(Integer.valueOf(403), service.verifyAuthentication("bad").getCode());
        assertEquals(Integer.valueOf(200), service.verifyAuthentication("good").getCode());
        assertEquals("answers are cached", requests, queries.size());

        // The stub server only sends 200 or 403, so this 400 for an empty token comes from the
        // service itself.
        assertEquals(Integer.valueOf(400), service.verifyAuthentication("").getCode());
    }
}
