/*
 * Selects providers whose service name and "version" label both fully match the patterns of one
 * configured entry. Parsing cuts a name and a version out of each provider string around its first
 * '[' and ']'. It skips strings that lack both brackets in order. Matching rejects endpoints with
 * a blank service name or a blank version label before looking at any entry.
 */
package com.netease.cloud.nsf.agent.core.dataflow.router.matcher.impl;

import com.netease.cloud.nsf.agent.core.dataflow.router.matcher.AbstractServerRouterMatcher;
import com.netease.cloud.nsf.agent.core.dataflow.router.matcher.meta.ServerMatchInfo;
import com.netease.cloud.nsf.agent.core.model.Endpoint;
import com.netease.cloud.nsf.agent.util.StringUtils;

import java.util.regex.Pattern;

public class ServiceNameVersionRouterMatcher extends AbstractServerRouterMatcher {
    @Override
    public void preParseProviderMatchInfoList() {
        getProviderMatchInfoList().clear();
        for (String regexMatch : getProviderMatchRegexList()) {
            int left = regexMatch.indexOf("[");
            int right = regexMatch.indexOf("]");
            if(left < 0 || right < 0 || right <= left){
                continue;
            }

            // Both cuts drop the character just before each bracket. For svc\[v1\], left is 4 and
            // right is 8, so the name is "svc" and the version is "v1".
            String name = regexMatch.substring(0, left - 1);
            String version = regexMatch.substring(left + 1, right - 1);
            ServerMatchInfo info = new ServerMatchInfo();
            info.setMatchServiceName(name);
            info.setMatchServiceVersion(version);
            getProviderMatchInfoList().add(info);
        }
    }

    @Override
    public boolean isMatchProvider(Endpoint provider){
        String providerServiceName = provider.getService();
        if(StringUtils.isBlank(providerServiceName)){
            return false;
        }

        // The version comes from the endpoint labels under the key "version", not from a separate
        // field.
        String providerServiceVersion =  provider.getLabels().get("version");
        if(StringUtils.isBlank(providerServiceVersion)){
            return false;
        }

        for(ServerMatchInfo matchInfo : getProviderMatchInfoList()){
            // Both patterns must match within the same entry; a name match in one entry and a
            // version match in another is not enough.
            if(matchInfo.getMatchServiceName() == null || matchInfo.getMatchServiceVersion() == null
                || !Pattern.matches(matchInfo.getMatchServiceName(),providerServiceName)
                || !Pattern.matches(matchInfo.getMatchServiceVersion(),providerServiceVersion)){
                continue;
            }
            return true;
        }
        return false;
    }
}
