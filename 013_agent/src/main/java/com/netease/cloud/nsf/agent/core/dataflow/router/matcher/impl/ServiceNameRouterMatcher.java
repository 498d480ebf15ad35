/*
 * Selects provider endpoints whose service name fully matches any configured regular expression.
 * preParseProviderMatchInfoList stores each provider regex string as the service name pattern of
 * its own ServerMatchInfo and replaces earlier entries. isMatchProvider checks the endpoint's
 * service against those entries in order and stops at the first hit.
 */
package com.netease.cloud.nsf.agent.core.dataflow.router.matcher.impl;

import com.netease.cloud.nsf.agent.core.dataflow.router.matcher.AbstractServerRouterMatcher;
import com.netease.cloud.nsf.agent.core.dataflow.router.matcher.meta.ServerMatchInfo;
import com.netease.cloud.nsf.agent.core.model.Endpoint;
import com.netease.cloud.nsf.agent.util.StringUtils;

import java.util.regex.Pattern;

public class ServiceNameRouterMatcher extends AbstractServerRouterMatcher {

    @Override
    public void preParseProviderMatchInfoList() {
        getProviderMatchInfoList().clear();
        for (String regexMatch : getProviderMatchRegexList()) {
            ServerMatchInfo info = new ServerMatchInfo();
            //设置serviceName匹配内容
            info.setMatchServiceName(regexMatch);
            getProviderMatchInfoList().add(info);
        }
    }

    @Override
    public boolean isMatchProvider(Endpoint provider) {
        String providerServiceName = provider.getService();
        // A blank service name never matches, even against a pattern such as ".*" that would
        // accept the empty string.
        if(StringUtils.isBlank(providerServiceName)){
            return false;
        }

        for (ServerMatchInfo matchInfo : getProviderMatchInfoList()) {
            // Entries with a null pattern are skipped rather than treated as wildcards.
            if  (matchInfo.getMatchServiceName() == null || !Pattern.matches(matchInfo.getMatchServiceName(), providerServiceName)) {
                continue;
            }
            return true;
        }
        return false;
    }
}
