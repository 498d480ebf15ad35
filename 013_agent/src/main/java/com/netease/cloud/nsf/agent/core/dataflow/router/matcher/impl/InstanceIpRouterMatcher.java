/*
 * Selects provider endpoints whose address fully matches any configured IP pattern. Each provider
 * regex string becomes one ServerMatchInfo that carries it as the instance IP pattern.
 * isMatchProvider returns true at the first entry whose pattern matches. It returns false for a
 * blank address or an empty entry list.
 */
package com.netease.cloud.nsf.agent.core.dataflow.router.matcher.impl;

import com.netease.cloud.nsf.agent.core.dataflow.router.matcher.AbstractServerRouterMatcher;
import com.netease.cloud.nsf.agent.core.dataflow.router.matcher.meta.ServerMatchInfo;
import com.netease.cloud.nsf.agent.core.model.Endpoint;
import com.netease.cloud.nsf.agent.util.StringUtils;

import java.util.regex.Pattern;

public class InstanceIpRouterMatcher extends AbstractServerRouterMatcher {
    @Override
    public void preParseProviderMatchInfoList() {
        getProviderMatchInfoList().clear();
        for (String regexMatch : getProviderMatchRegexList()) {
            ServerMatchInfo info = new ServerMatchInfo();
            //设置instanceIp匹配内容
            info.setMatchInstanceIp(regexMatch);
            getProviderMatchInfoList().add(info);
        }
    }

    @Override
    public boolean isMatchProvider(Endpoint provider) {
        // Reads the endpoint address, the same value the instance id matcher compares.
        String providerIp = provider.getAddress();
        if(StringUtils.isBlank(providerIp)){
            return false;
        }

        for (ServerMatchInfo matchInfo : getProviderMatchInfoList()) {
          //可支持正则匹配，如：192.168.10.* 匹配以192.168.10.开头的所有ip
            if  (matchInfo.getMatchInstanceIp() == null || !Pattern.matches(matchInfo.getMatchInstanceIp(), providerIp)) {
                continue;
            }
            return true;
        }
        return false;
    }
}
