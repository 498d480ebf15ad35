/*
 * Starts a JDK HttpServer on a loopback port chosen by the system and answers one /auth context.
 * It then writes the agent's authority URL, key pair, service id and permission flag into system
 * properties. GenToken with the right key pair records a random UUID token and returns it with an
 * expiry; ServiceAuthenticate succeeds only for a recorded token; every other request gets 401.
 */
package com.netease.cloud.nsf.agent;

import com.netease.cloud.nsf.agent.constant.NsfConfigKeys;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Test auth server on 127.0.0.1: GenToken issues a token for the right key pair, ServiceAuthenticate
 * accepts only tokens it issued. Started once per JVM; the agent reads it through its settings.
 */
public final class AuthServerRule {
    public static final String AK = "test-ak";
    public static final String SK = "test-sk";
    /**
     * Issued tokens live in a concurrent set because the handler adds to it and later requests
     * read from it.
     */
    private static final Set<String> ISSUED = ConcurrentHashMap.newKeySet();
    private static HttpServer server;

    private AuthServerRule() {
    }

    /**
     * The synchronized null check lets the first caller create the server and makes later calls
     * return at once.
     */
    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        // Port 0 lets the system choose a free port, which is read back after start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/auth", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            int status = 401;
            String body = "{\"Message\":\"refused\"}";
            // The parameters are matched as substrings, so their order in the query does not
            // matter.
            if (query.contains("Action=GenToken") && query.contains("AccessKey=" + AK) && query.contains("AccessSecret=" + SK)) {
                String token = UUID.randomUUID().toString();
                ISSUED.add(token);
                status = 200;
                // The expiry is the current time in milliseconds plus 60000, one minute ahead.
                body = "{\"TokenId\":\"" + token + "\",\"ExpirationTime\":" + (System.currentTimeMillis() + 60000) + "}";
            } else if (query.contains("Action=ServiceAuthenticate")
                    && ISSUED.contains(query.substring(query.indexOf("TokenId=") + 8))) {
                status = 200;
                body = "{\"Message\":\"ok\"}";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The content length is the UTF-8 byte count, which is the number of bytes written
            // below.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // Written after start so that the real port is known.
        System.setProperty(NsfConfigKeys.NSF_AUTHORITY_URL, "http://127.0.0.1:" + server.getAddress().getPort());
        System.setProperty(NsfConfigKeys.NSF_AUTHORITY_SERVICE_AK, AK);
        System.setProperty(NsfConfigKeys.NSF_AUTHORITY_SERVICE_SK, SK);
        System.setProperty(NsfConfigKeys.INFO_NSF_SERVICE_ID, "provider-svc");
        System.setProperty(NsfConfigKeys.NSF_AUTHORITY_ACCESS_PERMISSION, "1");
        // Stops the server with no delay when the JVM exits.
        Runtime.getRuntime().addShutdownHook(new Thread(() -> server.stop(0)));
    }
}
