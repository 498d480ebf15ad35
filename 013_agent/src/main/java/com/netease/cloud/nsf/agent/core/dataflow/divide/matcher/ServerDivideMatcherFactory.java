/*
 * Maps a rule type name to a matcher: a non-blank name listed in ServerDivideMatcherEnum.MatchType
 * gets a new instance of its class through Spring BeanUtils, and any other name gets null.
 */
package com.netease.cloud.nsf.agent.core.dataflow.divide.matcher;

import com.netease.cloud.nsf.agent.core.dataflow.divide.matcher.enums.ServerDivideMatcherEnum;
import com.netease.cloud.nsf.agent.util.StringUtils;

import org.springframework.beans.BeanUtils;

public class ServerDivideMatcherFactory {

    public static IServerDivideMatcher create(String name) {
        if (!StringUtils.isBlank(name) && ServerDivideMatcherEnum.MatchType.contains(name)) {
            Class clz = ServerDivideMatcherEnum.MatchType.getClassByName(name);
            return (IServerDivideMatcher) BeanUtils.instantiate(clz);
        }
        return null;
    }
}
