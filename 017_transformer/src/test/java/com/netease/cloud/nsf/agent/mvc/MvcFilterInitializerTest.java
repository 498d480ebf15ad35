/*
 * Runs Spring's SpringServletContainerInitializer after WebApplicationInitializerTransformer has
 * rewritten it and checks the outcome end to end. The original class bytes are read from the
 * classpath, transformed and defined in a child loader. onStartup is then called with a proxy
 * ServletContext that records added filters and their URL patterns. The filter it receives is
 * finally run on a mock request to see the colour and business headers inside the chain and gone
 * after it.
 */
package com.netease.cloud.nsf.agent.mvc;

import com.netease.cloud.nsf.agent.core.flowcolor.GlobalContext;
import com.netease.cloud.nsf.agent.mvc.configuration.MvcFilterInitializer;
import com.netease.cloud.nsf.agent.mvc.transformer.WebApplicationInitializerTransformer;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import javax.servlet.Filter;
import javax.servlet.FilterRegistration;
import javax.servlet.ServletContext;

import org.junit.Test;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.util.StreamUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Spring's servlet container initializer, rewritten by the agent, runs MvcFilterInitializer, which
 * registers the agent's filter; the filter keeps the request's colour and "nsf-biz-" headers for
 * the request only.
 */
public class MvcFilterInitializerTest {

    private static final String SCI = "org.springframework.web.SpringServletContainerInitializer";

    /** Loads the rewritten initializer itself, everything else from the test's loader. */
    private static final class RewrittenLoader extends ClassLoader {
        private final byte[] bytes;

        /**
         * The parent is the test's loader, so every class except the initializer is shared with
         * the test.
         */
        RewrittenLoader(byte[] bytes) {
            super(MvcFilterInitializerTest.class.getClassLoader());
            this.bytes = bytes;
        }

        @Override
        protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            // findLoadedClass under the class-loading lock keeps the class from being defined
            // twice, which defineClass would refuse.
            if (SCI.equals(name)) {
                synchronized (getClassLoadingLock(name)) {
                    Class<?> c = findLoadedClass(name);
                    return c != null ? c : defineClass(name, bytes, 0, bytes.length);
                }
            }
            // Everything else goes parent-first, so the rewritten initializer uses the same
            // MvcFilterInitializer, GlobalContext and servlet API classes the test checks.
            return super.loadClass(name, resolve);
        }
    }

    /** A servlet context that records the filters added to it. */
    private static ServletContext context(Map<String, Filter> filters, Map<String, String> mappings) {
        // The registration proxy keeps only the URL patterns from addMappingForUrlPatterns, whose
        // third argument is the pattern array, and joins them with commas; every other call
        // returns null.
        FilterRegistration.Dynamic registration = (FilterRegistration.Dynamic) Proxy.newProxyInstance(
                FilterRegistration.Dynamic.class.getClassLoader(), new Class<?>[]{FilterRegistration.Dynamic.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("addMappingForUrlPatterns")) {
                        mappings.put("patterns", String.join(",", (String[]) args[2]));
                    }
                    return null;
                });
        return (ServletContext) Proxy.newProxyInstance(ServletContext.class.getClassLoader(),
                new Class<?>[]{ServletContext.class}, (proxy, method, args) -> {
                    // Only the addFilter overload given a Filter instance is recorded and answered
                    // with the registration; any other call returns null.
                    if (method.getName().equals("addFilter") && args[1] instanceof Filter) {
                        filters.put((String) args[0], (Filter) args[1]);
                        return registration;
                    }
                    return null;
                });
    }

    @Test
    public void rewrittenSpringInitializerRegistersTheAgentFilter() throws Exception {
        byte[] original;
        // Bytes of the unmodified class as the test's classpath holds it.
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(SCI.replace('.', '/') + ".class")) {
            original = StreamUtils.copyToByteArray(in);
        }
        WebApplicationInitializerTransformer transformer = new WebApplicationInitializerTransformer();
        // Transformer names use slashes, not dots.
        assertTrue(transformer.getNames().contains(SCI.replace('.', '/')));
        byte[] rewritten = transformer.transform(null, SCI.replace('.', '/'), null, null, original).getClassCodeBytes();

        // Defined from the rewritten bytes; the test's own loader would supply the unmodified
        // class.
        Class<?> sci = new RewrittenLoader(rewritten).loadClass(SCI);
        Map<String, Filter> filters = new HashMap<>();
        Map<String, String> mappings = new HashMap<>();
        Method onStartup = sci.getMethod("onStartup", java.util.Set.class, ServletContext.class);
        // no initializer of the application's own: only the agent's runs
        onStartup.invoke(sci.newInstance(), new HashSet<Class<?>>(), context(filters, mappings));

        Filter filter = filters.get(MvcFilterInitializer.GLOBAL_CONTEXT_FILTER_NAME);
        assertTrue(filter != null);
        assertEquals("/*", mappings.get("patterns"));

        MockHttpServletRequest request = new MockHttpServletRequest("GET", "/hello");
        request.addHeader("X-NSF-COLOR", "blue");
        request.addHeader("nsf-biz-user", "u1");
        AtomicReference<String> seen = new AtomicReference<>();
        // The chain records what GlobalContext holds while the request is inside the filter.
        filter.doFilter(request, new MockHttpServletResponse(), new MockFilterChain() {
            @Override
            public void doFilter(javax.servlet.ServletRequest req, javax.servlet.ServletResponse res) {
                seen.set(GlobalContext.getFlowColor() + "|" + GlobalContext.get().get("nsf-biz-user"));
            }
        });
        assertEquals("blue|u1", seen.get());
        // Once doFilter returns, the colour is gone from GlobalContext.
        assertNull(GlobalContext.getFlowColor());
    }
}
