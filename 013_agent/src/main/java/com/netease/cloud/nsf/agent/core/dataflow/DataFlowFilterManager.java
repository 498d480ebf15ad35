/*
 * Narrows a list of provider endpoints for a consumer call through separate static filters: black
 * and white list routing by priority, traffic division by version or tag, colour-chain selection,
 * version, zone preference and offline removal. Each filter takes and returns an endpoint list, so
 * callers can chain them. The rule sets behind routing, division and colouring live in shared
 * static fields. When new configuration arrives, the three informers replace those fields
 * wholesale, each under its own write lock, and then prune the matching debug config entries. The
 * filters read those fields without locking and see whichever map was last published through the
 * volatile reference.
 */
package com.netease.cloud.nsf.agent.core.dataflow;

import com.netease.cloud.nsf.agent.configdebuginfo.ConfigDebugManager;
import com.netease.cloud.nsf.agent.constant.NsfConfigKeys;
import com.netease.cloud.nsf.agent.core.dataflow.divide.DivideConfigParser;
import com.netease.cloud.nsf.agent.core.dataflow.divide.matcher.IServerDivideMatcher;
import com.netease.cloud.nsf.agent.core.dataflow.router.RouterConfigParser;
import com.netease.cloud.nsf.agent.core.dataflow.router.matcher.IServerRouterMatcher;
import com.netease.cloud.nsf.agent.core.dataflow.router.matcher.TagMatcherUtil;
import com.netease.cloud.nsf.agent.core.dataflow.router.matcher.meta.TagMatchInfo;
import com.netease.cloud.nsf.agent.core.flowcolor.FlowColorConfig;
import com.netease.cloud.nsf.agent.core.flowcolor.FlowColorConfigParser;
import com.netease.cloud.nsf.agent.core.flowcolor.matcher.ServiceInstanceMatcher;
import com.netease.cloud.nsf.agent.core.model.CallOption;
import com.netease.cloud.nsf.agent.core.model.Endpoint;
import com.netease.cloud.nsf.agent.crossloaderdata.NsfConfigInformer;
import com.netease.cloud.nsf.agent.log.AgentLogFactory;
import com.netease.cloud.nsf.agent.util.StringUtils;
import com.netease.cloud.thirdparty.com.google.common.collect.MultimapBuilder;
import com.netease.cloud.thirdparty.com.google.common.collect.SetMultimap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.slf4j.Logger;
import org.springframework.util.CollectionUtils;

/**
 * 主要针对consumer to provider之间的服务做处理
 * 作用：服务的过滤
 * 1.黑白名单过滤
 * 2.版本号过滤
 * 3.权重流量分配
 * 4.标签流量分配
 * <p>
 * NSF_DATA_FLOW_FILTER
 * consumer -> NSF_AGENT_DATA_FLOW -> provider
 */
public class DataFlowFilterManager<T> {
    private static String LOG_DIVIDE_TAG = "DIVIDE: ";
    private static Logger logger = AgentLogFactory.getLogger(DataFlowFilterManager.class);
    /**
     * Each of these locks serialises only the writer that replaces its map; the filter methods
     * never take them.
     */
    private static ReentrantReadWriteLock routerMatcherWriteLock = new ReentrantReadWriteLock();
    private static ReentrantReadWriteLock divideMatcherWriteLock = new ReentrantReadWriteLock();
    private static ReentrantReadWriteLock flowColorMatcherWriteLock = new ReentrantReadWriteLock();

    private DataFlowFilterManager() {
    }

    /**
     * 判断目标服务是否没有配置流量分配规则
     */
    public static boolean isEmptyDivideMatcher(String targetService) {
        // True both when the service has no entry and when its list is empty, which is exactly
        // when divideFilter passes servers through unchanged.
        return CollectionUtils.isEmpty(serverDivideMatcherMap.get(targetService));
    }
    /**
     * Keys are match priorities sorted highest first by PriorityComparator; each priority holds a
     * set of matchers, so an equal matcher under the same priority is stored once.
     */
    private static volatile SetMultimap<Integer, IServerRouterMatcher> serverRouterMatcherMap = initServerMatcherMultiMap();


