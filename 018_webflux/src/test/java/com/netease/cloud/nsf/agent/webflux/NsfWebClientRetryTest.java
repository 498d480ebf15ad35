/*
 * Drives WebClient calls through the agent's retrying load-balancer exchange filter against
 * loopback servers. setUp starts a token server and points the agent at it through system
 * properties. It also pushes a retry policy for service svc and wires a SpringClientFactory to a
 * minimal context. call builds a fresh filter per request with a RoundRobin chooser over the given
 * servers, so the first server listed is tried first. tearDown clears the flow colour and closes
 * the server, factory and context.
 */
package com.netease.cloud.nsf.agent.webflux;

import static org.junit.Assert.assertEquals;

import com.netease.cloud.nsf.agent.core.flowcolor.GlobalContext;
import com.netease.cloud.nsf.agent.core.retry.RetryManager;
import com.netease.cloud.nsf.agent.http.base.retryloadbalancer.NsfLoadBalancedRetryPolicyFactory;
import com.netease.cloud.nsf.agent.webflux.auth.ReactiveServiceAuthenticationService;
import com.netease.cloud.nsf.agent.webflux.webclient.NsfReactiveRetryLoadBalancerExchangeFilterFunction;

import java.net.URI;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.cloud.client.DefaultServiceInstance;
import org.springframework.cloud.client.ServiceInstance;
import org.springframework.cloud.client.loadbalancer.LoadBalancedRetryFactory;
import org.springframework.cloud.client.loadbalancer.LoadBalancerClient;
import org.springframework.cloud.client.loadbalancer.LoadBalancerRequest;
import org.springframework.cloud.netflix.ribbon.PropertiesFactory;
import org.springframework.cloud.netflix.ribbon.SpringClientFactory;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.web.reactive.function.client.ClientResponse;
import org.springframework.web.reactive.function.client.WebClient;

/**
 * WebClient calls of service "svc" through the agent's exchange filter: the service's retry policy moves a
 * failing call to the next instance, a 401 is retried with a refreshed service token, and the caller's flow colour
 * travels in X-NSF-COLOR.
 */
public class NsfWebClientRetryTest {
    /**
     * Counts tokens handed out by the auth server; the n-th token is "t" + n, so tests can predict
     * which token a request should carry.
     */
    private final AtomicInteger issued = new AtomicInteger();
    private LocalServer auth;
    private AnnotationConfigApplicationContext app;
    private SpringClientFactory clientFactory;

    @Before
    public void setUp() throws Exception {
        // Each token expires 60000 ms after it is issued.
        auth = new LocalServer(exchange -> "200 {\"TokenId\":\"t" + issued.incrementAndGet()
                + "\",\"ExpirationTime\":" + (System.currentTimeMillis() + 60000) + "}");
        System.setProperty("nsf.authority.server", auth.url());
        System.setProperty("nsf_authority_service_ak", "ak");
        System.setProperty("nsf_authority_service_sk", "sk");
        Map<String, String> retry = new HashMap<>();
        retry.put("svc.ribbon.nsfEnable", "true");
        // No second try on the same instance and one move to another: at most two requests per
        // call, one per server in the two-server tests.
        retry.put("svc.ribbon.MaxAutoRetries", "0");
        retry.put("svc.ribbon.MaxAutoRetriesNextServer", "1");
        RetryManager.getInformer().receivedConfig(retry);
        app = new AnnotationConfigApplicationContext();
        app.registerBean(PropertiesFactory.class);
        // An empty anonymous implementation is enough here, relying on the interface's default
        // methods for the bean the context needs.
        app.registerBean(LoadBalancedRetryFactory.class, () -> new LoadBalancedRetryFactory() {
        });
        app.refresh();
        clientFactory = new SpringClientFactory();
        clientFactory.setApplicationContext(app);
    }

    @After
    public void tearDown() {
        auth.close();
        // The flow colour lives in GlobalContext, so it is removed to keep it out of later tests.
        GlobalContext.remove();
        clientFactory.destroy();
        app.close();
    }

