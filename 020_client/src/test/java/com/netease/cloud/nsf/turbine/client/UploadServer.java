/*
 * Runs a local HTTP server that records each request for tests. The handler thread turns the path,
 * the decoded query parameters, the X-NSF-ENHANCE header and the body's samples into an Upload,
 * appends it and replies with the current status. Tests send to url(), call await until enough
 * uploads arrive, inspect uploads, then close.
 */
package com.netease.cloud.nsf.turbine.client;

import com.netease.cloud.nsf.turbine.common.MetricSerialization;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** In-process HTTP server on 127.0.0.1 that records each upload, decoded. */
class UploadServer implements AutoCloseable {

    static class Upload {
        String path;
        Map<String, String> params = new HashMap<String, String>();
        String enhanceHeader;
        List<Map<String, Object>> samples;
    }

    /**
     * Written by the server thread and read by the test thread, so a copy-on-write list is used.
     */
    final List<Upload> uploads = new CopyOnWriteArrayList<Upload>();
    /**
     * Response code for later requests; volatile so a change made by a test is seen by the handler
     * thread.
     */
    volatile int status = 200;
    private final HttpServer server;

    UploadServer(int port) throws IOException {
        // With port 0 the system picks a free port, and url() reads the bound one back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            Upload upload = new Upload();
            upload.path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                String[] kv = pair.split("=", 2);
                upload.params.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
            }
            upload.enhanceHeader = exchange.getRequestHeaders().getFirst("X-NSF-ENHANCE");
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = exchange.getRequestBody();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            // An empty body leaves samples null instead of parsing nothing.
            upload.samples = body.size() == 0 ? null : MetricSerialization.readSamples(body.toByteArray());
            uploads.add(upload);
            // A length of -1 means the reply has no body.
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
    }

    String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Waits up to timeoutMs for at least n uploads. */
    boolean await(int n, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (uploads.size() < n && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        return uploads.size() >= n;
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
