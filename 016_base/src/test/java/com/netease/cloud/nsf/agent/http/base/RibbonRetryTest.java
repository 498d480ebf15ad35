/*
 * Drives real HTTP calls through a RestTemplate whose interceptors are the agent's retrying
 * load-balancer interceptor followed by its token interceptor. Ribbon takes its server list from a
 * mocked Eureka client. setUp fills the global holders the agent reads (the discovery manager,
 * this service's project and env, and the retry settings) before any Ribbon client context exists,
 * because SpringClientFactory builds the svc-b context on first use. The three local servers count
 * hits, which is how the tests see which instances were called and how often.
 */
package com.netease.cloud.nsf.agent.http.base;

import com.netease.cloud.nsf.agent.constant.NsfConfigKeys;
import com.netease.cloud.nsf.agent.core.flowcolor.GlobalContext;
import com.netease.cloud.nsf.agent.core.retry.RetryManager;
import com.netease.cloud.nsf.agent.crossloaderdata.UserAppDataHolder;
import com.netease.cloud.nsf.agent.http.base.auth.NsfAuthorityInterceptor;
import com.netease.cloud.nsf.agent.http.base.loadbalancer.filter.NsfServiceDiscoveryFilter;
import com.netease.cloud.nsf.agent.http.base.loadbalancer.rule.NsfRoundRobinRule;
import com.netease.cloud.nsf.agent.http.base.resttemplate.NsfRetryLoadBalancerInterceptor;
import com.netease.cloud.nsf.agent.http.base.retryloadbalancer.NsfLoadBalancedRetryPolicyFactory;
import com.netease.cloud.nsf.agent.http.base.ribbon.NsfRibbonLoadBalancerClient;
import com.netflix.appinfo.InstanceInfo;
import com.netflix.discovery.DiscoveryClient;
import com.netflix.discovery.DiscoveryManager;
import com.netflix.discovery.EurekaClientConfig;
import com.netflix.loadbalancer.DynamicServerListLoadBalancer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.cloud.client.loadbalancer.LoadBalancedRetryFactory;
import org.springframework.cloud.client.loadbalancer.LoadBalancerRequestFactory;
import org.springframework.cloud.client.loadbalancer.LoadBalancerRetryProperties;
import org.springframework.cloud.netflix.ribbon.PropertiesFactory;
import org.springframework.cloud.netflix.ribbon.SpringClientFactory;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.RestTemplate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyBoolean;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

/**
 * A RestTemplate call through the agent's interceptors, Ribbon client, rule and discovery filter,
 * over instances that Eureka (a mocked client) lists: the failing instance is retried on the next
 * one, the other project's instance is never called, colour and token go out.
 */
public class RibbonRetryTest {

    private static TestSupport.Instance failing;
    private static TestSupport.Instance healthy;
    private static TestSupport.Instance otherEnv;
    private static AnnotationConfigApplicationContext parent;
    private static SpringClientFactory clientFactory;
    private static RestTemplate restTemplate;
    private static TestSupport.TokenService tokens = new TestSupport.TokenService();

