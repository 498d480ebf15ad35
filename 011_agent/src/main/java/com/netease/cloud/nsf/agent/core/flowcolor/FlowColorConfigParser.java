/*
 * Turns a flat map of flow-color keys into one FlowColorConfig per color, keyed by that color. The
 * id list under ALL_LIST names each chain, and every other value is looked up by prefixing that id
 * to a fixed suffix. Each chain's service-node JSON becomes version or label matchers. For entry
 * type "nsf", the match-rule JSON is also converted into a server-divide matcher. Parse errors are
 * logged and that part is left unset, except where a missing or unreadable match rule drops the
 * whole chain.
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
     * Only this key is absolute; the suffixes below are appended to each id, so id "a" reads its
     * color from "a.nsf.colorChain.color".
     */
    private static String ALL_LIST = "nsf-default-color-chain.nsf.colorChain.list";
    private static String SERVICE_NODES = ".nsf.colorChain.serviceNode";
    private static String MATCH_RULE = ".nsf.colorChain.matchRule";
    private static String COLOR = ".nsf.colorChain.color";
    private static String ENTRY_TYPE = ".nsf.colorChain.entryType";
    private static String ENTRY_SERVICE = ".nsf.colorChain.entryService";
    private static String UPDATE_TIME = ".nsf.colorChain.updateTime";

    /**
     * Returns a new map on every call and never modifies the input. An absent or empty id list
     * yields an empty map.
     */
    public static ConcurrentHashMap<String,FlowColorConfig> parser(Map<String,String> flowColorConfigMap) {
        ConcurrentHashMap<String, FlowColorConfig> configs = new ConcurrentHashMap<>();
        if(!flowColorConfigMap.containsKey(ALL_LIST) || StringUtils.isEmpty(flowColorConfigMap.get(ALL_LIST))) {
            return configs;
        }
        ObjectMapper objectMapper = new ObjectMapper();
        // Lets the JSON carry fields the node and rule classes do not declare without failing the
        // parse.
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // Ids are split on commas with no trimming, so "a, b" looks up keys under "a" and " b".
        String[] ids = flowColorConfigMap.get(ALL_LIST).split(",");
        for(String id:ids) {
            FlowColorConfig flowColorConfig = new FlowColorConfig();
            flowColorConfig.setEntryType(flowColorConfigMap.get(id+ENTRY_TYPE));
            flowColorConfig.setColor(flowColorConfigMap.get(id+COLOR));
            try {
                // A missing key gives Long.parseLong(null), which throws NumberFormatException; it
                // is caught and logged, and the chain is still built without an update time.
                flowColorConfig.setUpdateTime(Long.parseLong(flowColorConfigMap.get(id+UPDATE_TIME)));
            }catch (Exception e) {
                logger.error("parse updateTime error [{}], {}", flowColorConfigMap.get(id+UPDATE_TIME),e);
            }
            String nodeJson = flowColorConfigMap.get(id+SERVICE_NODES);
            if(!StringUtils.isEmpty(nodeJson)) {
                // The node JSON must be an array, read as List of FlowColorServiceNode.
                JavaType t = objectMapper.getTypeFactory().constructParametricType(List.class, FlowColorServiceNode.class);
                try {
                    List<FlowColorServiceNode> serviceNodes = objectMapper.readValue(nodeJson, t);
                    flowColorConfig.setServiceNodes(serviceNodes);
                }catch (IOException e) {
                    logger.error("parse FlowColorServiceNode json:[{}] error: {}",nodeJson,e);
                }
            }
            List<ServiceInstanceMatcher> serviceMatchers = new ArrayList<>();
            // Only match types "version" and "label" produce a matcher; any other type is skipped
            // without a log entry. Each matcher carries the chain's color.
            for(FlowColorServiceNode flowColorServiceNode : flowColorConfig.getServiceNodes()) {
                if("version".equals(flowColorServiceNode.getMatchType())) {
                    serviceMatchers.add(new VersionMatcher(flowColorServiceNode.getServiceName(),flowColorConfig.getColor(),flowColorServiceNode.getMatchValue()));
                }else if("label".equals(flowColorServiceNode.getMatchType())) {
                    serviceMatchers.add(new TagMatcher(flowColorServiceNode.getServiceName(),flowColorConfig.getColor(),flowColorServiceNode.getMatchValue()));
                }
            }
            flowColorConfig.setServiceMatchers(serviceMatchers);
            // Only "nsf" entries read an entry service and a match rule; other entry types go
            // straight to the map without a divide matcher.
            if("nsf".equals(flowColorConfig.getEntryType())) {
                flowColorConfig.setEntryService(flowColorConfigMap.get(id+ENTRY_SERVICE));
                String matchRuleJson = flowColorConfigMap.get(id+MATCH_RULE);
                if(StringUtils.isEmpty(matchRuleJson)) {
                    // An "nsf" chain with no match rule is left out of the result entirely.
                    continue;
                }
                FlowColorMatchRule flowColorMatchRule ;
                try {
                    flowColorMatchRule = objectMapper.readValue(matchRuleJson, FlowColorMatchRule.class);
                }catch (IOException e) {
                    logger.error("parse flowColorMatchRule json[{}] error: {}",matchRuleJson,e);
                    continue;
                }
                //将流量染色的匹配规则转化为服务分流的格式
                String matchType = flowColorMatchRule.getMatchType();
                // Maps the match type to a factory rule: "regex" gives NAME_LIST with the regex
                // flag set, "mod" gives PARA_MOD, and anything else gives a plain NAME_LIST.
                String ruleType = "NAME_LIST";
                boolean isRegex = false;
                if("regex".equals(matchType)) {
                    isRegex = true;
                } else if("mod".equals(matchType)) {
                    ruleType = "PARA_MOD";
                }
                IServerDivideMatcher iServerDivideMatcher = ServerDivideMatcherFactory.create(ruleType);
                // The cast requires the factory to return an AbstractServerDivideMatcher; any
                // other implementation throws ClassCastException here.
                AbstractServerDivideMatcher serverDivideMatcher = (AbstractServerDivideMatcher) iServerDivideMatcher;
                // The matcher gets the original match type, such as "regex", not the factory rule
                // type chosen above.
                serverDivideMatcher.setRuleType(matchType);
                serverDivideMatcher.setParaType(flowColorMatchRule.getParamType());
                serverDivideMatcher.setParaName(flowColorMatchRule.getParamName());
                // The same match value is always stored as the mod threshold and then also as
                // either the regex or the name list, whatever the type.
                serverDivideMatcher.setModThreshold(flowColorMatchRule.getMatchValue());
                serverDivideMatcher.setIsRegex(isRegex);
                if(serverDivideMatcher.getIsRegex()) {
                    serverDivideMatcher.setRegexMatcher(flowColorMatchRule.getMatchValue());
                }else{
                    serverDivideMatcher.setNameList(flowColorMatchRule.getMatchValue());
                }
                flowColorConfig.setiServerDivideMatcher(serverDivideMatcher);
            }
            // Keyed by color, so two ids with the same color leave only the later one in the map.
            configs.put(flowColorConfig.getColor(),flowColorConfig);
        }
        return configs;
    }

}
