/*
 * Turns a flat key/value route config into a list of server router matchers. toMatchers reads a
 * comma-separated list of route keys and builds one matcher per key through
 * ServerRouterMatcherFactory from its filterType. It then fills in the consumer match, black/white
 * flag, priority and provider match from keys prefixed by that route key. Each content setter is
 * followed by its pre-parse call, so the matcher's match-info lists are built at load time.
 */
package com.netease.cloud.nsf.agent.core.dataflow.router;

import com.netease.cloud.nsf.agent.constant.NsfConfigKeys;
import com.netease.cloud.nsf.agent.core.dataflow.router.matcher.AbstractServerRouterMatcher;
import com.netease.cloud.nsf.agent.core.dataflow.router.matcher.IServerRouterMatcher;
import com.netease.cloud.nsf.agent.core.dataflow.router.matcher.ServerRouterMatcherFactory;
import com.netease.cloud.nsf.agent.core.dataflow.router.matcher.enums.ServerRouterMatcherEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 路由配置解析器
 */
public class RouterConfigParser {

    private static String WORDS_SPLIT = ".";
    private static String RIBBON_PREFIX = "ribbon";
    private static String ROUTER = "router";
    /**
     * Full key of the route list: the value of NsfConfigKeys.DEFAULT_NSF_ROUTER followed by
     * ".ribbon.router.list". The per-route keys below lack that prefix; instead each is prefixed
     * by a route key plus a dot.
     */
    private static String ROUTER_LIST = NsfConfigKeys.DEFAULT_NSF_ROUTER + WORDS_SPLIT + RIBBON_PREFIX + WORDS_SPLIT + ROUTER + WORDS_SPLIT + "list";
    private static String TYPE = RIBBON_PREFIX + WORDS_SPLIT + ROUTER + WORDS_SPLIT + "type";
    private static String PRIORITY = RIBBON_PREFIX + WORDS_SPLIT + ROUTER + WORDS_SPLIT + "priority";

    private static String MATCH_TYPE = RIBBON_PREFIX + WORDS_SPLIT + ROUTER + WORDS_SPLIT + "matchType";
    private static String MATCH_CONTENT = RIBBON_PREFIX + WORDS_SPLIT + ROUTER + WORDS_SPLIT + "matchContent";
    private static String FILTER_TYPE = RIBBON_PREFIX + WORDS_SPLIT + ROUTER + WORDS_SPLIT + "filterType";
    private static String FILTER_CONTENT = RIBBON_PREFIX + WORDS_SPLIT + ROUTER + WORDS_SPLIT + "filterContent";

    /**
     * 解析整数，格式错误时返回0
     */
    private static int tryParseInt(String value) {
        // Example: "5" gives 5 and "high" gives 0; a null value also makes parseInt throw
        // NumberFormatException and so gives 0.
        try {
            return Integer.parseInt(value);
        } catch(NumberFormatException nfe) {
            return 0;
        }
    }

    /**
     * 解析生成Matcher配置对象
     * @param routeConfig
     */
    public static List<IServerRouterMatcher> toMatchers(Map<String, String> routeConfig) {
        List<IServerRouterMatcher> serverMatchers = new ArrayList<IServerRouterMatcher>();
        // Without the list key the result is an empty list, never null.
        if (!routeConfig.containsKey(ROUTER_LIST)) {
            return serverMatchers;
        }

        String LIST_SPLIT = ",";
        // Entries are not trimmed, so "r1, r2" yields the route key " r2" and looks up "
        // r2.ribbon.router.filterType".
        String[] routerKeys = routeConfig.get(ROUTER_LIST).split(LIST_SPLIT);
        for (String routerKey : routerKeys) {
            String providerMatchType = routerKey + WORDS_SPLIT + FILTER_TYPE;
            // A route key with no filterType entry, or one the factory does not recognise (it
            // returns null), is skipped without error.
            if (routeConfig.containsKey(providerMatchType)) {
                IServerRouterMatcher iRouterMatcher = ServerRouterMatcherFactory.create(routeConfig.get(providerMatchType));

                if (null != iRouterMatcher) {
                    // 1. 拆分服务端
                    AbstractServerRouterMatcher routerMatcher = (AbstractServerRouterMatcher) iRouterMatcher;
                    // 2. 拆分消费端
                    String consumerMatchTypeKey = routerKey + WORDS_SPLIT + MATCH_TYPE;
                    // The consumer match type is applied before the content because
                    // preParseConsumerMatchInfoList switches on it to decide how the regex list
                    // becomes match info.
                    if (routeConfig.containsKey(consumerMatchTypeKey)) {
                        routerMatcher.setConsumerMatchType(routeConfig.get(consumerMatchTypeKey));
                    }
                    String consumerMatchContentKey = routerKey + WORDS_SPLIT + MATCH_CONTENT;
                    if (routeConfig.containsKey(consumerMatchContentKey)) {
                        routerMatcher.setConsumerMatchContent(routeConfig.get(consumerMatchContentKey));
                        // 消费端预解析
                        routerMatcher.preParseConsumerMatchInfoList();
                    }

                    String blackOrWhiteTypeKey = routerKey + WORDS_SPLIT + TYPE;
                    if (routeConfig.containsKey(blackOrWhiteTypeKey)) {
                        boolean isWhite = ServerRouterMatcherEnum.Type.getFlag(routeConfig.get(blackOrWhiteTypeKey));
                        routerMatcher.setWhiteList(isWhite);
                    }
                    String matchPriorityKey = routerKey + WORDS_SPLIT + PRIORITY;
                    // A missing priority key leaves matchPriority null, while a malformed value
                    // becomes 0.
                    if (routeConfig.containsKey(matchPriorityKey)) {
                        routerMatcher.setMatchPriority(tryParseInt(routeConfig.get(matchPriorityKey)));
                    }
                    String providerMatchContentKey = routerKey + WORDS_SPLIT + FILTER_CONTENT;
                    if (routeConfig.containsKey(providerMatchContentKey)) {
                        routerMatcher.setProviderMatchContent(routeConfig.get(providerMatchContentKey));
                        // 服务端预解析
                        routerMatcher.preParseProviderMatchInfoList();
                    }
                    // Matchers are kept in route-list order; no sorting by priority happens here.
                    serverMatchers.add(routerMatcher);
                }
            }
        }
        return serverMatchers;
    }


    /**
     * check if endpoint id endswith ip:port
     * either ip:port will be simplify to ip:port
     *
     * @param id check id
     * @return id simplify
     */
    private static String simplify(String id) {
        String[] info = id.split(":");
        if (info.length < 3) {
            return id;
        }
        return info[info.length - 2] + ":" + info[info.length - 1];
    }
}
