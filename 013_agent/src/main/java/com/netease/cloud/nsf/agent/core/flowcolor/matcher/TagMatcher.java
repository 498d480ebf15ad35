/*
 * Matches an instance whose labels satisfy a single key=value tag. The tag is parsed once from the
 * match value and checked against the endpoint's labels by TagMatcherUtil.
 */
package com.netease.cloud.nsf.agent.core.flowcolor.matcher;

import com.netease.cloud.nsf.agent.core.dataflow.router.matcher.TagMatcherUtil;
import com.netease.cloud.nsf.agent.core.dataflow.router.matcher.enums.TagMatchEnum;
import com.netease.cloud.nsf.agent.core.dataflow.router.matcher.meta.TagMatchInfo;
import com.netease.cloud.nsf.agent.core.model.Endpoint;

import java.util.Map;

public class TagMatcher extends ServiceInstanceMatcher {
    private TagMatchInfo tagMatchInfo;

    public TagMatcher(String servceName,String color,String matchValue){
        super(servceName,color,matchValue);
        // Only an exact two-part split builds the tag. "env=gray" gives key env and value gray,
        // while "env" or "a=b=c" leaves tagMatchInfo null.
        String[] params = matchValue.split("=");
        if (params.length == 2) {
            tagMatchInfo = new TagMatchInfo();
            tagMatchInfo.setKey(params[0]);
            tagMatchInfo.setValue(params[1]);
            tagMatchInfo.setType(TagMatchEnum.NORMAL);
        }

    }
    @Override
    public boolean match(Endpoint endpoint) {
        Map<String, String> metaData = endpoint.getLabels();
        return TagMatcherUtil.checkMatchTag(tagMatchInfo, metaData);
    }

}
