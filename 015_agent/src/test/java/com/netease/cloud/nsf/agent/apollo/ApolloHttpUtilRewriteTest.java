/*
 * Loads Apollo's HttpUtil into a child class loader from bytes rewritten by
 * NsfApolloHttpUtilTransformer, then calls its doGet by reflection against a local JDK HttpServer.
 * start() opens three paths before each test and stop() closes the server after it. Each path
 * covers one case: /configs echoes the headers it received in its JSON body, /same answers 304 and
 * /missing answers 404.
 */
package com.netease.cloud.nsf.agent.apollo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.ctrip.framework.apollo.exceptions.ApolloConfigStatusCodeException;
import com.ctrip.framework.apollo.util.http.HttpRequest;
import com.ctrip.framework.apollo.util.http.HttpResponse;
import com.netease.cloud.nsf.agent.transformer.NsfApolloHttpUtilTransformer;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * apollo-client 1.7's own HttpUtil class bytes, rewritten by NsfApolloHttpUtilTransformer, serve doGet through
 * ApolloCoreHttpUtil: the request carries X-NSF-ENHANCE: disabled and the request's own headers, 200 is parsed,
 * 304 has no body, other codes throw.
 */
public class ApolloHttpUtilRewriteTest {
    private static final String HTTP_UTIL = "com.ctrip.framework.apollo.util.http.HttpUtil";
    private HttpServer server;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port; request() reads the real one back from
        // getAddress().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/configs", exchange -> {
            // The headers under test come back as JSON fields: appId is "true" only when
            // X-NSF-ENHANCE is exactly "disabled", and cluster holds the Authorization value, or
            // "null" when it is absent.
            boolean marked = "disabled".equals(exchange.getRequestHeaders().getFirst("X-NSF-ENHANCE"));
            String token = exchange.getRequestHeaders().getFirst("Authorization");
            byte[] body = ("{\"appId\":\"" + marked + "\",\"cluster\":\"" + token + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.createContext("/same", exchange -> {
            // A length of -1 sends the status with no response body.
            exchange.sendResponseHeaders(304, -1);
            exchange.close();
        });
        server.createContext("/missing", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void rewrittenDoGetGoesThroughApolloCoreHttpUtil() throws Exception {
        // Reflection is needed because this HttpUtil is a different class from the one the test
        // compiles against; HttpRequest and Map still come from the parent loader, so the method
        // signature matches.
        Object httpUtil = rewrittenHttpUtil().getConstructor().newInstance();
        Method doGet = httpUtil.getClass().getMethod("doGet", HttpRequest.class, Class.class);

        HttpRequest request = request("/configs");
        request.setHeaders(Collections.singletonMap("Authorization", "sig"));
        HttpResponse<?> response = (HttpResponse<?>) doGet.invoke(httpUtil, request, Map.class);
        assertEquals(200, response.getStatusCode());
        assertEquals("true", ((Map<?, ?>) response.getBody()).get("appId"));
        assertEquals("sig", ((Map<?, ?>) response.getBody()).get("cluster"));

        HttpResponse<?> unchanged = (HttpResponse<?>) doGet.invoke(httpUtil, request("/same"), Map.class);
        assertEquals(304, unchanged.getStatusCode());
        assertNull(unchanged.getBody());

        try {
            doGet.invoke(httpUtil, request("/missing"), Map.class);
            fail();
        } catch (InvocationTargetException e) {
            // Method.invoke wraps doGet's exception; its cause is loaded by the parent loader, so
            // the cast to the test's exception class holds.
            assertEquals(404, ((ApolloConfigStatusCodeException) e.getCause()).getStatusCode());
        }
    }

    private HttpRequest request(String path) {
        HttpRequest request = new HttpRequest("http://127.0.0.1:" + server.getAddress().getPort() + path);
        request.setConnectTimeout(2000);
        request.setReadTimeout(2000);
        return request;
    }

    /** HttpUtil (and its inner classes) defined from rewritten / original bytes in a child loader. */
    private static Class<?> rewrittenHttpUtil() throws Exception {
        ClassLoader parent = ApolloHttpUtilRewriteTest.class.getClassLoader();
        byte[] original = bytes(parent, HTTP_UTIL);
        // The transformer takes the internal, slash-separated name; the other two arguments are
        // passed as null.
        byte[] rewritten = new NsfApolloHttpUtilTransformer()
                .transform(parent, HTTP_UTIL.replace('.', '/'), null, null, original).getClassCodeBytes();
        ClassLoader loader = new ClassLoader(parent) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                // Only HttpUtil and names that share its prefix, such as its inner classes, are
                // defined here. Everything else, including HttpRequest and the Apollo exceptions,
                // is delegated, so those types stay shared with the test.
                if (!name.startsWith(HTTP_UTIL)) {
                    return super.loadClass(name, resolve);
                }
                // Under the per-name lock, findLoadedClass returns a class that was already
                // defined, because defining the same name twice in one loader fails.
                synchronized (getClassLoadingLock(name)) {
                    Class<?> c = findLoadedClass(name);
                    if (c == null) {
                        byte[] b;
                        try {
                            // HttpUtil gets the rewritten bytes and its inner classes get the
                            // parent's unchanged bytes, so all of them live in the same loader.
                            b = name.equals(HTTP_UTIL) ? rewritten : bytes(parent, name);
                        } catch (Exception e) {
                            throw new ClassNotFoundException(name, e);
                        }
                        c = defineClass(name, b, 0, b.length);
                    }
                    return c;
                }
            }
        };
        return loader.loadClass(HTTP_UTIL);
    }

    private static byte[] bytes(ClassLoader loader, String name) throws Exception {
        // Maps a dotted class name to its resource path, e.g. a.b.C to a/b/C.class, and reads the
        // whole file.
        try (InputStream in = loader.getResourceAsStream(name.replace('.', '/') + ".class")) {
            return ApolloNamespaceRegistrationTest.readAll(in);
        }
    }
}
