/*
 * Drives the agent's cluster invokers for both Dubbo flavours over fake providers held in static
 * directories. The fakes record what they receive, so the tests can see which providers were
 * reached and which token was attached. A retry policy is pushed once, for the greet method only,
 * allowing one retry on another server. Greet calls therefore hide a failing provider, while calls
 * to other methods surface its error. Providers marked offline by a URL parameter must never be
 * reached, and the token on a served call is checked against the authentication service.
 */
package com.netease.cloud.nsf.agent.loadbalancer;

import com.netease.cloud.nsf.agent.AuthServerRule;
import com.netease.cloud.nsf.agent.constant.NsfConfigKeys;
import com.netease.cloud.nsf.agent.core.retry.RetryManager;

import org.apache.dubbo.common.URL;
import org.apache.dubbo.rpc.AppResponse;
import org.apache.dubbo.rpc.Invocation;
import org.apache.dubbo.rpc.Invoker;
import org.apache.dubbo.rpc.Result;
import org.apache.dubbo.rpc.RpcException;
import org.apache.dubbo.rpc.RpcInvocation;
import org.apache.dubbo.rpc.cluster.directory.StaticDirectory;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The agent's cluster invokers over fake providers: offline providers are skipped, a failing
 * provider is retried on another one as the retry policy allows, and each call carries the token.
 */
public class NsfClusterInvokerTest {

    /**
     * Service type only; its class name plus a method name forms the retry policy key.
     */
    public interface Greeter {
        String greet(String name);
    }

    /** A provider invoker as the registry directory hands it: getProviderUrl() gives its labels. */
    public static class FakeProvider implements Invoker<Greeter> {
        /**
         * Built from the host and extra params; the host is also the call result, so a test can
         * see which provider served it.
         */
        final URL url;
        /**
         * When true, every invoke throws a network RpcException after recording the call.
         */
        final boolean failing;
        /**
         * Every invocation is recorded here, failing or not, in arrival order.
         */
        final List<Invocation> calls = new ArrayList<>();

        FakeProvider(String host, String params, boolean failing) {
            // params is appended raw, so it must start with "&" when it is not empty.
            this.url = URL.valueOf("dubbo://" + host + ":20880/" + Greeter.class.getName()
                    + "?application=provider-svc&interface=" + Greeter.class.getName() + params);
            this.failing = failing;
        }

        public URL getProviderUrl() {
            return url;
        }

        @Override
        public Class<Greeter> getInterface() {
            return Greeter.class;
        }

        @Override
        public Result invoke(Invocation invocation) throws RpcException {
            calls.add(invocation);
            // The call is recorded before the failure, so failing.calls counts attempts.
            if (failing) {
                throw new RpcException(RpcException.NETWORK_EXCEPTION, "connection refused");
            }
            return new AppResponse(url.getHost());
        }

        @Override
        public URL getUrl() {
            return url;
        }

        @Override
        public boolean isAvailable() {
            // Always available, so an availability check never drops a fake.
            return true;
        }

        @Override
        public void destroy() {
        }
    }

    @BeforeClass
    public static void config() throws Exception {
        AuthServerRule.start();
        Map<String, String> retry = new HashMap<>();
        // Keys are the interface name plus ".greet", here a nested name ending in
        // "$Greeter.greet"; no key covers "other".
        retry.put(Greeter.class.getName() + ".greet.ribbon.nsfEnable", "true");
        // One retry on a different server after a failure.
        retry.put(Greeter.class.getName() + ".greet.ribbon.MaxAutoRetriesNextServer", "1");
        RetryManager.getInformer().receivedConfig(retry);
    }

    private static Invocation greet() {
        // A fresh invocation per call, so attachments set on one call don't carry into the next.
        return new RpcInvocation("greet", Greeter.class.getName(), new Class[]{String.class}, new Object[]{"bob"});
    }

