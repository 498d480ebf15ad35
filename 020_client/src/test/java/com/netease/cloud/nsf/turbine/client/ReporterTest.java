/*
 * Tests the metric reporters end to end against UploadServer, a local upload endpoint. Registered
 * metric info supplies target, query params, interval and last update time, and registered sources
 * write raw metrics. Each upload is checked for its path, decoded params and the metric names and
 * labels it carries. Other tests cover HttpClientManager's success and failure logging, the
 * realtime reporter's gate on the age of the last config push, and main, which uploads until a
 * byte arrives on stdin.
 */
package com.netease.cloud.nsf.turbine.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.netease.cloud.nsf.turbine.atom.MetricRegistries;
import com.netease.cloud.nsf.turbine.atom.interfaces.MetricInfo;
import com.netease.cloud.nsf.turbine.atom.models.EnumRawMetric;
import com.netease.cloud.nsf.turbine.common.ThrottleLogger;

import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.slf4j.Logger;

public class ReporterTest {

    /**
     * lastUpdate is a one-element array read on every call, so a test can move the last update
     * time after registration.
     */
    private static MetricInfo info(final Map<String, String> params, final String target, final int interval,
                                   final long[] lastUpdate) {
        return new MetricInfo() {
            public Map<String, String> getMetricReportParams() {
                return params;
            }

            public List<String> getTargets() {
                return Collections.singletonList(target);
            }

            public List<String> getRealtimeTargets() {
                return Collections.singletonList(target);
            }

            public int getIntervalMillis() {
                return interval;
            }

            public long getLastUpdateTime() {
                return lastUpdate[0];
            }
        };
    }

    /**
     * Builds an expected sample in the shape uploads are compared against; data is a double, so an
     * int 8 is stored as 8.0.
     */
    private static Map<String, Object> sample(String metric, Map<String, String> labels, double data) {
        Map<String, Object> s = new LinkedHashMap<String, Object>();
        s.put("metric", metric);
        s.put("labels", labels);
        s.put("data", data);
        return s;
    }

    @Test
    public void reporterPostsRegisteredSourcesWithParamsInQuery() throws Exception {
        try (UploadServer server = new UploadServer(0)) {
            Map<String, String> params = new HashMap<String, String>();
            // Space, ampersand and non-ASCII text come back equal after the round trip, which the
            // query encoding must preserve.
            params.put("service", "a b&c");
            params.put("env", "测试");
            MetricRegistries.registerMetricInfo(info(params, server.url(), 100, new long[]{0}));
            // Writes one thread metric with label values pool1 and size and value 8; the upload
            // names it method:thread:rt with labels pool and field.
            MetricRegistries.registerMetricSource(cb -> cb.write(EnumRawMetric.RT_THREAD_INFO, Arrays.asList("pool1", "size"), 8));
            MetricReporter reporter = new MetricReporter("/uploadMetricInBytes", 0, 0);
            reporter.start();
            try {
                assertTrue(server.await(2, 5000));
            } finally {
                reporter.stop();
            }
            UploadServer.Upload upload = server.uploads.get(0);
            assertEquals("/uploadMetricInBytes", upload.path);
            assertEquals(params, upload.params);
            assertEquals("disabled", upload.enhanceHeader);
            Map<String, String> labels = new LinkedHashMap<String, String>();
            labels.put("pool", "pool1");
            labels.put("field", "size");
            // Checked with contains because the list may hold other samples; the message prints
            // all samples if the check fails.
            assertTrue(upload.samples.toString(), upload.samples.contains(sample("method:thread:rt", labels, 8)));
        }
    }

