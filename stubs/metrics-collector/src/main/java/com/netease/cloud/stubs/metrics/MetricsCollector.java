// Stand-in (stubs/metrics-collector) for the metrics collector server; see the README.
package com.netease.cloud.stubs.metrics;

import com.netease.cloud.nsf.turbine.common.MetricSerialization;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the metrics collector (not the real server): an HTTP server on 127.0.0.1 that
 * accepts the turbine client's uploads on any path (/upload/inBytes/gw/NAME, /uploadMetricInBytes,
 * /uploadDashboardData), decodes the gzip body with MetricSerialization.readSamples, keeps each
 * upload in memory and prints it. POST answers 200; GET lists what was kept.
 * Port: args[0], else -Dcollector.port, else 8001 (the target MetricReporter.main uses).
 */
public class MetricsCollector {

    private final List<String> uploads = new ArrayList<String>();

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("collector.port", "8001"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new MetricsCollector()::handle);
        server.start();
        System.out.println("metrics collector listening on http://127.0.0.1:" + server.getAddress().getPort());
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] answer = new byte[0];
        int status = 200;
        if ("POST".equals(exchange.getRequestMethod())) {
            List<Map<String, Object>> samples = MetricSerialization.readSamples(readAll(exchange.getRequestBody()));
            String upload = exchange.getRequestURI().getPath() + " params=" + params(exchange.getRequestURI().getRawQuery())
                    + " X-NSF-ENHANCE=" + exchange.getRequestHeaders().getFirst("X-NSF-ENHANCE")
                    + " samples(" + samples.size() + ")=" + samples;
            synchronized (uploads) {
                uploads.add(upload);
            }
            System.out.println(upload);
        } else if ("GET".equals(exchange.getRequestMethod())) {
            StringBuilder sb = new StringBuilder();
            synchronized (uploads) {
                for (String upload : uploads) {
                    sb.append(upload).append('\n');
                }
            }
            answer = sb.toString().getBytes(StandardCharsets.UTF_8);
        } else {
            status = 405;
        }
        exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
        OutputStream out = exchange.getResponseBody();
        out.write(answer);
        out.close();
    }

    private static Map<String, String> params(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> params = new LinkedHashMap<String, String>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
