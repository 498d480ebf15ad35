/*
 * Test HTTP server on a loopback port picked at bind time. It records every request in arrival
 * order and answers it with one function, whose "status body" string becomes the status code and a
 * JSON-typed body.
 */
package com.netease.cloud.nsf.agent.webflux;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

/** A JDK HTTP server on 127.0.0.1 (port chosen at run time) answering every path by one function; keeps requests. */
class LocalServer implements AutoCloseable {
    /**
     * Copy-on-write, so the test thread can read what the server's handler thread appends.
     */
    final List<HttpExchange> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    /** answer: request -> "status body" */
    LocalServer(Function<HttpExchange, String> answer) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Recorded before the answer is computed, so a request is counted even if the answer
            // function throws.
            requests.add(exchange);
            // Split at the first space only: "500 {}" gives status 500 and body "{}", and a body
            // may itself contain spaces.
            String[] reply = answer.apply(exchange).split(" ", 2);
            byte[] body = reply[1].getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(Integer.parseInt(reply[0]), body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    int port() {
        return server.getAddress().getPort();
    }

    String url() {
        return "http://127.0.0.1:" + port();
    }

    /**
     * Index is the arrival order, so 0 is the first request this server received.
     */
    String header(int index, String name) {
        return requests.get(index).getRequestHeaders().getFirst(name);
    }

    static String query(HttpExchange exchange, String name) {
        // Returns the value of the first name=value pair as sent, without decoding, or null when
        // no pair has that name.
        for (String pair : exchange.getRequestURI().getQuery().split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return null;
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