    /**
     * Division matchers keyed by the config key that divideFilter looks up; DivideConfigInformer
     * replaces the whole map at once.
     */
    private static volatile ConcurrentHashMap<String, List<IServerDivideMatcher>> serverDivideMatcherMap = new ConcurrentHashMap<String, List<IServerDivideMatcher>>();

    /**
     * (<ColorName, FlowColorConfig>)
     */
    public static volatile ConcurrentHashMap<String, FlowColorConfig> flowColorMap = new ConcurrentHashMap<String, FlowColorConfig>();


    private static SetMultimap<Integer, IServerRouterMatcher> initServerMatcherMultiMap() {
        // Tree keys give ordered priority iteration for routerFilter, and hash-set values drop
        // duplicate matchers within a priority.
        return MultimapBuilder.treeKeys(new PriorityComparator()).hashSetValues().build();
    }

    /**
     * Returns a fresh informer on each call; every instance writes to the same static map.
     */
    public static RouterConfigInformer getRouterInformer() {
        return new RouterConfigInformer();
    }

    static class RouterConfigInformer implements NsfConfigInformer {

        @Override
        public void receivedConfig(Map<String, String> configMap) {
            routerMatcherWriteLock.writeLock().lock();

            try {
                // The new map is built completely before the volatile field is swapped, so readers
                // never see a half-filled map.
                List<IServerRouterMatcher> serverMatchers = RouterConfigParser.toMatchers(configMap);
                SetMultimap<Integer, IServerRouterMatcher> newMatcherMap = initServerMatcherMultiMap();
                for (IServerRouterMatcher matcher : serverMatchers) {
                    newMatcherMap.put(matcher.getMatchPriority(), matcher);
                }
                serverRouterMatcherMap = newMatcherMap;

                // Pruning runs after the swap, while the write lock is still held.
                cleanStaticProperties("nsf-default-router.ribbon.router.list", NsfConfigKeys.DEFAULT_NSF_ROUTER);
            } finally {
                routerMatcherWriteLock.writeLock().unlock();
            }
        }
    }

    public static DivideConfigInformer getDivideInformer() {
        return new DivideConfigInformer();
    }

    static class DivideConfigInformer implements NsfConfigInformer {

        @Override
        public void receivedConfig(Map<String, String> configMap) {
            divideMatcherWriteLock.writeLock().lock();
            
            try {
                serverDivideMatcherMap = DivideConfigParser.toMatchers(configMap);
                cleanStaticProperties("nsf-default-divide.ribbon.divide.list", NsfConfigKeys.DEFAULT_NSF_DIVIDE);
            } finally {
                divideMatcherWriteLock.writeLock().unlock();
            }
        }
    }

    public static NsfConfigInformer getColorChainInformer() {
        return new NsfConfigInformer() {

            @Override
            public void receivedConfig(Map<String, String> configMap) {
                flowColorMatcherWriteLock.writeLock().lock();

                try {
                    flowColorMap = FlowColorConfigParser.parser(configMap);
                    cleanStaticProperties("nsf-default-color-chain.nsf.colorChain.list", NsfConfigKeys.DEFAULT_NSF_COLOR_CHAIN);
                } finally {
                    flowColorMatcherWriteLock.writeLock().unlock();
                }
            }
        };
    }

