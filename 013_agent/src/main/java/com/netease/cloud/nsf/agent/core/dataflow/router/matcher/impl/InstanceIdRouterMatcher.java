/*
 * Selects a provider endpoint when its address fully matches any configured regular expression.
 * preParseProviderMatchInfoList turns each provider regex string into a ServerMatchInfo that holds
 * it as the instance id pattern. isMatchProvider walks those entries, so parsing must run after
 * the provider content is set and before matching.
 */
package com.netease.cloud.nsf.agent.core.dataflow.router.matcher.impl;

import com.netease.cloud.nsf.agent.core.dataflow.router.matcher.AbstractServerRouterMatcher;
import com.netease.cloud.nsf.agent.core.dataflow.router.matcher.meta.ServerMatchInfo;
import com.netease.cloud.nsf.agent.core.model.Endpoint;
import com.netease.cloud.nsf.agent.util.StringUtils;

import java.util.regex.Pattern;

public class InstanceIdRouterMatcher extends AbstractServerRouterMatcher {

    @Override
    public void preParseProviderMatchInfoList() {
        // Clearing first makes a re-parse replace earlier entries instead of appending duplicates.
        getProviderMatchInfoList().clear();
        for (String regexMatch : getProviderMatchRegexList()) {
            ServerMatchInfo info = new ServerMatchInfo();
            //设置instanceId匹配内容
            info.setMatchInstanceId(regexMatch);
            getProviderMatchInfoList().add(info);
        }
    }

    @Override
    public boolean isMatchProvider(Endpoint provider) {
        String providerId = provider.getAddress();
        if(StringUtils.isBlank(providerId)){
            return false;
        }

        for (ServerMatchInfo matchInfo : getProviderMatchInfoList()) {
            // Patterns are compiled here and not during parsing, so a malformed expression
            // surfaces as a PatternSyntaxException at match time.
            if  (matchInfo.getMatchInstanceId() == null || !Pattern.matches(matchInfo.getMatchInstanceId(), providerId)) {
                continue;
            }
            return true;
        }
        return false;
    }
}