    @Test
    public void non200AndUnreachableAreCountedAsFailures() throws Exception {
        final List<String> logged = new ArrayList<String>();
        // Proxy logger that records the first argument of each info call; methods returning
        // boolean answer false, all others null.
        Logger logger = (Logger) Proxy.newProxyInstance(Logger.class.getClassLoader(), new Class[]{Logger.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("info")) {
                        logged.add((String) args[0]);
                    }
                    return method.getReturnType() == boolean.class ? false : null;
                });
        HttpClientManager client = new HttpClientManager(new ThrottleLogger(logger, "%s", 0, true));
        try (UploadServer server = new UploadServer(0)) {
            Map<String, String> params = Collections.singletonMap("k", "v");
            server.status = 500;
            Thread.sleep(2);
            // The same URL is answered first with 500 and then with 200, and each outcome is
            // logged under its own key with count 1.
            client.report(server.url() + "/x", new byte[0], params);
            server.status = 200;
            Thread.sleep(2);
            client.report(server.url() + "/x", new byte[0], params);
            // Closing the server makes the third target unreachable, which is also logged as
            // failed.
            server.close();
            Thread.sleep(2);
            // Empty params add no query string, so this URL ends at /x with no question mark.
            client.report(server.url() + "/x", new byte[0], Collections.<String, String>emptyMap());
            assertEquals(Arrays.asList(
                    "{failed|" + server.url() + "/x?k=v: 1,}",
                    "{successful|" + server.url() + "/x?k=v: 1,}",
                    "{failed|" + server.url() + "/x: 1,}"), logged);
        }
    }

    @Test
    public void realtimeReporterSendsOnlyWithin30sOfTheLastConfigPush() throws Exception {
        try (UploadServer server = new UploadServer(0)) {
            // The push is already 30000 ms old when the reporter starts, so no tick in the first
            // 1200 ms may upload.
            long[] lastUpdate = {System.currentTimeMillis() - 30000};
            MetricRegistries.registerMetricInfo(info(Collections.singletonMap("p", "1"), server.url(), 1000, lastUpdate));
            MetricRegistries.registerRealtimeMetricSource(cb -> cb.write(EnumRawMetric.RT_REPORTING_HOST,
                    Collections.<String>emptyList(), 1));
            RealtimeMetricReporter reporter = new RealtimeMetricReporter("/uploadDashboardData");
            reporter.start();
            try {
                Thread.sleep(1200); // two to three ticks of 500 ms with a push 30 s old
                assertEquals(0, server.uploads.size());
                // Moving the push to 29000 ms ago puts it back inside the window, so the next tick
                // must upload once within 2000 ms.
                lastUpdate[0] = System.currentTimeMillis() - 29000;
                assertTrue(server.await(1, 2000));
            } finally {
                reporter.stop();
            }
            UploadServer.Upload upload = server.uploads.get(0);
            assertEquals("/uploadDashboardData", upload.path);
            assertEquals(Collections.singletonMap("p", "1"), upload.params);
            // The whole list is compared, so exactly this sample must be sent; an empty label list
            // becomes an empty labels map.
            assertEquals(Collections.singletonList(sample("method:reporting_host:rt", new LinkedHashMap<String, String>(), 1)),
                    upload.samples);
        }
    }

    @Test
    public void mainUploadsEverySecondToPort8001UntilStdinHasAByte() throws Exception {
        // System.in is swapped for a pipe the test can write to, and restored in finally.
        java.io.InputStream stdin = System.in;
        PipedOutputStream keys = new PipedOutputStream();
        System.setIn(new PipedInputStream(keys));
        try (UploadServer server = new UploadServer(8001)) {
            // main runs until stdin yields a byte, so it gets its own thread; checked exceptions
            // are rethrown unchecked.
            Thread main = new Thread(() -> {
                try {
                    MetricReporter.main(new String[]{"gw1"});
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
            main.start();
            assertTrue(server.await(2, 4000));
            // One byte on the pipe ends main; join waits up to 2000 ms, and the thread must then
            // be gone.
            keys.write('q');
            keys.flush();
            main.join(2000);
            assertFalse(main.isAlive());

            UploadServer.Upload upload = server.uploads.get(0);
            assertEquals("/upload/inBytes/gw/gw1", upload.path);
            Map<String, String> params = new HashMap<String, String>();
            params.put("gw", "gw1");
            // The test passes only gw1, so the gw_instance value i1 and the gateway sample below
            // come from main itself.
            params.put("gw_instance", "i1");
            assertEquals(params, upload.params);
            Map<String, String> labels = new LinkedHashMap<String, String>();
            labels.put("service", "gw1|s1");
            labels.put("api", "a1");
            labels.put("type", "success");
            boolean found = false;
            for (Map<String, Object> s : upload.samples) {
                found |= s.get("metric").equals("gateway:api:count") && s.get("labels").equals(labels);
            }
            assertTrue(upload.samples.toString(), found);
            // stop() ended the reporter's timer threads
            Thread.sleep(200);
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                assertFalse(t.getName(), t.getName().startsWith("metric-reporter"));
            }
        } finally {
            System.setIn(stdin);
        }
    }
}
