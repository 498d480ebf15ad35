/*
 * Checks the load balancers and retry policies that the agent builds from pushed key/value config,
 * with keys of the form "<service or method>.ribbon.<setting>". The round-robin balancer is tested
 * directly. The other cases push maps through the managers' informers and read the results back
 * through static lookups. Each test therefore depends on the pushed state still being held at the
 * moment of the lookup.
 */
package com.netease.cloud.nsf.agent.core;

import com.netease.cloud.nsf.agent.core.loadbalancer.Loadbalancer;
import com.netease.cloud.nsf.agent.core.loadbalancer.LoadbalancerManager;
import com.netease.cloud.nsf.agent.core.loadbalancer.RoundRobinLoadbalancer;
import com.netease.cloud.nsf.agent.core.retry.NsfRetryPolicy;
import com.netease.cloud.nsf.agent.core.retry.RetryManager;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Load balancers chosen by pushed config, their picks, and the retry policy lookup.
 */
public class LoadbalancerRetryTest {

    /**
     * Three servers, so round-robin picks wrap after three normal selections.
     */
    private final List<String> servers = Arrays.asList("a", "b", "c");

    @Test
    public void roundRobinCyclesAndRetryPickRepeats() {
        // A fresh balancer; the assertions fix its start, with the first normal pick being the
        // second server and the next the third.
        RoundRobinLoadbalancer<String> lb = new RoundRobinLoadbalancer<>();
        assertEquals("b", lb.select(servers, false));
        assertEquals("c", lb.select(servers, false));
        // A retry pick (true) gives the previous server again without advancing, so the next
        // normal pick wraps to "a".
        assertEquals("c", lb.select(servers, true));
        assertEquals("a", lb.select(servers, false));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pushedPolicySwitchesTheServiceBalancer() {
        Map<String, String> sticky = new HashMap<>();
        // nsfEnable must be "true" for the pushed rule type to be used; it is turned off again
        // further down.
        sticky.put("lbsvc.ribbon.load.balanced.nsfEnable", "true");
        sticky.put("lbsvc.ribbon.NSFLoadBalancerRuleType", "SESSION_STICKY");
        // Never read back by this test, which checks only that picks stay on one server.
        sticky.put("lbsvc.ribbon.keep.alived", "30");
        LoadbalancerManager.getInformer().receivedConfig(sticky);
        // Looked up by service name, the part of the key before ".ribbon.".
        Loadbalancer<String> lb = LoadbalancerManager.getLoaderbalancer("lbsvc");
        assertEquals("SESSION_STICKY", lb.getType());
        // Session sticky: after the first pick, five more calls must return the very same element.
        String first = lb.select(servers, false);
        for (int i = 0; i < 5; i++) {
            assertSame(first, lb.select(servers, false));
        }

        // Copies the sticky keys so that only the rule type changes.
        Map<String, String> random = new HashMap<>(sticky);
        random.put("lbsvc.ribbon.NSFLoadBalancerRuleType", "RANDOM");
        LoadbalancerManager.getInformer().receivedConfig(random);
        assertEquals("RANDOM", LoadbalancerManager.getLoaderbalancer("lbsvc").getType());

        // With the switch off, the rule type is ignored and the service is back on round robin,
        // even though RANDOM is still in the map.
        random.put("lbsvc.ribbon.load.balanced.nsfEnable", "false");
        LoadbalancerManager.getInformer().receivedConfig(random);
        assertEquals("ROUND_ROBIN", LoadbalancerManager.getLoaderbalancer("lbsvc").getType());
    }

    @Test
    public void retryPolicyFallsBackToShorterNamesAndWildcard() {
        Map<String, String> c = new HashMap<>();
        // Method-level keys for "x.y"; a lookup for "x.y.z.w" is expected to find them after
        // dropping the last two name parts.
        c.put("x.y.ribbon.nsfEnable", "true");
        c.put("x.y.ribbon.MaxAutoRetries", "2");
        // Not a number; the test expects the push to go through with 0 retries on the next server.
        c.put("x.y.ribbon.MaxAutoRetriesNextServer", "oops");
        c.put("x.ribbon.nsfEnable", "true");
        // A disabled wildcard entry, which names with no matching prefix resolve to.
        c.put("*.ribbon.nsfEnable", "false");
        RetryManager.getInformer().receivedConfig(c);

        NsfRetryPolicy policy = RetryManager.getRetryPolicyByMethod("x.y.z.w");
        assertTrue(policy.enable);
        assertEquals(2, policy.sameRetry);
        assertEquals(0, policy.differentRetry);
        // only two levels are cut off: "x.q.z.w" never reaches "x", it ends at the wildcard
        assertFalse(RetryManager.getRetryPolicyByMethod("x.q.z.w").enable);
        // Both names resolve to the one "x" entry, and the very same policy object must come back,
        // not an equal copy.
        assertSame(RetryManager.getRetryPolicyByMethod("x"), RetryManager.getRetryPolicyByMethod("x.k"));
        // No prefix matches, so the disabled wildcard policy applies.
        assertFalse(RetryManager.getRetryPolicyByMethod("nothing").enable);
        // an update without retry keys keeps the policies
        RetryManager.getInformer().receivedConfig(new HashMap<String, String>());
        assertTrue(RetryManager.getRetryPolicyByMethod("x.y").enable);
    }
}