    @BeforeClass
    public static void setUp() throws Exception {
        failing = new TestSupport.Instance(500);
        healthy = new TestSupport.Instance(200);
        otherEnv = new TestSupport.Instance(200);
        // Same project and env as this service, the second written in upper case so the match must
        // ignore case; the third differs only in env and must be filtered out.
        List<InstanceInfo> instances = Arrays.asList(
                TestSupport.instance("SVC-B", failing.port(), "projectId", "p1", "projectEnv", "dev"),
                TestSupport.instance("SVC-B", healthy.port(), "projectId", "P1", "projectEnv", "DEV"),
                TestSupport.instance("SVC-B", otherEnv.port(), "projectId", "p1", "projectEnv", "prod"));
        DiscoveryClient eureka = mock(DiscoveryClient.class);
        // The lookup key svc-b is the lower-cased app name that TestSupport.instance sets as VIP
        // address, and the one the system property below names.
        when(eureka.getInstancesByVipAddress(eq("svc-b"), anyBoolean(), any())).thenReturn(instances);
        DiscoveryManager.getInstance().setDiscoveryClient(eureka);
        EurekaClientConfig eurekaConfig = mock(EurekaClientConfig.class);
        // Stubbed so that code asking the Eureka config for its region gets a value instead of the
        // mock's null.
        when(eurekaConfig.getRegion()).thenReturn("us-east-1");
        when(eureka.getEurekaClientConfig()).thenReturn(eurekaConfig);
        // Tells Ribbon client svc-b which VIP address to look up; it must be set before the client
        // context is first built.
        System.setProperty("svc-b.ribbon.DeploymentContextBasedVipAddresses", "svc-b");

        HashMap<String, String> info = new HashMap<>();
        info.put(NsfConfigKeys.INFO_NSF_PROJECT_ID, "p1");
        info.put(NsfConfigKeys.INFO_NSF_PROJECT_ENV, "dev");
        UserAppDataHolder.setServiceInfoMap(info);
        // No second try on the same server and one try on the next, so a call that keeps failing
        // costs two requests.
        Map<String, String> retry = new HashMap<>();
        retry.put("svc-b.ribbon.nsfEnable", "true");
        retry.put("svc-b.ribbon.MaxAutoRetries", "0");
        retry.put("svc-b.ribbon.MaxAutoRetriesNextServer", "1");
        RetryManager.getInformer().receivedConfig(retry);

        // what the application's Ribbon auto-configuration gives the Ribbon client contexts
        parent = new AnnotationConfigApplicationContext();
        // The parent stands in for the application: SpringClientFactory builds each Ribbon
        // client's context as its child, and these two beans are what the children expect to find
        // there.
        parent.register(PropertiesFactory.class);
        parent.registerBean(LoadBalancedRetryFactory.class, () -> new LoadBalancedRetryFactory() {
        });
        parent.refresh();
        clientFactory = new SpringClientFactory();
        clientFactory.setApplicationContext(parent);
        NsfRibbonLoadBalancerClient client = new NsfRibbonLoadBalancerClient(clientFactory);
        NsfRetryLoadBalancerInterceptor interceptor = new NsfRetryLoadBalancerInterceptor(client,
                new LoadBalancerRetryProperties(), new NsfLoadBalancedRetryPolicyFactory(clientFactory),
                new LoadBalancerRequestFactory(client));
        restTemplate = new RestTemplate();
        // List order is chain order: the load-balancing interceptor resolves svc-b to a server
        // before the token interceptor adds its header.
        restTemplate.setInterceptors(Arrays.asList(interceptor, new NsfAuthorityInterceptor(tokens)));
    }

    @AfterClass
    public static void tearDown() {
        // The discovery client and GlobalContext are static holders; resetting them keeps this
        // class's state out of other tests.
        clientFactory.destroy();
        parent.close();
        failing.server.stop(0);
        healthy.server.stop(0);
        otherEnv.server.stop(0);
        DiscoveryManager.getInstance().setDiscoveryClient(null);
        GlobalContext.remove();
    }

    @Test
    public void failingInstanceIsRetriedOnTheNextAndColourAndTokenGoOut() {
        // The colour must come back in every body, as must a token.
        GlobalContext.setFlowColor("blue");
        // Round robin alternates between the two servers left after filtering. Whenever it lands
        // on the failing one, the retry moves to the healthy one, so all four calls succeed and
        // healthy is hit exactly four times.
        for (int i = 0; i < 4; i++) {
            ResponseEntity<String> response = restTemplate.getForEntity("http://svc-b/hello", String.class);
            assertEquals(200, response.getStatusCodeValue());
            assertTrue(response.getBody(), response.getBody().startsWith("blue|tok-"));
        }
        assertEquals(4, healthy.hits.get());
        // At least once, since the rule's starting position decides how many of the four calls
        // land on it first.
        assertTrue(failing.hits.get() >= 1);
        assertEquals(0, otherEnv.hits.get());

        // The load balancer built for svc-b carries the agent's rule and discovery filter, which
        // shows the agent's Ribbon configuration reached the client context.
        DynamicServerListLoadBalancer<?> lb = (DynamicServerListLoadBalancer<?>) clientFactory.getLoadBalancer("svc-b");
        assertTrue(lb.getRule() instanceof NsfRoundRobinRule);
        assertTrue(lb.getFilter() instanceof NsfServiceDiscoveryFilter);
    }

    @Test
    public void whenEveryTryFailsTheLastResponseIsReturned() {
        // Both tests share the servers, so counts from the other test may already be present; only
        // the difference is checked.
        int before = failing.hits.get() + healthy.hits.get();
        try {
            // Under /fail every instance answers 500, so the next server fails too.
            restTemplate.getForEntity("http://svc-b/fail", String.class);
            fail("a 500 answer is expected");
        } catch (HttpServerErrorException e) {
            // After the last try fails, its 500 response is returned and RestTemplate's error
            // handler turns it into this exception.
            assertEquals(500, e.getRawStatusCode());
        }
        // one try and one on the next server
        assertEquals(before + 2, failing.hits.get() + healthy.hits.get());
    }
}
