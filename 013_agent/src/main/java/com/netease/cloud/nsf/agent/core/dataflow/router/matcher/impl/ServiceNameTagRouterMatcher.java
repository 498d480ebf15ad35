/*
 * Selects providers by a combined service name pattern and tag condition, written as name\[tags\].
 * Parsing splits each provider string at the two-character backslash-bracket markers. The part
 * before the first marker becomes the service name regex, and the part between the markers goes to
 * TagMatchInfo.parse. Strings without both markers in order are dropped. A match needs the service
 * name to match fully and TagMatcherUtil to accept the endpoint labels for the same entry.
 */
package com.netease.cloud.nsf.agent.core.dataflow.router.matcher.impl;

import com.netease.cloud.nsf.agent.core.dataflow.router.matcher.AbstractServerRouterMatcher;
import com.netease.cloud.nsf.agent.core.dataflow.router.matcher.TagMatcherUtil;
import com.netease.cloud.nsf.agent.core.dataflow.router.matcher.meta.ServerMatchInfo;
import com.netease.cloud.nsf.agent.core.dataflow.router.matcher.meta.TagMatchInfo;
import com.netease.cloud.nsf.agent.core.model.Endpoint;
import com.netease.cloud.nsf.agent.util.StringUtils;

import java.util.Map;
import java.util.regex.Pattern;

public class ServiceNameTagRouterMatcher extends AbstractServerRouterMatcher {
  @Override
  public void preParseProviderMatchInfoList() {
    getProviderMatchInfoList().clear();
    for (String regexMatch : getProviderMatchRegexList()) {
      // indexOf searches for a literal string here, so "\\[" looks for a backslash followed by a
      // bracket. For svc\[T\], left is 3 and right is 6, which gives the name "svc" and the tags
      // "T".
      int left = regexMatch.indexOf("\\[");
      int right = regexMatch.indexOf("\\]");
      if(left < 0 || right < 0 || right <= left){
        continue;
      }

      ServerMatchInfo info = new ServerMatchInfo();
      //设置name和tag匹配内容
      String serviceName = regexMatch.substring(0, left);
      // The +2 skips both marker characters; the two markers cannot overlap, so right is at least
      // left + 2.
      String serviceTags = regexMatch.substring(left + 2, right);
      //解析tag匹配内容
      TagMatchInfo tagMatchInfo = new TagMatchInfo();
      tagMatchInfo.parse(serviceTags);
      info.getMatchTagInfo().add(tagMatchInfo);
      //设置name匹配内容
      info.setMatchServiceName(serviceName);
      //add
      getProviderMatchInfoList().add(info);
    }
  }

  @Override
  public boolean isMatchProvider(Endpoint provider) {
    String providerServiceName = provider.getService();
    if(StringUtils.isBlank(providerServiceName)){
      return false;
    }

    for (ServerMatchInfo matchInfo : getProviderMatchInfoList()) {
      // A name match alone is not enough; when the tags fail, the loop moves on to later entries
      // instead of returning false.
      if  (matchInfo.getMatchServiceName() == null || !Pattern.matches(matchInfo.getMatchServiceName(), providerServiceName)) {
        continue;
      }
      //验证属性是否满足
      Map<String, String> metaDate = provider.getLabels();
      if(TagMatcherUtil.checkMatchTag(matchInfo.getMatchTagInfo(), metaDate)){
        return true;
      }
    }
    return false;
  }


}
