/*
 * Turns a flat property map into color-chain configs keyed by color. A comma-separated id list
 * under one fixed key names the chains, and each chain's fields come from keys formed by appending
 * a suffix to its id, with JSON values for service nodes and the match rule. Service nodes become
 * version or tag matchers, and chains whose entry type is "nsf" also get a divide matcher built
 * from the match rule. Parse failures are logged and the affected part is skipped rather than
 * thrown.
 */
package com.netease.cloud.nsf.agent.core.flowcolor;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.netease.cloud.nsf.agent.core.dataflow.divide.matcher.AbstractServerDivideMatcher;
import com.netease.cloud.nsf.agent.core.dataflow.divide.matcher.IServerDivideMatcher;
import com.netease.cloud.nsf.agent.core.dataflow.divide.matcher.ServerDivideMatcherFactory;
import com.netease.cloud.nsf.agent.core.flowcolor.matcher.ServiceInstanceMatcher;
import com.netease.cloud.nsf.agent.core.flowcolor.matcher.TagMatcher;
import com.netease.cloud.nsf.agent.core.flowcolor.matcher.VersionMatcher;
import com.netease.cloud.nsf.agent.log.AgentLogFactory;
import com.netease.cloud.nsf.agent.util.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;

public class FlowColorConfigParser {

    private static Logger logger = AgentLogFactory.getLogger(FlowColorConfigParser.class);

    /**
     * The only key read as-is; the other constants are suffixes. Example: id "c1" reads its color
     * from "c1.nsf.colorChain.color".
     */
    private static String ALL_LIST = "nsf-default-color-chain.nsf.colorChain.list";
    private static String SERVICE_NODES = ".nsf.colorChain.serviceNode";
    private static String MATCH_RULE = ".nsf.colorChain.matchRule";
    private static String COLOR = ".nsf.colorChain.color";
    private static String ENTRY_TYPE = ".nsf.colorChain.entryType";
    private static String ENTRY_SERVICE = ".nsf.colorChain.entryService";
    private static String UPDATE_TIME = ".nsf.colorChain.updateTime";

