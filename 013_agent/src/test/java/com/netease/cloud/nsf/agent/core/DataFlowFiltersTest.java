/*
 * Pushes config maps through the router, divide and colour-chain informers. It then calls
 * DataFlowFilterManager's static filters on three endpoints that differ in version and tag-zone,
 * and also parses and matches tag rules directly. After each test the informers get empty maps and
 * the thread's colour is removed, so pushed rules do not carry over into the next test.
 */
package com.netease.cloud.nsf.agent.core;

import com.netease.cloud.nsf.agent.core.dataflow.DataFlowFilterManager;
import com.netease.cloud.nsf.agent.core.dataflow.router.matcher.TagMatcherUtil;
import com.netease.cloud.nsf.agent.core.dataflow.router.matcher.enums.TagMatchEnum;
import com.netease.cloud.nsf.agent.core.dataflow.router.matcher.meta.TagMatchInfo;
import com.netease.cloud.nsf.agent.core.flowcolor.FlowColorInjecter;
import com.netease.cloud.nsf.agent.core.flowcolor.GlobalContext;
import com.netease.cloud.nsf.agent.core.model.CallOption;
import com.netease.cloud.nsf.agent.core.model.Endpoint;
import com.netease.cloud.nsf.agent.crossloaderdata.NsfConfigInformer;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The matcher families behind DataFlowFilterManager, fed with pushed config maps: router (black /
 * white lists by priority), divide, flow colour, and tag rules.
 */
public class DataFlowFiltersTest {

    /**
     * Three endpoints: h1 has version 1.0 and zone a, h2 has version 2.0 and zone b, h3 has
     * version 1.0 and zone b.
     */
    private final Endpoint v1a = endpoint("h1", "1.0", "a");
    private final Endpoint v2b = endpoint("h2", "2.0", "b");
    private final Endpoint v1b = endpoint("h3", "1.0", "b");
    private final List<Endpoint> all = Arrays.asList(v1a, v2b, v1b);

    private static Endpoint endpoint(String host, String version, String zone) {
        Map<String, String> labels = new HashMap<>();
        labels.put("version", version);
        labels.put("tag-zone", zone);
        // Every endpoint belongs to service "svc" and gets the address host:20880.
        return new Endpoint(labels, host + ":20880", "svc", null);
    }

    private static void push(NsfConfigInformer informer, Map<String, String> config) {
        informer.receivedConfig(config);
    }

    @After
    public void clear() {
        // Pushing an empty map resets each informer between tests.
        push(DataFlowFilterManager.getRouterInformer(), Collections.<String, String>emptyMap());
        push(DataFlowFilterManager.getDivideInformer(), Collections.<String, String>emptyMap());
        push(DataFlowFilterManager.getColorChainInformer(), Collections.<String, String>emptyMap());
        GlobalContext.remove();
    }

    @Test
    public void routerAppliesOnlyTheHighestMatchingPriority() {
        Map<String, String> c = new HashMap<>();
        // The list names the rule ids, and each rule's fields are read from
        // "<id>.ribbon.router.*".
        c.put("nsf-default-router.ribbon.router.list", "r1,r2");
        c.put("r1.ribbon.router.filterType", "SERVICE_NAME_VERSION");
        c.put("r1.ribbon.router.matchType", "INSTANCE_IP");
        c.put("r1.ribbon.router.matchContent", "10.1.*");
        c.put("r1.ribbon.router.type", "BLACK_LIST");
        c.put("r1.ribbon.router.priority", "10");
        c.put("r1.ribbon.router.filterContent", "svc[2.0]");
        c.put("r2.ribbon.router.filterType", "TAG");
        c.put("r2.ribbon.router.matchType", "TAG");
        c.put("r2.ribbon.router.matchContent", "tag:zone=a,type:NORMAL");
        c.put("r2.ribbon.router.type", "WHITE_LIST");
        c.put("r2.ribbon.router.priority", "1");
        c.put("r2.ribbon.router.filterContent", "tag:zone=a,type:NORMAL");
        push(DataFlowFilterManager.getRouterInformer(), c);
        Map<String, String> zoneA = Collections.singletonMap("tag-zone", "a");

        assertEquals(Arrays.asList(v1a, v1b), DataFlowFilterManager.routerFilter(all, "i1", "10.1.0.5", zoneA));
        assertEquals(Collections.singletonList(v1a), DataFlowFilterManager.routerFilter(all, "i1", "192.168.0.1", zoneA));
        // With no caller metadata, neither rule matches and all three endpoints are kept.
        assertEquals(all, DataFlowFilterManager.routerFilter(all, "i1", "192.168.0.1", Collections.<String, String>emptyMap()));
    }

    @Test
    public void divideSendsMatchedCallsToTheTargetVersionAndOthersElsewhere() {
        Map<String, String> c = new HashMap<>();
        c.put("nsf-default-divide.ribbon.divide.list", "d1");
        c.put("d1.ribbon.divide.ruleType", "NAME_LIST");
        c.put("d1.ribbon.divide.targetType", "TARGET_VERSION");
        c.put("d1.ribbon.divide.paraType", "GRPC_PARA");
        c.put("d1.ribbon.divide.paraName", "0");
        c.put("d1.ribbon.divide.nameList", "vip1,vip2");
        c.put("d1.ribbon.divide.targetServiceName", "svc");
        c.put("d1.ribbon.divide.targetServiceVersion", "2.0");
        c.put("d1.ribbon.divide.interfaceName", "com.example.Greeter");
        push(DataFlowFilterManager.getDivideInformer(), c);

        // The rule is keyed by interface name, so the service name has no divide matcher.
        assertTrue(DataFlowFilterManager.isEmptyDivideMatcher("svc"));
        // Argument "0" is vip2, which is on the name list, so only the target version 2.0 remains.
        assertEquals(Collections.singletonList(v2b), DataFlowFilterManager.divideFilter(all, "com.example.Greeter", call("vip2"), true));
        // "joe" is not on the list, so the call goes to the versions other than 2.0.
        assertEquals(Arrays.asList(v1a, v1b), DataFlowFilterManager.divideFilter(all, "com.example.Greeter", call("joe"), true));
    }