    /**
     * Prunes debug config entries with the given prefix that are no longer listed. When the list
     * key has no value, every entry starting with keyPrefix is removed except the list key itself.
     * Otherwise the comma-separated ids are kept, and an entry survives only if the text before
     * its first dot is one of them. Example with prefix p and list p1: p1.x stays, p2.y is
     * removed.
     */
    public static void cleanStaticProperties(String listKey, String keyPrefix) {
        String keys = ConfigDebugManager.getDebugConfigs().get(listKey);
        if (StringUtils.isEmpty(keys)) {
            Iterator<Map.Entry<String, String>> iterator = ConfigDebugManager.getDebugConfigs().entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> item = iterator.next();
                String key = item.getKey();
                // The list key is skipped so it is never removed, even if it starts with the
                // prefix.
                if (key.equals(listKey)) {
                    continue;
                }
                if (key.startsWith(keyPrefix)) {
                    iterator.remove();
                }
            }
        } else {
            String[] ids = keys.split(",");
            Set set = new HashSet();
            for (String id : ids) {
                set.add(id);
            }
            Iterator<Map.Entry<String, String>> iterator = ConfigDebugManager.getDebugConfigs().entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> item = iterator.next();
                String key = item.getKey();
                if (key.equals(listKey)) {
                    continue;
                }
                if (key.startsWith(keyPrefix)) {
                    // Only the part before the first dot is compared with the ids, so an id must
                    // equal that leading segment exactly.
                    if (!set.contains(item.getKey().split("\\.")[0])) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    /**
     * Picks endpoints for a coloured call. If the colour has a configuration, any endpoint
     * accepted by any of that colour's matchers is returned, de-duplicated through a set so its
     * order is not kept. If that yields nothing, or no colour is given, each endpoint that some
     * matcher of any colour flags through filter is removed by address. The rest keep their
     * original order.
     */
    public static List<Endpoint> colorChainFilter(List<Endpoint> origServers, String targetService, String color) {
        // No colour rules at all: pass the list through untouched.
        if (flowColorMap.isEmpty()) {
            return origServers;
        }
        Set<Endpoint> resServers = new HashSet<>();

        if (!StringUtils.isEmpty(color)) {
            FlowColorConfig flowColorConfig = flowColorMap.get(color);
            if (flowColorConfig != null) {
                List<ServiceInstanceMatcher> matchers = flowColorConfig.getServiceMatchers();
                for (ServiceInstanceMatcher matcher : matchers) {
                    for (Endpoint server : origServers) {
                        if (matcher.match(server, targetService, color)) {
                            resServers.add(server);
                        }
                    }
                }
            }
        }

        // A non-empty colour hit wins outright and the removal pass below is skipped.
        if (!resServers.isEmpty()) {
            return new ArrayList<>(resServers);
        }

        // Removal is keyed by address, so endpoints sharing an address are all dropped if any one
        // of them is flagged.
        Set<String> needRemove = new HashSet<>(origServers.size());
        for (FlowColorConfig config : flowColorMap.values()) {
            List<ServiceInstanceMatcher> matchers = config.getServiceMatchers();
            for (ServiceInstanceMatcher matcher : matchers) {
                for (Endpoint server : origServers) {
                    if (matcher.filter(server, targetService, color)) {
                        needRemove.add(server.getAddress());
                    }
                }
            }
        }

        List<Endpoint> resServer = new ArrayList<>();
        for (Endpoint endpoint : origServers) {
            if (!needRemove.contains(endpoint.getAddress())) {
                resServer.add(endpoint);
            }
        }
        return resServer;
    }

    /*
     * 单版本要求要么没版本,要么就是单独版本
     */
    public static List<Endpoint> versionFilter(List<Endpoint> servers, String targetVer) {
        // A blank target means no version constraint.
        if (StringUtils.isBlank(targetVer)) {
            return servers;
        }
        List<Endpoint> resServers = new ArrayList<>();
        for (Endpoint server : servers) {
            // Comparison ignores case, and an endpoint without a version label is always dropped,
            // so the result can be empty. For example, target v1 keeps v1 and V1 but not v2 or
            // unlabelled endpoints.
            String version = (String) server.getLabels().get("version");
            if (null != version && version.equalsIgnoreCase(targetVer)) {
                resServers.add(server);
            }
        }
        return resServers;
    }


    /**
     * 黑白名单过滤：按优先级从高到低匹配规则，只使用第一个命中的优先级分组
     */
    public static List<Endpoint> routerFilter(List<Endpoint> origServers, String instanceId, String instanceIp
            , Map<String, String> metaDataInfo) {
        // Each white-list hit sets whiteTable and each black-list hit clears blackTable, both
        // indexed like origServers; only matchers whose consumer side matches this caller count.
        boolean matchWhite = false;
        boolean matchBlack = false;
        List<Endpoint> filteredServers = new ArrayList<>();

        Set<Integer> keySet = serverRouterMatcherMap.keySet();
        Map<Integer, Collection<IServerRouterMatcher>> viewMap = serverRouterMatcherMap.asMap();
        if (viewMap == null || viewMap.size() == 0) {
            logger.debug("null server matcher, skip routerFilter");
            return origServers;
        }

        logger.debug("enable server matcher ==>" + viewMap);
        boolean[] whiteTable = new boolean[origServers.size()];
        boolean[] blackTable = new boolean[origServers.size()];
        // blackTable starts all true, meaning not blacklisted, so an untouched entry passes the
        // black check.
        Arrays.fill(blackTable, Boolean.TRUE);

        // Keys come highest priority first; once any provider in a priority group is hit, lower
        // groups are not consulted even if they would match.
        for (Integer key : keySet) {
            for (IServerRouterMatcher matcher : viewMap.get(key)) {
                if (matcher.isMatchConsumer(instanceId, instanceIp, metaDataInfo)) {
                    for (int i = 0; i < origServers.size(); i++) {
                        Endpoint providerServer = origServers.get(i);
                        if (matcher.isMatchProvider(providerServer)) {
                            if (matcher.isWhiteListMatch()) {
                                whiteTable[i] = true;
                                matchWhite = true;
                            } else {
                                blackTable[i] = false;
                                matchBlack = true;
                            }
                        }
                    }
                }
            }

            if (matchWhite || matchBlack) {
                break;
            }
        }

        // No rule matched both this consumer and a provider, so nothing is filtered.
        if (!matchBlack && !matchWhite) {
            return origServers;
        }

        // Black only: whiteTable is all false here, so the OR keeps exactly the servers not
        // blacklisted. Example with three servers and a black hit on the second: blackTable is
        // true,false,true, and servers one and three remain.
        if (matchBlack && !matchWhite) {
            for (int j=0; j < origServers.size(); j++) {
                if (whiteTable[j] | blackTable[j]) {
                    filteredServers.add(origServers.get(j));
                }
            }
        } else {
            // A white hit exists: keep servers that are white-listed and not black-listed; a
            // server hit by both is dropped, and so is a server hit by neither.
            for (int j=0; j < origServers.size(); j++) {
                if (whiteTable[j] & blackTable[j]) {
                    filteredServers.add(origServers.get(j));
                }
            }
        }


        return filteredServers;
    }

    /**
     * Applies traffic division for configKey. Every matcher that yields a version or tag for this
     * selection mode becomes a division target, and those that also match the call option are the
     * chosen targets. If any are chosen, only instances fitting them are kept. Otherwise instances
     * fitting any target are removed, leaving the undivided remainder.
     */
    public static List<Endpoint> divideFilter(List<Endpoint> routedServers, String configKey, CallOption callOption, boolean newSelect) {
        List<IServerDivideMatcher> divideMatchers = serverDivideMatcherMap.get(configKey);
        if (CollectionUtils.isEmpty(divideMatchers)) {
            logger.debug(LOG_DIVIDE_TAG + "divideMatchers is empty, so return router servers result");
            logger.debug("DIVIDE: routedServers = {}", routedServers);
            return routedServers;
        }

        logger.debug("DIVIDE: matcher = {}", divideMatchers);

        List<String> verOrTagToDivide = new ArrayList<>();
        List<IServerDivideMatcher> matchersToDivideList = new ArrayList<>();

        List<String> matchedVerOrTagList = new ArrayList<>();
        List<IServerDivideMatcher> matchersList = new ArrayList<>();

        for (IServerDivideMatcher matcher : divideMatchers) {
            String verOrTag = matcher.getVerOrTag(newSelect);
            // A matcher with no value for this newSelect mode takes no part in division.
            if (verOrTag == null) {
                continue;
            }

            verOrTagToDivide.add(verOrTag);
            // Both pairs of lists are filled in step, so index i of a value list pairs with index
            // i of its matcher list, as checkIfMatchInstance expects.
            matchersToDivideList.add(matcher);

            if (matcher.match(callOption)) {
                matchedVerOrTagList.add(verOrTag);
                matchersList.add(matcher);

                logger.debug(LOG_DIVIDE_TAG + "matched, matchedVerOrTagList = {}", matchedVerOrTagList);
            } else {
                logger.debug(LOG_DIVIDE_TAG + "unmatched, matchedVerOrTagList = {}", matchedVerOrTagList);
            }
        }
        logger.debug("divideFilter matched version or tag: {}", matchedVerOrTagList);

        if (!(matchedVerOrTagList.isEmpty())) {
            logger.debug(LOG_DIVIDE_TAG + "matchedVerOrTagList is not empty");

            List<Endpoint> resServers = new ArrayList<Endpoint>();
            for (Endpoint server : routedServers) {
                if (checkIfMatchInstance(server, matchedVerOrTagList, matchersList)) {
                    resServers.add(server);
                }
            }
            return resServers;
        } else {
            List<Endpoint> resServers = new ArrayList<Endpoint>();
            for (Endpoint server : routedServers) {
                // Nothing chosen: exclude instances reserved by any target. Example: the only
                // target is v2 and the call matches nothing, so instances labelled v2 are removed
                // and v1 or unlabelled ones remain.
                if (!checkIfMatchInstance(server, verOrTagToDivide,matchersToDivideList)) {
                    resServers.add(server);
                }
            }
            return resServers;
        }
    }

    /**
     * 根据zone进行实例分发，优先返回与调用方同zone的实例。
     * 若zone值为空或没有匹配的实例，则返回全部实例。
     * @param divideServers
     */
    public static List<Endpoint> priorityRouterFilter(List<Endpoint> divideServers, Map<String, String> metaDataInfo) {
        List<Endpoint> resServers = new ArrayList<Endpoint>();

        // Preferring the caller's zone only narrows the list when at least one instance shares it;
        // otherwise the full list is returned, so this step never empties a non-empty list.
        String zone = metaDataInfo.get("zone");
        if (StringUtils.isEmpty(zone)) {
            return divideServers;
        }
        for (Endpoint server : divideServers) {
            Map<String, String> metaData = server.getLabels();
            if (zone.equals(metaData.get("zone"))) {
                resServers.add(server);
            }
        }
        if (resServers.isEmpty()) {
            return divideServers;
        }
        return resServers;
    }

    public static String toListString(List<Endpoint> servers) {
        // A null list renders as the text null; otherwise each address is followed by a semicolon
        // and a space.
        if (servers == null) {
            return "null";
        }

        StringBuilder stringBuilder = new StringBuilder();
        for (Endpoint server : servers) {
            stringBuilder.append(server.getAddress()).append("; ");
        }
        return stringBuilder.toString();
    }

    static class PriorityComparator implements Comparator<Integer> {

        @Override
        public int compare(Integer o1, Integer o2) {
            // Reversed subtraction sorts larger priorities first: compare(5, 10) is 5, so 10 is
            // placed before 5.
            return o2 - o1;
        }
    }
    
    /**
     * Walks the two lists in step. A version matcher returns true as soon as the server's version
     * label equals any entry in the list, and otherwise moves on. The first tag matcher ends the
     * walk: every entry of the list is parsed as a tag rule and must match the server labels. Any
     * other matcher kind returns false at once, as does reaching the end.
     */
    private static boolean checkIfMatchInstance(Endpoint server, List<String> verOrTagList, List<IServerDivideMatcher> matchersList) {
        for(int i = 0; i < verOrTagList.size(); i++) {
            IServerDivideMatcher matcher = matchersList.get(i);
            if (matcher.isVerMatcher()) {
                String version = (String) server.getLabels().get("version");
                if (null != version && verOrTagList.contains(version)) {
                    return true;
                }
            } else if (matcher.isTagMatcher()) {
                Map<String, String> metaData = server.getLabels();
                for (String matchTag : verOrTagList) {
                    List<TagMatchInfo> matchInfoList = TagMatcherUtil.parseTagMatcher(matchTag);
                    if (!TagMatcherUtil.checkMatchTag(matchInfoList, metaData)) {
                        return false;
                    }
                }
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    public static List<Endpoint> offlineFilter(List<Endpoint> incomeServers) {
        // Null or empty input is returned as is.
        if (CollectionUtils.isEmpty(incomeServers)) {
            return incomeServers;
        }

        List<Endpoint> outcomeServers = new ArrayList<Endpoint>();
        for (Endpoint server : incomeServers) {
            // An endpoint is dropped only when its offline label equals OFFLINE_ON; a missing
            // label keeps it.
            String serviceOffline = (String)server.getLabels().get(NsfConfigKeys.SERVICE_OFFLINE_SWTICH);
            if (serviceOffline == null || !serviceOffline.equals(NsfConfigKeys.OFFLINE_ON)) {
                outcomeServers.add(server);
            }
        }
        return outcomeServers;
    }
}