    public static ConcurrentHashMap<String, FlowColorConfig> parser(Map<String, String> flowColorConfigMap) {
        ConcurrentHashMap<String,FlowColorConfig> configs = new ConcurrentHashMap<>();
        // A missing or empty id list yields an empty map, never null.
        if(!flowColorConfigMap.containsKey(ALL_LIST) || StringUtils.isEmpty(flowColorConfigMap.get(ALL_LIST))){
            return configs;
        }
        ObjectMapper objectMapper = new ObjectMapper();
        // Unknown JSON fields are ignored, so extra properties in node or rule JSON do not fail
        // parsing.
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        String allList = flowColorConfigMap.get(ALL_LIST);
        // Ids are not trimmed, so "a, b" looks up keys starting with " b"; the list must have no
        // spaces around commas.
        String[] ids = allList.split(",");
        for (String id : ids) {
            FlowColorConfig flowColorConfig = new FlowColorConfig();
            flowColorConfig.setEntryType(flowColorConfigMap.get(id + ENTRY_TYPE));
            flowColorConfig.setColor(flowColorConfigMap.get(id + COLOR));
            try {
                // A missing or non-numeric value throws NumberFormatException, which is logged and
                // leaves updateTime at 0.
                flowColorConfig.setUpdateTime(Long.parseLong(flowColorConfigMap.get(id + UPDATE_TIME)));
            } catch (Exception e) {
                logger.error("parse updateTime error [{}], {}", flowColorConfigMap.get(id + UPDATE_TIME), e);
            }
            String nodeJson = flowColorConfigMap.get(id + SERVICE_NODES);
            if (!StringUtils.isEmpty(nodeJson)) {
                JavaType t = objectMapper.getTypeFactory()
                        .constructParametricType(List.class, FlowColorServiceNode.class);
                try {
                    // Bad node JSON leaves serviceNodes null, so no matchers are built for this
                    // chain.
                    List<FlowColorServiceNode> serviceNodes = objectMapper.readValue(nodeJson, t);
                    flowColorConfig.setServiceNodes(serviceNodes);
                } catch (IOException e) {
                    logger.error("parse FlowColorServiceNode json:[{}] error: {}", nodeJson, e);
                }
            }
            List<ServiceInstanceMatcher> serviceMatchers = new ArrayList<>();
            if (flowColorConfig.getServiceNodes() != null) {
                for (FlowColorServiceNode flowColorServiceNode : flowColorConfig.getServiceNodes()) {
                    // Match types other than "version" and "label" are skipped silently; each
                    // matcher gets the node's service, the chain color and the node's match value.
                    if ("version".equals(flowColorServiceNode.getMatchType())) {
                        serviceMatchers.add(new VersionMatcher(flowColorServiceNode.getServiceName(), flowColorConfig.getColor(),
                                flowColorServiceNode.getMatchValue()));
                    } else if ("label".equals(flowColorServiceNode.getMatchType())) {
                        serviceMatchers.add(new TagMatcher(flowColorServiceNode.getServiceName(), flowColorConfig.getColor(),
                                flowColorServiceNode.getMatchValue()));
                    }
                }
            }
            flowColorConfig.setServiceMatchers(serviceMatchers);
            //入口类型是nsf
            if ("nsf".equals(flowColorConfig.getEntryType())) {
                flowColorConfig.setEntryService(flowColorConfigMap.get(id + ENTRY_SERVICE));
                String matchRuleJson = flowColorConfigMap.get(id + MATCH_RULE);
                if (StringUtils.isEmpty(matchRuleJson)) {
                    // continue skips the put below, so an nsf chain without a usable match rule is
                    // dropped from the result entirely rather than stored without a matcher.
                    continue;
                }
                FlowColorMatchRule flowColorMatchRule;
                try {
                    flowColorMatchRule = objectMapper.readValue(matchRuleJson, FlowColorMatchRule.class);
                } catch (IOException e) {
                    logger.error("parse flowColorMatchRule json[{}] error: {}",matchRuleJson,e);
                    continue;
                }
                // Maps matchType to a factory rule type: "regex" gives NAME_LIST with regex on,
                // "mod" gives PARA_MOD, and anything else, including null, gives a plain
                // NAME_LIST.
                String matchType = flowColorMatchRule.getMatchType();
                String ruleType = "NAME_LIST";
                boolean isRegex = false;
                if ("regex".equals(matchType)) {
                    isRegex = true;
                } else if ("mod".equals(matchType)) {
                    ruleType = "PARA_MOD";
                }
                IServerDivideMatcher iServerDivideMatcher = ServerDivideMatcherFactory.create(ruleType);
                // The cast requires the factory result to extend AbstractServerDivideMatcher;
                // otherwise a ClassCastException propagates out of parser.
                AbstractServerDivideMatcher serverDivideMatcher = (AbstractServerDivideMatcher) iServerDivideMatcher;
                // The raw matchType, not ruleType, is stored, and matchValue is used both as the
                // mod threshold and as the regex or name list.
                serverDivideMatcher.setRuleType(matchType);
                serverDivideMatcher.setParaType(flowColorMatchRule.getParamType());
                serverDivideMatcher.setParaName(flowColorMatchRule.getParamName());
                serverDivideMatcher.setModThreshold(flowColorMatchRule.getMatchValue());
                serverDivideMatcher.setIsRegex(isRegex);
                if (serverDivideMatcher.getIsRegex()) {
                    serverDivideMatcher
                            .setRegexMatcher(flowColorMatchRule.getMatchValue());
                } else {
                    serverDivideMatcher
                            .setNameList(flowColorMatchRule.getMatchValue());
                }
                flowColorConfig.setiServerDivideMatcher(serverDivideMatcher);
            }
            // Keyed by color: a later id with the same color replaces an earlier one, and a
            // missing color throws NullPointerException because ConcurrentHashMap rejects null
            // keys.
            configs.put(flowColorConfig.getColor(),flowColorConfig);
        }
        return configs;
    }

}