    private static CallOption call(String firstArgument) {
        // Parameter "0" stands for the call's first argument.
        return new CallOption(Collections.singletonMap("0", firstArgument), null);
    }

    @Test
    public void colourChainSteersColouredCallsAndKeepsOthersAway() {
        Map<String, String> c = new HashMap<>();
        c.put("nsf-default-color-chain.nsf.colorChain.list", "c1");
        c.put("c1.nsf.colorChain.color", "gray");
        c.put("c1.nsf.colorChain.entryType", "nsf");
        c.put("c1.nsf.colorChain.entryService", "entry-svc");
        c.put("c1.nsf.colorChain.updateTime", "5");
        c.put("c1.nsf.colorChain.matchRule",
                "{\"matchType\":\"regex\",\"matchValue\":\"vip.*\",\"paramType\":\"GRPC_PARA\",\"paramName\":\"0\"}");
        c.put("c1.nsf.colorChain.serviceNode", "[{\"serviceName\":\"svc\",\"matchType\":\"label\",\"matchValue\":\"zone=b\"},"
                + "{\"serviceName\":\"svc\",\"matchType\":\"version\",\"matchValue\":\"2.0\"}]");
        push(DataFlowFilterManager.getColorChainInformer(), c);

        // A gray call goes to endpoints that match either node: label zone=b gives v2b and v1b,
        // and version 2.0 gives v2b. The results are compared as sets because order is not
        // checked.
        assertEquals(new HashSet<>(Arrays.asList(v2b, v1b)),
                new HashSet<>(DataFlowFilterManager.colorChainFilter(all, "svc", "gray")));
        // An uncoloured call is kept away from coloured endpoints, so only v1a is left.
        assertEquals(Collections.singletonList(v1a), DataFlowFilterManager.colorChainFilter(all, "svc", null));
        // A service with no colour chain is left untouched.
        assertEquals(all, DataFlowFilterManager.colorChainFilter(all, "other", null));

        // the entry service colours a call whose first argument matches the rule
        System.setProperty("spring.application.name", "entry-svc");
        // "vip7" matches the regex vip.*, so the thread is coloured gray.
        FlowColorInjecter.inject(null, call("vip7"));
        assertEquals("gray", GlobalContext.getFlowColor());
        // "joe" does not match, and the colour is cleared instead of left as gray.
        FlowColorInjecter.inject(null, call("joe"));
        assertNull(GlobalContext.getFlowColor());
    }

    @Test
    public void tagRulesParseAndMatchEachType() {
        TagMatchInfo escaped = new TagMatchInfo();
        // The Java literal is the text "dev\.1", and parse turns the escaped dot back into a plain
        // one.
        escaped.parse("tag:env=dev\\.1,type:NORMAL");
        assertEquals("env", escaped.getKey());
        assertEquals("dev.1", escaped.getValue());
        assertEquals(TagMatchEnum.NORMAL, escaped.getType());

        Map<String, String> labels = new HashMap<>();
        labels.put("tag-env", "dev.1");
        // canary is present with an empty value.
        labels.put("tag-canary", "");
        // Rules are separated by ";". Here env equals dev.1 under NORMAL, and env is present under
        // ALL_VALUE.
        assertTrue(TagMatcherUtil.checkMatchTag(TagMatcherUtil.parseTagMatcher("tag:env=dev.1,type:NORMAL;tag:env,type:ALL_VALUE"), labels));
        // canary's empty value satisfies WITHOUT_VALUE, and the absent gpu satisfies WITHOUT_KEY.
        assertTrue(TagMatcherUtil.checkMatchTag(TagMatcherUtil.parseTagMatcher("tag:canary,type:WITHOUT_VALUE;tag:gpu,type:WITHOUT_KEY"), labels));
        // env is present, so WITHOUT_KEY fails.
        assertFalse(TagMatcherUtil.checkMatchTag(TagMatcherUtil.parseTagMatcher("tag:env,type:WITHOUT_KEY"), labels));
        // env has a value, so WITHOUT_VALUE fails.
        assertFalse(TagMatcherUtil.checkMatchTag(TagMatcherUtil.parseTagMatcher("tag:env,type:WITHOUT_VALUE"), labels));
        // the plain "k=v,k=v" form: every pair must match, malformed pairs are dropped
        List<TagMatchInfo> pairs = TagMatcherUtil.parseTagMatcher("env=dev.1,broken,canary=x");
        // "broken" has no "=", so only two pairs remain.
        assertEquals(2, pairs.size());
        // canary=x fails because the canary label is empty.
        assertFalse(TagMatcherUtil.checkMatchTag(pairs, labels));
        // Copied into an ArrayList because subList is only a view; the env pair alone matches.
        assertTrue(TagMatcherUtil.checkMatchTag(new ArrayList<>(pairs.subList(0, 1)), labels));
    }
}
