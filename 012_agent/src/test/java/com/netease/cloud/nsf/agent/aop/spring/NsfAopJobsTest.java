/*
 * Starts one Spring context with @EnableNsfAop around a DemoService bean, shared by all tests
 * through static fields. Through it the tests check rate limiting, Hystrix timeout and forced
 * short circuit with their fallbacks, and metric upload. Each test publishes a key/value settings
 * map under a config key through NsfCrossClassLoaderDataManager, with keys built from a prefix,
 * the DemoService class name and the method name. The metric test runs a local HTTP collector and
 * polls what it has received.
 */
package com.netease.cloud.nsf.agent.aop.spring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.netease.cloud.nsf.agent.aop.exception.NsfRuntimeException;
import com.netease.cloud.nsf.agent.constant.NsfConfigKeys;
import com.netease.cloud.nsf.agent.crossloaderdata.NsfCrossClassLoaderDataManager;
import com.netease.cloud.nsf.agent.crossloaderdata.UserAppDataHolder;
import com.netease.cloud.nsf.demo.DemoService;
import com.netease.cloud.nsf.turbine.common.MetricSerialization;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * The three jobs of the AOP part, each through the interceptor chain that NsfAopSpringConfiguration
 * puts around a bean, with settings pushed the way the config sync hands them on.
 */
public class NsfAopJobsTest {

    /**
     * The class-name part of every settings key, so the settings reach the bean's methods.
     */
    private static final String K = DemoService.class.getName();

    @Configuration
    @EnableNsfAop
    static class HostConfig {
        @Bean
        public DemoService demoService() {
            return new DemoService();
        }
    }

    private static AnnotationConfigApplicationContext context;
    private static DemoService service;

    @BeforeClass
    public static void startHost() {
        // Built once for the class; closing it in stopHost also runs the root interceptor's stop.
        context = new AnnotationConfigApplicationContext(HostConfig.class);
        service = context.getBean(DemoService.class);
    }

    @AfterClass
    public static void stopHost() {
        context.close();
    }

