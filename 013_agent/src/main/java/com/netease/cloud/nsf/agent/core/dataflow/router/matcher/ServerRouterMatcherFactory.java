/*
 * Creates a router matcher from a match type name. It returns null for a blank or unknown name,
 * and otherwise a new instance of the enum-mapped class via Spring's BeanUtils.instantiate.
 */
package com.netease.cloud.nsf.agent.core.dataflow.router.matcher;

import com.netease.cloud.nsf.agent.core.dataflow.router.matcher.enums.ServerRouterMatcherEnum;
import com.netease.cloud.nsf.agent.util.StringUtils;

import org.springframework.beans.BeanUtils;

/**
 * 创建RouteMatcher
 */
public class ServerRouterMatcherFactory {
    public static IServerRouterMatcher create(String name) {
        if (StringUtils.isBlank(name)) {
            return null;
        }
        if (ServerRouterMatcherEnum.MatchType.contains(name)) {
            Class clz =  ServerRouterMatcherEnum.MatchType.getClassByName(name);
            return (IServerRouterMatcher) BeanUtils.instantiate(clz);
        }
        return null;
    }
}