    @Test
    public void failingInstanceIsRetriedOnTheNextOneWithTokenAndColour() throws Exception {
        try (LocalServer bad = new LocalServer(e -> "500 {}"); LocalServer good = new LocalServer(e -> "200 good")) {
            GlobalContext.setFlowColor("blue");
            // bad is listed first, so RoundRobin sends the first try there, and its 500 moves the
            // call to good.
            String body = call(bad, good).bodyToMono(String.class).block();

            assertEquals("good", body);
            assertEquals(1, bad.requests.size());
            assertEquals(1, good.requests.size());
            assertEquals("blue", good.header(0, "X-NSF-COLOR"));
            // The retried request still carries t1, so the 500 did not trigger a token refresh.
            assertEquals("t1", good.header(0, "X-nsf-authentication"));
        }
    }

    @Test
    public void exhaustedRetriesAnswerWithTheLastResponse() throws Exception {
        try (LocalServer first = new LocalServer(e -> "500 first"); LocalServer second = new LocalServer(e -> "500 second")) {
            ClientResponse response = call(first, second);
            // Both instances fail once; with no retries left, the caller receives the second 500
            // as a response rather than an error.
            assertEquals(500, response.rawStatusCode());
            assertEquals(1, first.requests.size());
            assertEquals(1, second.requests.size());
        }
    }

    @Test
    public void rejectedTokenIsRefreshedAndSentAgain() throws Exception {
        // The provider accepts only the newest token, and only once a second token has been
        // issued. The first request with t1 therefore gets 401, and the filter must fetch t2 and
        // resend.
        try (LocalServer provider = new LocalServer(e -> ("t" + issued.get()).equals(
                e.getRequestHeaders().getFirst("X-nsf-authentication")) && issued.get() > 1 ? "200 ok" : "401 {}")) {
            String body = call(provider).bodyToMono(String.class).block();

            assertEquals("ok", body);
            assertEquals("t1", provider.header(0, "X-nsf-authentication"));
            assertEquals("t2", provider.header(1, "X-nsf-authentication"));
        }
    }

    private ClientResponse call(LocalServer... instances) {
        // Nulls fill the constructor arguments these tests do not use. A new filter per call also
        // means a fresh RoundRobin that starts at the first server.
        NsfReactiveRetryLoadBalancerExchangeFilterFunction filter = new NsfReactiveRetryLoadBalancerExchangeFilterFunction(
                null, new RoundRobin(instances), null, null, new NsfLoadBalancedRetryPolicyFactory(clientFactory),
                new ReactiveServiceAuthenticationService(WebClient.create()));
        // Host svc is the service id whose instances RoundRobin picks; /hello then reaches the
        // chosen server, which answers any path.
        return WebClient.builder().filter(filter).build().get().uri("http://svc/hello")
                .exchange().block();
    }

    private static class RoundRobin implements LoadBalancerClient {
        private final List<LocalServer> instances;
        private int next;

        RoundRobin(LocalServer... instances) {
            this.instances = Arrays.asList(instances);
        }

        @Override
        public ServiceInstance choose(String serviceId) {
            // The modulo uses next before the increment: the first choose picks index 0 with id
            // svc1, the second index 1 with id svc2, and picks wrap around after the last server.
            LocalServer server = instances.get(next++ % instances.size());
            return new DefaultServiceInstance(serviceId + next, serviceId, "127.0.0.1", server.port(), false);
        }

        @Override
        public <T> T execute(String serviceId, LoadBalancerRequest<T> request) {
            // Only choose is meant to be used by these tests; the other members throw if reached.
            throw new UnsupportedOperationException();
        }

        @Override
        public <T> T execute(String serviceId, ServiceInstance serviceInstance, LoadBalancerRequest<T> request) {
            throw new UnsupportedOperationException();
        }

        @Override
        public URI reconstructURI(ServiceInstance instance, URI original) {
            throw new UnsupportedOperationException();
        }
    }
}