    /**
     * Reads the arguments as key/value pairs; an odd count throws on the missing value, and a
     * repeated key keeps its last value.
     */
    private static Map<String, String> settings(String... kv) {
        Map<String, String> map = new HashMap<String, String>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put(kv[i], kv[i + 1]);
        }
        return map;
    }

    @Test
    public void pushedRateLimitRejectsCallsOverTheLimit() {
        // E.g. "nsfLimiter.command.com.netease.cloud.nsf.demo.DemoService.limited." for the
        // limited method.
        String p = "nsfLimiter.command." + K + ".limited.";
        // A limit of 1 call per slot of 1 minute lets the first call through and rejects the
        // second within the same minute.
        NsfCrossClassLoaderDataManager.publish(NsfConfigKeys.NSF_RATELIMIT,
                settings(p + "nsfSet", "true", p + "limit", "1", p + "slot", "1", p + "unit", "minute"));

        assertEquals("hi a", service.limited("a"));
        try {
            service.limited("b");
            fail("second call within the minute must be rejected");
        } catch (NsfRuntimeException e) {
            assertEquals(NsfRuntimeException.Type.NSF_RATE_LIMITED, e.getType());
        }
    }

    @Test
    public void timeoutAndOpenCircuitReturnTheConfiguredFallback() throws Exception {
        String slow = "hystrix.command." + K + ".slow.";
        String open = "hystrix.command." + K + ".open.";
        String openEx = "hystrix.command." + K + ".openNoValue.";
        // Three commands: slow times out after 200 ms into a fallback method, open is forced open
        // with a return-value fallback, and openNoValue is forced open with the Exception
        // fallback.
        NsfCrossClassLoaderDataManager.publish(NsfConfigKeys.NSF_HYSTRIX, settings(
                slow + "nsfEnable", "true",
                slow + "execution.isolation.thread.timeoutInMilliseconds", "200",
                slow + "circuitBreaker.fallbackType", "FallBackMethod",
                slow + "circuitBreaker.fallbackMethod", "slowFallback",
                open + "nsfEnable", "true",
                open + "circuitBreaker.forceOpen", "true",
                open + "circuitBreaker.fallbackType", "ReturnValue",
                openEx + "nsfEnable", "true",
                openEx + "circuitBreaker.forceOpen", "true",
                openEx + "circuitBreaker.fallbackType", "Exception"));

        long start = System.currentTimeMillis();
        assertEquals("fallback", service.slow());
        // The 4000 ms bound checks only that the 200 ms timeout cut the call short, leaving room
        // for a slow start.
        assertTrue(System.currentTimeMillis() - start < 4000);
        // No return value is configured for open, and the fallback yields 0 for it.
        assertEquals(0, service.open());
        try {
            service.openNoValue();
            fail("the Exception fallback hands the short circuit on");
        } catch (NsfRuntimeException e) {
            // The Exception fallback surfaces the short circuit as HYSTRIX_SHORTCIRCUIT instead of
            // a value.
            assertEquals(NsfRuntimeException.Type.HYSTRIX_SHORTCIRCUIT, e.getType());
        }
    }

    @Test
    public void methodSamplesReachTheCollectorAtTheTurbineUrls() throws Exception {
        final List<Map<String, Object>> received = new CopyOnWriteArrayList<Map<String, Object>>();
        // Port 0 picks a free port, read back below for the URLs; a backlog of 0 takes the system
        // default.
        HttpServer collector = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler runs on the server's thread while the test thread iterates the list, which
        // is why a CopyOnWriteArrayList is used.
        collector.createContext("/uploadDashboardData", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = exchange.getRequestBody();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            received.addAll(MetricSerialization.readSamples(body.toByteArray()));
            // A length of -1 sends the status with no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        collector.start();
        // what the start settings and the registration at the control plane leave behind
        System.setProperty(NsfConfigKeys.CONF_NSF_APPLICATION_NAME, "demo");
        System.setProperty(NsfConfigKeys.CONF_NSF_APPLICATION_VERSION, "v1");
        // Instance name and project id as the registration would leave them for the agent to read.
        HashMap<String, String> registered = new HashMap<String, String>();
        registered.put(NsfConfigKeys.INFO_NSF_INSTANCE_NAME, "demo-1");
        registered.put(NsfConfigKeys.INFO_NSF_PROJECT_ID, "p1");
        UserAppDataHolder.setServiceInfoMap(registered);
        try {
            String url = "http://127.0.0.1:" + collector.getAddress().getPort();
            // Both turbine URLs point at the local collector, with a current update time
            // alongside.
            NsfCrossClassLoaderDataManager.publish(NsfConfigKeys.NSF_TURBINE, settings(
                    "turbine_urls", url, "turbine_discovery_urls", url,
                    "turbine_last_updatetime", String.valueOf(System.currentTimeMillis())));
            assertEquals("ok", service.measured());

            // Samples arrive on the collector's thread at an unknown later time, so the list is
            // polled every 100 ms for up to 30 seconds.
            long deadline = System.currentTimeMillis() + 30000;
            while (System.currentTimeMillis() < deadline) {
                for (Map<String, Object> sample : received) {
                    Map<?, ?> labels = (Map<?, ?>) sample.get("labels");
                    // A match needs the call-count metric with labels holding the class name,
                    // "measured" and "success".
                    if ("method:count:rt".equals(sample.get("metric")) && labels.values().contains(K)
                            && labels.values().contains("measured") && labels.values().contains("success")) {
                        return;
                    }
                }
                Thread.sleep(100);
            }
            // The failure message lists everything received, to show what did arrive.
            fail("no call count of measured() reached the collector: " + received);
        } finally {
            // Stopped in finally with no delay, so the port is released even when the test fails.
            collector.stop(0);
        }
    }
}
