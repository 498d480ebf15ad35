/*
 * Unit checks of the agent's retry policy and of its per-service retry settings. The first test
 * builds policies straight from a Ribbon client config and asks which HTTP methods and status
 * codes qualify. The second pushes flat "service.ribbon.key" settings through the RetryManager
 * informer and reads back what the factory resolves for each service.
 */
package com.netease.cloud.nsf.agent.http.base;

import com.netease.cloud.nsf.agent.core.retry.RetryManager;
import com.netease.cloud.nsf.agent.http.base.retryloadbalancer.NsfLoadBalancedRetryPolicy;
import com.netease.cloud.nsf.agent.http.base.retryloadbalancer.NsfLoadBalancedRetryPolicyFactory;
import com.netease.cloud.nsf.agent.http.base.retryloadbalancer.RetryBalancerConfig;
import com.netflix.client.config.CommonClientConfigKey;
import com.netflix.client.config.DefaultClientConfigImpl;
import com.netflix.loadbalancer.BaseLoadBalancer;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.springframework.cloud.client.loadbalancer.LoadBalancedRetryContext;
import org.springframework.cloud.netflix.ribbon.RibbonLoadBalancedRetryPolicy;
import org.springframework.cloud.netflix.ribbon.RibbonLoadBalancerContext;
import org.springframework.http.HttpMethod;
import org.springframework.http.client.SimpleClientHttpRequestFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Which calls may be retried, how often, and on which status codes.
 */
public class RetryPolicyTest {

    /**
     * Only the request's method matters to canRetry here; createRequest builds a request object
     * for a URI that is never executed.
     */
    private static boolean canRetry(NsfLoadBalancedRetryPolicy policy, HttpMethod method) throws Exception {
        return policy.canRetry(new LoadBalancedRetryContext(null,
                new SimpleClientHttpRequestFactory().createRequest(URI.create("http://svc/x"), method)));
    }

    /**
     * Every policy allows status codes 500 and 502; methods is the agent's list of retryable
     * methods, and all says whether every operation may be retried. The keys are made as anonymous
     * subclasses since CommonClientConfigKey's constructor is protected.
     */
    private static NsfLoadBalancedRetryPolicy policy(String methods, boolean all) {
        DefaultClientConfigImpl config = DefaultClientConfigImpl.getClientConfigWithDefaultValues("svc");
        config.set(RibbonLoadBalancedRetryPolicy.RETRYABLE_STATUS_CODES, "500,502");
        config.set(new CommonClientConfigKey<String>("okToRetryHttpMethodsByNsf") {
        }, methods);
        config.set(new CommonClientConfigKey<String>("okToRetryOnAllOperations") {
        }, String.valueOf(all));
        return new NsfLoadBalancedRetryPolicy("svc", new RibbonLoadBalancerContext(new BaseLoadBalancer()), null, config);
    }

    @Test
    public void onlyTheAgentsMethodsAreRetriedUnlessAllAre() throws Exception {
        // With an empty method list GET is retried and POST is not; status 502 is in the list, 503
        // is not.
        NsfLoadBalancedRetryPolicy byDefault = policy("", false);
        assertTrue(canRetry(byDefault, HttpMethod.GET));
        assertFalse(canRetry(byDefault, HttpMethod.POST));
        assertTrue(byDefault.retryableStatusCode(502));
        assertFalse(byDefault.retryableStatusCode(503));

        // Lower-case names match; once a list is given only its methods qualify, so GET drops out.
        NsfLoadBalancedRetryPolicy posts = policy("post,put", false);
        assertTrue(canRetry(posts, HttpMethod.POST));
        assertFalse(canRetry(posts, HttpMethod.GET));

        // okToRetryOnAllOperations set to true lets even DELETE be retried with an empty method
        // list.
        assertTrue(canRetry(policy("", true), HttpMethod.DELETE));
    }

    @Test
    public void aDisabledServicePolicyFallsBackToTheDefaultServices() {
        Map<String, String> config = new HashMap<>();
        config.put("nsf-default-service.ribbon.nsfEnable", "true");
        config.put("nsf-default-service.ribbon.MaxAutoRetries", "1");
        config.put("nsf-default-service.ribbon.MaxAutoRetriesNextServer", "2");
        // svc-off turns the agent's retry off, so its own MaxAutoRetriesNextServer of 5 is ignored
        // and the default service's 1 and 2 apply; svc-on keeps its 3.
        config.put("svc-off.ribbon.nsfEnable", "false");
        config.put("svc-off.ribbon.MaxAutoRetriesNextServer", "5");
        config.put("svc-on.ribbon.nsfEnable", "true");
        config.put("svc-on.ribbon.MaxAutoRetriesNextServer", "3");
        RetryManager.getInformer().receivedConfig(config);
        // The settings reach the factory only through RetryManager's informer; a null client
        // factory is enough for getConfig.
        NsfLoadBalancedRetryPolicyFactory factory = new NsfLoadBalancedRetryPolicyFactory(null);

        RetryBalancerConfig off = factory.getConfig("svc-off");
        assertTrue(off.isRetryEnabled());
        assertEquals(1, off.getMaxAutoRetries());
        assertEquals(2, off.getMaxAutoRetriesNextServer());
        assertEquals(3, factory.getConfig("svc-on").getMaxAutoRetriesNextServer());
    }
}