    @Test
    public void skipsOfflineRetriesFailingProviderAndSendsToken() {
        FakeProvider failing = new FakeProvider("10.0.0.1", "", true);
        FakeProvider healthy = new FakeProvider("10.0.0.2", "", false);
        FakeProvider offline = new FakeProvider("10.0.0.3",
                "&" + NsfConfigKeys.SERVICE_OFFLINE_SWTICH + "=" + NsfConfigKeys.OFFLINE_ON, false);
        NsfClusterInvokerLatest<Greeter> cluster = new NsfClusterInvokerLatest<>(
                new StaticDirectory<Greeter>(Arrays.<Invoker<Greeter>>asList(failing, healthy, offline)));

        // Four greet calls: whenever the failing provider is picked, the one allowed retry goes
        // elsewhere and the offline one is never chosen, so every result is the healthy host.
        for (int i = 0; i < 4; i++) {
            assertEquals("10.0.0.2", cluster.invoke(greet()).getValue());
        }
        assertTrue(offline.calls.isEmpty());
        // The failing provider was still picked at least once, which shows the retry path was
        // taken.
        assertFalse(failing.calls.isEmpty());
        // The token the cluster attached to the first call that reached the healthy provider.
        String token = healthy.calls.get(0).getAttachment("token");
        assertNotNull(token);
        // Checked by the service that verifies tokens; code 200 means it is accepted.
        assertEquals(200, (int) new com.netease.cloud.nsf.agent.service.impl.ServiceAuthenticationServiceImpl()
                .verifyAuthentication(token).getCode());
    }

    @Test
    public void failureWithoutRetryPolicySurfaces() {
        FakeProvider failing = new FakeProvider("10.0.0.1", "", true);
        FakeProvider healthy = new FakeProvider("10.0.0.2", "", false);
        NsfClusterInvokerLatest<Greeter> cluster = new NsfClusterInvokerLatest<>(
                new StaticDirectory<Greeter>(Arrays.<Invoker<Greeter>>asList(failing, healthy)));
        // A method with no retry keys, so no retry policy applies.
        RpcInvocation other = new RpcInvocation("other", Greeter.class.getName(), new Class[0], new Object[0]);
        int failures = 0;
        // Two calls over two providers: one reaches the failing provider and throws, the other is
        // served.
        for (int i = 0; i < 2; i++) {
            try {
                cluster.invoke(other);
            } catch (RpcException e) {
                // The provider's NETWORK_EXCEPTION code must reach the caller.
                assertTrue(e.isNetwork());
                failures++;
            }
        }
        assertEquals("round robin reaches the failing provider once, with no retry", 1, failures);
        // One attempt only: no retry on another provider was made.
        assertEquals(1, failing.calls.size());
    }

    /** The com.alibaba invoker takes the same path through the agent's filters. */
    public static class AlibabaProvider implements com.alibaba.dubbo.rpc.Invoker<Greeter> {
        final com.alibaba.dubbo.common.URL url;
        /**
         * Set by invoke from the call's attachment; it stays null if this provider is never
         * called.
         */
        String token;

        AlibabaProvider(String host, String params) {
            // Unlike FakeProvider, no interface parameter is put on the URL.
            url = com.alibaba.dubbo.common.URL.valueOf("dubbo://" + host + ":20880/" + Greeter.class.getName()
                    + "?application=provider-svc" + params);
        }

        public com.alibaba.dubbo.common.URL getProviderUrl() {
            return url;
        }

        @Override
        public Class<Greeter> getInterface() {
            return Greeter.class;
        }

        @Override
        public com.alibaba.dubbo.rpc.Result invoke(com.alibaba.dubbo.rpc.Invocation invocation) {
            // Keeps the last token, so a non-null value proves this invoker received a call.
            token = invocation.getAttachment("token");
            return new com.alibaba.dubbo.rpc.RpcResult(url.getHost());
        }

        @Override
        public com.alibaba.dubbo.common.URL getUrl() {
            return url;
        }

        @Override
        public boolean isAvailable() {
            return true;
        }

        @Override
        public void destroy() {
        }
    }

    @Test
    public void alibabaClusterSkipsOfflineAndSendsToken() {
        AlibabaProvider online = new AlibabaProvider("10.0.1.1", "");
        AlibabaProvider offline = new AlibabaProvider("10.0.1.2",
                "&" + NsfConfigKeys.SERVICE_OFFLINE_SWTICH + "=" + NsfConfigKeys.OFFLINE_ON);
        NsfClusterInvoker<Greeter> cluster = new NsfClusterInvoker<>(new com.alibaba.dubbo.rpc.cluster.directory.StaticDirectory<Greeter>(
                Arrays.<com.alibaba.dubbo.rpc.Invoker<Greeter>>asList(online, offline)));
        // Three calls, all of which must be served by the online provider.
        for (int i = 0; i < 3; i++) {
            assertEquals("10.0.1.1", cluster.invoke(new com.alibaba.dubbo.rpc.RpcInvocation("greet",
                    new Class[]{String.class}, new Object[]{"bob"})).getValue());
        }
        assertNotNull(online.token);
        // A null token means the offline provider never received a call.
        if (offline.token != null) {
            fail("offline provider called");
        }
    }
}
