/*
 * Runs the example application in a child JVM with the agent attached, pointed at an in-process
 * control plane and at a small HTTP server that decodes metric uploads into a shared sample list.
 * The test first waits until /greet answers. It then pushes three config groups through the
 * control plane: a rate limit on greet, a 300 ms timeout with a fallback method on slow, and the
 * collector's address as the metrics target. Finally it checks that greet is refused, that slow
 * answers from slowFallback, and that a rate-limited count sample arrives.
 */
package com.netease.cloud.example.aop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.netease.cloud.nsf.turbine.common.MetricSerialization;
import com.netease.cloud.stubs.controlplane.ControlPlane;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * End to end: the control-plane stand-in, a collector for metric uploads and the example application started with
 * the agent jar; settings pushed from the control plane limit, time out and fall back, and the calls' samples
 * reach the collector.
 */
public class AopHostIT {

    /**
     * The class name is the prefix of both the limiter and Hystrix keys, and it is matched against
     * the "class" label of uploaded samples.
     */
    private static final String CMD = "com.netease.cloud.example.aop.GreetingService";

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private ControlPlane controlPlane;
    private HttpServer collector;
    /**
     * The collector's handler thread adds to this list while the test thread iterates it; a
     * copy-on-write list lets each iteration see a snapshot without a
     * ConcurrentModificationException.
     */
    private final List<Map<String, Object>> samples = new CopyOnWriteArrayList<Map<String, Object>>();
    private int appPort;
    private Process app;
    private File appLog;

    @Before
    public void start() throws Exception {
        controlPlane = new ControlPlane(0, 0, null, 3600_000L).start();
        // Binding to loopback port 0 lets the OS pick a free port, read back with
        // getAddress().getPort() when the turbine URL is built.
        collector = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        collector.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = exchange.getRequestBody();
            byte[] buf = new byte[4096];
            // The whole upload is buffered first because readSamples takes a byte array; the loop
            // ends when read returns -1 at the end of the body.
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            samples.addAll(MetricSerialization.readSamples(body.toByteArray()));
            // A length of -1 sends the 200 with no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        collector.start();

        // Binding port 0 and closing the socket yields a port that is free at this moment; the
        // application is told to listen on it through server.port.
        try (ServerSocket socket = new ServerSocket(0)) {
            appPort = socket.getLocalPort();
        }
        appLog = new File(temp.getRoot(), "app.log");
        // Output and error go to one log file so that waitFor can print it on a timeout;
        // "=aop-host" is the agent's argument.
        app = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-javaagent:" + System.getProperty("agent.jar") + "=aop-host",
                "--add-opens", "java.base/java.net=ALL-UNNAMED",
                "-Dnsf.server.address=grpc://127.0.0.1:" + controlPlane.getGrpcPort(),
                "-Dnsf.authority.server=http://127.0.0.1:" + controlPlane.getHttpPort(),
                "-Dnsf.register.marker=org/springframework/boot/web/embedded/tomcat/TomcatWebServer",
                "-Dserver.port=" + appPort,
                "-jar", System.getProperty("app.jar"))
                .redirectErrorStream(true).redirectOutput(appLog).start();
    }

    @After
    public void stop() throws Exception {
        if (app != null) {
            // Waiting up to 10 s after the forced kill keeps the child JVM from outliving the
            // test.
            app.destroyForcibly().waitFor(10, TimeUnit.SECONDS);
        }
        if (collector != null) {
            collector.stop(0);
        }
        if (controlPlane != null) {
            controlPlane.stop();
        }
    }

    @Test
    public void pushedSettingsLimitFallBackAndReport() throws Exception {
        // Readiness is a normal answer from greet, checked before any limit is pushed, so these
        // calls are never refused.
        waitFor(() -> "hello a".equals(get("/greet?name=a")) ? true : null);

        Map<String, String> rateLimit = new HashMap<String, String>();
        // Each key is this prefix plus a property, for example "nsfLimiter.command." + CMD +
        // ".greet.limit" set to 1.
        String limiter = "nsfLimiter.command." + CMD + ".greet.";
        rateLimit.put(limiter + "nsfSet", "true");
        rateLimit.put(limiter + "limit", "1");
        rateLimit.put(limiter + "slot", "1");
        rateLimit.put(limiter + "unit", "minute");
        Map<String, String> hystrix = new HashMap<String, String>();
        String command = "hystrix.command." + CMD + ".slow.";
        hystrix.put(command + "nsfEnable", "true");
        // The 300 ms timeout is far below the 2 s that slow sleeps, so a slow call under this
        // setting times out and slowFallback answers.
        hystrix.put(command + "execution.isolation.thread.timeoutInMilliseconds", "300");
        hystrix.put(command + "circuitBreaker.fallbackType", "FallBackMethod");
        hystrix.put(command + "circuitBreaker.fallbackMethod", "slowFallback");
        Map<String, String> turbine = new HashMap<String, String>();
        String collectorUrl = "http://127.0.0.1:" + collector.getAddress().getPort();
        // Both the upload and the discovery URL point at the collector, so whatever the agent
        // reports lands in samples.
        turbine.put("turbine_urls", collectorUrl);
        turbine.put("turbine_discovery_urls", collectorUrl);
        controlPlane.setConfig("rateLimitConfig", rateLimit);
        controlPlane.setConfig("hystrixConfig", hystrix);
        controlPlane.setConfig("turbineAddressConfig", turbine);

        // one call a minute: once the setting is in, a call is refused (HTTP 500 from the limiter's exception)
        waitFor(() -> get("/greet?name=b") == null ? true : null);
        // A second call in the same minute is refused as well; get turns the non-200 answer into
        // null.
        assertNull(get("/greet?name=c"));
        // This is asserted once, without polling, so it relies on the Hystrix setting being live
        // by the time the limiter was seen to refuse.
        assertEquals("fallback for d", get("/slow?name=d"));

        // Success means some sample is a method:count:rt for this class and method greet with type
        // rate_limited, that is, the refused calls were reported.
        waitFor(() -> {
            for (Map<String, Object> sample : samples) {
                Map<?, ?> labels = (Map<?, ?>) sample.get("labels");
                if ("method:count:rt".equals(sample.get("metric")) && CMD.equals(labels.get("class"))
                        && "greet".equals(labels.get("method")) && "rate_limited".equals(labels.get("type"))) {
                    return true;
                }
            }
            return null;
        });
    }

    /** The body of a 200 answer, else null. */
    private String get(String path) {
        try {
            // getInputStream throws for error statuses such as the limiter's 500, so those end in
            // the catch and give null.
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + appPort + path).openConnection();
            // The "\\A" delimiter makes next() return the whole body as one token; an empty body
            // gives "", so null only ever means failure.
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                return s.hasNext() ? s.next() : "";
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * check is polled every 200 ms for up to 120 s. Any non-null value ends the wait, even
     * Boolean.FALSE, which is why the checks return true or null.
     */
    private <T> T waitFor(Callable<T> check) throws Exception {
        long end = System.currentTimeMillis() + 120_000;
        while (System.currentTimeMillis() < end) {
            T value = check.call();
            if (value != null) {
                return value;
            }
            Thread.sleep(200);
        }
        throw new AssertionError("timed out; application output:\n" + new String(Files.readAllBytes(appLog.toPath()), "UTF-8"));
    }
}
