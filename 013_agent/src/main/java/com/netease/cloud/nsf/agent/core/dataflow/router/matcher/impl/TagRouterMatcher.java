/*
 * Selects providers only by their labels, with no service name check. The content setters split
 * the raw rule on ";" into new lists. preParseProviderMatchInfoList parses each piece into its own
 * TagMatchInfo, wrapped in a ServerMatchInfo. isMatchProvider returns true as soon as
 * TagMatcherUtil accepts the endpoint labels for one entry.
 */
package com.netease.cloud.nsf.agent.core.dataflow.router.matcher.impl;

import com.netease.cloud.nsf.agent.core.dataflow.router.matcher.AbstractServerRouterMatcher;
import com.netease.cloud.nsf.agent.core.dataflow.router.matcher.TagMatcherUtil;
import com.netease.cloud.nsf.agent.core.dataflow.router.matcher.meta.ServerMatchInfo;
import com.netease.cloud.nsf.agent.core.dataflow.router.matcher.meta.TagMatchInfo;
import com.netease.cloud.nsf.agent.core.model.Endpoint;

import java.util.ArrayList;
import java.util.Collections;

public class TagRouterMatcher extends AbstractServerRouterMatcher {

  @Override
  public void setConsumerMatchContent(String consumerMatchContent) {
    // A new list replaces any earlier one. The content must be non-null because split is called on
    // it, and "a;b;" yields two pieces because split drops trailing empty strings.
    consumerMatchRegexList = new ArrayList<>();
    Collections.addAll(consumerMatchRegexList, consumerMatchContent.split(";"));
  }

  @Override
  public void setProviderMatchContent(String providerMatchContent) {
    providerMatchRegexList = new ArrayList<>();
    Collections.addAll(providerMatchRegexList, providerMatchContent.split(";"));
  }

  @Override
  public void preParseProviderMatchInfoList() {
    getProviderMatchInfoList().clear();
    // No piece is filtered out here, so the empty middle piece of "a;;b" still becomes an entry.
    for (String regexMatch : getProviderMatchRegexList()) {
      ServerMatchInfo info = new ServerMatchInfo();
      TagMatchInfo tagMatchInfo = new TagMatchInfo();
      tagMatchInfo.parse(regexMatch);
      info.getMatchTagInfo().add(tagMatchInfo);
      getProviderMatchInfoList().add(info);
    }
  }

  @Override
  public boolean isMatchProvider(Endpoint provider) {
    // With no entries the loop never runs and every provider is rejected.
    for (ServerMatchInfo matchInfo : getProviderMatchInfoList()) {
      //验证属性是否满足
      if(TagMatcherUtil.checkMatchTag(matchInfo.getMatchTagInfo(), provider.getLabels())){
        return true;
      }
    }
    return false;
  }
}
