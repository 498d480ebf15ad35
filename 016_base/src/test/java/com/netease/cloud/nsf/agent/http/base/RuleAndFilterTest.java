/*
 * Exercises NsfRoundRobinRule and NsfServiceDiscoveryFilter directly on hand-made servers, without
 * HTTP. Each rule test sets the call's parameters in DataFlowParamContext and may publish divide
 * rules as the control plane would. It then asks the rule repeatedly and compares the set of
 * servers picked. clear() resets the published rules, the call context and the service info after
 * each test, because all three outlive a single test.
 */
package com.netease.cloud.nsf.agent.http.base;

import com.netease.cloud.nsf.agent.constant.NsfConfigKeys;
import com.netease.cloud.nsf.agent.core.model.CallOption;
import com.netease.cloud.nsf.agent.crossloaderdata.NsfCrossClassLoaderDataManager;
import com.netease.cloud.nsf.agent.crossloaderdata.UserAppDataHolder;
import com.netease.cloud.nsf.agent.http.base.configuration.HttpClientConfiguration;
import com.netease.cloud.nsf.agent.http.base.loadbalancer.filter.NsfServiceDiscoveryFilter;
import com.netease.cloud.nsf.agent.http.base.loadbalancer.rule.DataFlowParamContext;
import com.netease.cloud.nsf.agent.http.base.loadbalancer.rule.NsfRoundRobinRule;
import com.netflix.loadbalancer.BaseLoadBalancer;
import com.netflix.loadbalancer.Server;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.http.HttpHeaders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The agent's Ribbon rule choosing by the call's parameters (divide rule, target version) and the
 * discovery filter keeping the servers of this project and env.
 */
public class RuleAndFilterTest {

    /**
     * Two servers of version 1.0 and one of 2.0, told apart only by the "version" metadata.
     */
    private final Server v1a = TestSupport.server("SVC", 9001, "version", "1.0");
    private final Server v1b = TestSupport.server("SVC", 9002, "version", "1.0");
    private final Server v2 = TestSupport.server("SVC", 9003, "version", "2.0");

    @BeforeClass
    public static void subscribe() {
        // Run once before any test; the divide test depends on it to see what it publishes.
        new HttpClientConfiguration().init();
    }

    @After
    public void clear() {
        NsfCrossClassLoaderDataManager.publish(NsfConfigKeys.DEFAULT_NSF_DIVIDE, Collections.<String, String>emptyMap());
        DataFlowParamContext.remove();
        UserAppDataHolder.setServiceInfoMap(new HashMap<String, String>());
    }

    /**
     * A fresh load balancer and rule on each call, so the round-robin position never carries over
     * between tests.
     */
    private NsfRoundRobinRule rule() {
        BaseLoadBalancer lb = new BaseLoadBalancer();
        lb.addServers(Arrays.asList(v1a, v1b, v2));
        NsfRoundRobinRule rule = new NsfRoundRobinRule();
        rule.setLoadBalancer(lb);
        return rule;
    }

    /**
     * The header "user" is what the divide rule reads; version is the call's target version, null
     * when none is asked for.
     */
    private static void call(String user, String version) {
        HttpHeaders headers = new HttpHeaders();
        headers.add("user", user);
        DataFlowParamContext.set(new CallOption(new HashMap<String, String>(), headers), "svc", version);
    }

    /**
     * A set records which servers can be chosen, not how often. Callers take enough picks to go
     * round every candidate at least once, for example 4 picks over two 1.0 servers.
     */
    private static Set<Server> picks(NsfRoundRobinRule rule, int times) {
        Set<Server> picked = new HashSet<>();
        for (int i = 0; i < times; i++) {
            picked.add(rule.choose("default"));
        }
        return picked;
    }

    @Test
    public void divideRuleSendsMatchedCallersToTheTargetVersionAndOthersElsewhere() {
        // A name-list rule: callers whose "user" header is vip1 or vip2 go to version 2.0 of svc.
        Map<String, String> c = new HashMap<>();
        c.put("nsf-default-divide.ribbon.divide.list", "d1");
        c.put("d1.ribbon.divide.ruleType", "NAME_LIST");
        c.put("d1.ribbon.divide.targetType", "TARGET_VERSION");
        c.put("d1.ribbon.divide.paraType", "HEADER");
        c.put("d1.ribbon.divide.paraName", "user");
        c.put("d1.ribbon.divide.nameList", "vip1,vip2");
        c.put("d1.ribbon.divide.targetServiceName", "svc");
        c.put("d1.ribbon.divide.targetServiceVersion", "2.0");
        // pushed by the control plane, received through the subscription of the agent's configuration
        NsfCrossClassLoaderDataManager.publish(NsfConfigKeys.DEFAULT_NSF_DIVIDE, c);
        NsfRoundRobinRule rule = rule();

        // vip2 is on the list, so only v2 is picked.
        call("vip2", null);
        assertEquals(Collections.singleton(v2), picks(rule, 4));
        // joe is not on the list and gets only the 1.0 servers, never v2.
        call("joe", null);
        assertEquals(new HashSet<>(Arrays.asList(v1a, v1b)), picks(rule, 4));
    }

    @Test
    public void withoutDivideRuleTheTargetVersionDecidesAndNoCallMeansNoFilter() {
        NsfRoundRobinRule rule = rule();
        // With no divide rule published, the call's own target version chooses the servers.
        call("joe", "2.0");
        assertEquals(Collections.singleton(v2), picks(rule, 3));
        call("joe", "1.0");
        assertEquals(new HashSet<>(Arrays.asList(v1a, v1b)), picks(rule, 4));

        // Without call parameters the rule chooses among all three servers.
        DataFlowParamContext.remove();
        assertEquals(new HashSet<>(Arrays.asList(v1a, v1b, v2)), picks(rule, 6));
    }

    @Test
    public void discoveryFilterKeepsServersOfThisProjectAndEnv() {
        // Kept although project and env differ in case from p1 and dev.
        Server same = TestSupport.server("SVC", 9101, "projectId", "P1", "projectEnv", "Dev");
        Server otherEnv = TestSupport.server("SVC", 9102, "projectId", "p1", "projectEnv", "prod");
        Server otherProject = TestSupport.server("SVC", 9103, "projectId", "p2", "projectEnv", "dev");
        Server unlabelled = TestSupport.server("SVC", 9104);
        List<Server> all = Arrays.asList(same, otherEnv, otherProject, unlabelled);
        NsfServiceDiscoveryFilter filter = new NsfServiceDiscoveryFilter();

        HashMap<String, String> info = new HashMap<>();
        info.put(NsfConfigKeys.INFO_NSF_PROJECT_ID, "p1");
        UserAppDataHolder.setServiceInfoMap(info);
        // With the env unknown no server is kept, not even the matching one.
        assertTrue(filter.getFilteredListOfServers(all).isEmpty());

        // The env goes into the same map already handed to UserAppDataHolder. The filter then
        // keeps only the server matching both values and drops the unlabelled one too.
        info.put(NsfConfigKeys.INFO_NSF_PROJECT_ENV, "dev");
        assertEquals(Collections.singletonList(same), filter.getFilteredListOfServers(all));
    }
}
