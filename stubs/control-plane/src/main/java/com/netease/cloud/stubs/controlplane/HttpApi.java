// Stand-in (stubs/control-plane) for the agent's control plane; see the README.
package com.netease.cloud.stubs.controlplane;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the control plane's HTTP side: the auth API (GET /auth?Action=GenToken | ServiceAuthenticate |
 * DescribeServiceAuth, answered from the store's keys and tokens), the boot-config API (GET
 * /api/bootconfig?Action=GetEnvConfig) pointing the agent at this stand-in, GET /agents listing the registered
 * agents, and GET / as health check.
 */
class HttpApi {

    private final Store store;
    private final HttpServer server;
    private final Gson gson = new Gson();
    private int grpcPort;

    HttpApi(Store store, InetSocketAddress address) throws IOException {
        this.store = store;
        this.server = HttpServer.create(address, 0);
        server.createContext("/auth", this::auth);
        server.createContext("/api/bootconfig", this::bootConfig);
        server.createContext("/agents", this::agents);
        server.createContext("/", exchange -> send(exchange, 200, body("Message", "ok")));
    }

    void start(int grpcPort) {
        this.grpcPort = grpcPort;
        server.start();
    }

    int getPort() {
        return server.getAddress().getPort();
    }

    void stop() {
        server.stop(0);
    }

    private void auth(HttpExchange exchange) throws IOException {
        Map<String, String> q = query(exchange);
        String action = q.get("Action");
        if ("GenToken".equals(action)) {
            String tokenId = store.issueToken(q.get("AccessKey"), q.get("AccessSecret"));
            if (tokenId == null) {
                send(exchange, 403, body("Message", "invalid AccessKey or AccessSecret"));
                return;
            }
            Map<String, Object> reply = body("Message", "success");
            reply.put("TokenId", tokenId);
            reply.put("ExpirationTime", store.tokens.get(tokenId).expiresAt);
            send(exchange, 200, reply);
        } else if ("ServiceAuthenticate".equals(action)) {
            Store.Token token = store.validToken(q.get("TokenId"));
            Store.Service service = store.serviceById(q.get("ServiceId"));
            if (service == null) {
                send(exchange, 404, body("Message", "unknown ServiceId " + q.get("ServiceId")));
            } else if (token == null) {
                send(exchange, 401, body("Message", "invalid or expired token"));
            } else {
                Map<String, Object> reply = body("Message", "success");
                reply.put("ServiceName", singletonList(token.owner));
                send(exchange, 200, reply);
            }
        } else if ("DescribeServiceAuth".equals(action)) {
            if (store.validToken(q.get("TokenId")) == null) {
                send(exchange, 401, body("Message", "invalid or expired token"));
                return;
            }
            Map<String, Object> reply = body("Message", "success");
            reply.put("ServiceName", new ArrayList<>(store.services.keySet()));
            send(exchange, 200, reply);
        } else {
            send(exchange, 400, body("Message", "unknown Action " + action));
        }
    }

    private void bootConfig(HttpExchange exchange) throws IOException {
        Map<String, String> q = query(exchange);
        String accessKey = q.get("AccessKey");
        Map<String, Object> reply;
        if (!"GetEnvConfig".equals(q.get("Action")) || isEmpty(q.get("ServiceName"))) {
            reply = body("Message", "Action GetEnvConfig and ServiceName are required");
            reply.put("Code", "error");
        } else if (!isEmpty(accessKey) && !store.isValidKey(accessKey, q.get("SecretKey"))) {
            reply = body("Message", "invalid AccessKey or SecretKey");
            reply.put("Code", "error");
        } else {
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("Registry", entry("enable", false, "address", ""));
            config.put("Authority", entry("enable", true, "address", "http://127.0.0.1:" + getPort()));
            config.put("Grpc", entry("enable", true, "port", String.valueOf(grpcPort)));
            reply = body("Message", "success");
            reply.put("Code", "success");
            reply.put("Config", config);
            ControlPlane.log("boot config sent to service " + q.get("ServiceName"));
        }
        send(exchange, 200, reply);
    }

    private void agents(HttpExchange exchange) throws IOException {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Agent agent : store.agents.values()) {
            Map<String, Object> item = entry("agentId", agent.agentId, "name", agent.info.getName());
            item.put("ip", agent.info.getIp());
            item.put("port", agent.info.getPort());
            item.put("type", agent.info.getType());
            item.put("online", agent.online);
            item.put("reports", new ArrayList<>(agent.reports));
            list.add(item);
        }
        send(exchange, 200, list);
    }

    private static Map<String, Object> entry(String k1, Object v1, String k2, Object v2) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(k1, v1);
        map.put(k2, v2);
        return map;
    }

    private static Map<String, Object> body(String key, Object value) {
        Map<String, Object> map = entry("RequestId", UUID.randomUUID().toString(), key, value);
        return map;
    }

    private static List<String> singletonList(String value) {
        List<String> list = new ArrayList<>();
        list.add(value);
        return list;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static Map<String, String> query(HttpExchange exchange) throws UnsupportedEncodingException {
        Map<String, String> map = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return map;
    }

    private void send(HttpExchange exchange, int status, Object reply) throws IOException {
        byte[] bytes = gson.toJson(reply).getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
