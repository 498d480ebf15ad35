/*
 * Builds divide matchers from a flat configuration map and groups them by the service or interface
 * they apply to. toMatchers reads the comma-separated rule keys under DIVIDE_LIST and forms each
 * rule's setting keys as "<ruleKey>.ribbon.divide.<field>". It asks ServerDivideMatcherFactory for
 * a matcher of the configured rule type and fills it through the AbstractServerDivideMatcher
 * setters. Rules with no ruleType entry, or with a type the factory does not know, are dropped.
 * Each call returns a new map, and matchers under one key keep the order of the rule list.
 */
package com.netease.cloud.nsf.agent.core.dataflow.divide;

import com.netease.cloud.nsf.agent.constant.NsfConfigKeys;
import com.netease.cloud.nsf.agent.core.dataflow.divide.matcher.AbstractServerDivideMatcher;
import com.netease.cloud.nsf.agent.core.dataflow.divide.matcher.IServerDivideMatcher;
import com.netease.cloud.nsf.agent.core.dataflow.divide.matcher.ServerDivideMatcherFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DivideConfigParser {

    /**
     * This separator joins the key segments, and it also joins the service name to the method name
     * in the result key.
     */
    private static String WORDS_SPLIT = ".";
    private static String RIBBON_PREFIX = "ribbon";
    private static String DIVIDE = "divide";

    // ribbon.divide.methodName
    private static String METHOD = RIBBON_PREFIX + WORDS_SPLIT + DIVIDE + WORDS_SPLIT + "methodName";
    // ribbon.divide.interfaceName
    private static String INTERFACE = RIBBON_PREFIX + WORDS_SPLIT + DIVIDE + WORDS_SPLIT + "interfaceName";
    // <divide prefix>.ribbon.divide.list
    private static String DIVIDE_LIST = NsfConfigKeys.DEFAULT_NSF_DIVIDE + WORDS_SPLIT + RIBBON_PREFIX + WORDS_SPLIT + DIVIDE + WORDS_SPLIT + "list";

    // <router>.ribbon.divide.ruleType
    private static String RULE_TYPE = RIBBON_PREFIX + WORDS_SPLIT + DIVIDE + WORDS_SPLIT + "ruleType";
    // target type: version or tag
    private static String TARGET_TYPE = RIBBON_PREFIX + WORDS_SPLIT + DIVIDE + WORDS_SPLIT + "targetType";
    //Parameter type
    private static String PARA_TYPE = RIBBON_PREFIX + WORDS_SPLIT + DIVIDE + WORDS_SPLIT + "paraType";
    // parameter name
    private static String PARA_NAME = RIBBON_PREFIX + WORDS_SPLIT + DIVIDE + WORDS_SPLIT + "paraName";
    // Modulo threshold
    private static String MOD_THRESHOLD = RIBBON_PREFIX + WORDS_SPLIT + DIVIDE + WORDS_SPLIT + "modThreshold";
    // list of parameter values, or a regex when isRegex is set
    private static String NAME_LIST = RIBBON_PREFIX + WORDS_SPLIT + DIVIDE + WORDS_SPLIT + "nameList";
    private static String TAR_SRV_NAME = RIBBON_PREFIX + WORDS_SPLIT + DIVIDE + WORDS_SPLIT + "targetServiceName";
    private static String TAR_SRV_VER = RIBBON_PREFIX + WORDS_SPLIT + DIVIDE + WORDS_SPLIT + "targetServiceVersion";
    private static String TAR_SRV_TAG = RIBBON_PREFIX + WORDS_SPLIT + DIVIDE + WORDS_SPLIT + "targetTag";
    private static String IS_REGEX = RIBBON_PREFIX + WORDS_SPLIT + DIVIDE + WORDS_SPLIT + "isRegex";
    // <router>.ribbon.divide.weight
    private static String WEIGHT = RIBBON_PREFIX + WORDS_SPLIT + DIVIDE + WORDS_SPLIT + "weight";

    /**
     * Example: with list "r1,r2" where only "r1.ribbon.divide.ruleType" is set, r1 becomes a
     * matcher and r2 is skipped.
     */
    public static ConcurrentHashMap<String, List<IServerDivideMatcher>> toMatchers(Map<String, String> divideConfig) {
        ConcurrentHashMap<String, List<IServerDivideMatcher>> resMatcherMap = new ConcurrentHashMap<>();

        // Without the list entry there are no rule keys to read, so an empty map is returned,
        // never null.
        if (!divideConfig.containsKey(DIVIDE_LIST)) {
            return resMatcherMap;
        }

        String LIST_SPLIT = ",";
        // List entries are used exactly as split, with no trimming, so each one must match its
        // rule keys character for character.
        String[] divideKeys = divideConfig.get(DIVIDE_LIST).split(LIST_SPLIT);
        for (String routerKey : divideKeys) {
            String ruleTypeKey = routerKey + WORDS_SPLIT + RULE_TYPE;
            String targetType = routerKey + WORDS_SPLIT + TARGET_TYPE;
            if (divideConfig.containsKey(ruleTypeKey)) {
                String ruleTypeVal = divideConfig.get(ruleTypeKey);
                // The factory returns null for a blank or unknown type, and then the whole rule is
                // ignored.
                IServerDivideMatcher iServerDivideMatcher = ServerDivideMatcherFactory.create(ruleTypeVal);
                if (null != iServerDivideMatcher) {
                    // The setters below live on the abstract base, so this cast relies on the
                    // factory producing subclasses of AbstractServerDivideMatcher.
                    AbstractServerDivideMatcher serverDivideMatcher = (AbstractServerDivideMatcher) iServerDivideMatcher;
                    serverDivideMatcher.setRuleType(ruleTypeVal);
                    serverDivideMatcher.setTargetType(divideConfig.get(targetType));
                    serverDivideMatcher.setParaType(divideConfig.get(routerKey + WORDS_SPLIT + PARA_TYPE));
                    serverDivideMatcher.setParaName(divideConfig.get(routerKey + WORDS_SPLIT + PARA_NAME));
                    // A missing or non-numeric threshold becomes 0 through tryParse.
                    serverDivideMatcher.setModThreshold(divideConfig.get(routerKey + WORDS_SPLIT + MOD_THRESHOLD));
                    // Only the text "true", in any case, turns regex mode on; a missing entry
                    // reads as false.
                    serverDivideMatcher.setIsRegex(Boolean.parseBoolean(divideConfig.get(routerKey + WORDS_SPLIT + IS_REGEX)));
                    // The same nameList entry is stored either as one regex or as a
                    // comma-separated list of exact values, depending on isRegex.
                    if (serverDivideMatcher.getIsRegex()) {
                        serverDivideMatcher.setRegexMatcher(divideConfig.get(routerKey + WORDS_SPLIT + NAME_LIST));
                    } else {
                        serverDivideMatcher.setNameList(divideConfig.get(routerKey + WORDS_SPLIT + NAME_LIST));
                    }
                    serverDivideMatcher.setTargetServiceName(divideConfig.get(routerKey + WORDS_SPLIT + TAR_SRV_NAME));
                    serverDivideMatcher.setTargetServiceVer(divideConfig.get(routerKey + WORDS_SPLIT + TAR_SRV_VER));
                    serverDivideMatcher.setTargetServiceTag(divideConfig.get(routerKey + WORDS_SPLIT + TAR_SRV_TAG));
                    // Weight text takes the form {"V1":20;"V2":80}; entries that do not parse to a
                    // positive weight are left out.
                    serverDivideMatcher.initWeightPara(divideConfig.get(routerKey + WORDS_SPLIT + WEIGHT));
                    // key is the interface name if configured, else the target service name; the method name is appended if configured
                    String serviceName = divideConfig.get(routerKey + WORDS_SPLIT + TAR_SRV_NAME);
                    if (divideConfig.containsKey(routerKey + WORDS_SPLIT + INTERFACE)) {
                        serviceName = divideConfig.get(routerKey + WORDS_SPLIT + INTERFACE);
                    }
                    // Example: targetServiceName "svc", interfaceName "com.a.Foo" and methodName
                    // "bar" give the key "com.a.Foo.bar"; with only targetServiceName set, the key
                    // is "svc".
                    if (divideConfig.containsKey(routerKey + WORDS_SPLIT + METHOD)) {
                        serviceName = serviceName + WORDS_SPLIT + divideConfig.get(routerKey + WORDS_SPLIT + METHOD);
                    }
                    // Rules that resolve to the same key share one list, so several matchers can
                    // apply to one service or method.
                    if (resMatcherMap.containsKey(serviceName)) {
                        resMatcherMap.get(serviceName).add(serverDivideMatcher);
                    } else {
                        List<IServerDivideMatcher> newMatcherList = new ArrayList<IServerDivideMatcher>();
                        newMatcherList.add(serverDivideMatcher);
                        resMatcherMap.put(serviceName, newMatcherList);
                    }
                }
            }
        }
        return resMatcherMap;
    }
}
