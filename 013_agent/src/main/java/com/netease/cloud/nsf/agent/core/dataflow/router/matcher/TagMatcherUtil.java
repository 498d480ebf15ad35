/*
 * Parses tag match descriptions into TagMatchInfo lists and checks them against instance metadata.
 * Metadata tag keys carry a "tag-" prefix, so a match info with key env is compared against the
 * metadata key tag-env. A list matches only when every item matches, and each item is judged
 * according to its type.
 */
package com.netease.cloud.nsf.agent.core.dataflow.router.matcher;

import com.netease.cloud.nsf.agent.core.dataflow.router.matcher.enums.TagMatchEnum;
import com.netease.cloud.nsf.agent.core.dataflow.router.matcher.meta.TagMatchInfo;
import com.netease.cloud.nsf.agent.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 标签匹配模式
 */
public class TagMatcherUtil {
    private static final String TAG_PREFIX = "tag-";

    public static List<TagMatchInfo> parseTagMatcher(String tagDescString) {
        // Strings containing both "tag:" and "type:" are split on ';' and each entry goes to
        // TagMatchInfo.parse; anything else is read as comma-separated key=value pairs.
        if (tagDescString.contains("tag:") && tagDescString.contains("type:")) {
            return parseTagMatcherInfo(tagDescString);
        } else {
            return parseTagMatcherList(tagDescString);
        }
    }

    private static List<TagMatchInfo> parseTagMatcherInfo(String tagMatcherInfo) {
        List<TagMatchInfo> matchInfoList = new ArrayList<>();
        String[] matchInfoPairs = tagMatcherInfo.split(";");
        for (String matchInfo : matchInfoPairs) {
            TagMatchInfo tagMatchInfo = new TagMatchInfo();
            tagMatchInfo.parse(matchInfo);
            matchInfoList.add(tagMatchInfo);
        }
        return matchInfoList;
    }

    private static List<TagMatchInfo> parseTagMatcherList(String tagMatcherInfo) {
        List<TagMatchInfo> matchInfoList = new ArrayList<>();
        String[] matchInfoPairs = tagMatcherInfo.split(",");
        for (String matchInfo : matchInfoPairs) {
            // Example: "env=prod,zone" gives one NORMAL item env/prod. "zone" and "a=b=c" do not
            // split into exactly two parts, so they are dropped.
            String[] keyValue = matchInfo.split("=");
            if (keyValue.length == 2) {
                TagMatchInfo tagMatchInfo = new TagMatchInfo();
                tagMatchInfo.setKey(keyValue[0]);
                tagMatchInfo.setValue(keyValue[1]);
                tagMatchInfo.setType(TagMatchEnum.NORMAL);
                matchInfoList.add(tagMatchInfo);
            }
        }
        return matchInfoList;
    }

    public static boolean checkMatchTag(List<TagMatchInfo> tagMatchInfoList, Map<String, String> metaData) {
        int matchedCount = 0;
        for (TagMatchInfo matchInfo : tagMatchInfoList) {
            if (checkMatchTag(matchInfo, metaData)) {
                matchedCount ++;
            }
        }
        // 当全部匹配时，遵循AND匹配模式
        return matchedCount == tagMatchInfoList.size();
    }

    public static boolean checkMatchTag(TagMatchInfo matchInfo, Map<String, String> metaData) {
        // ALL_VALUE needs the key present with any value. WITHOUT_KEY needs it absent, and
        // WITHOUT_VALUE needs it present with a value empty per StringUtils.isEmpty. Any other
        // type returns false.
        if (matchInfo.getType().equals(TagMatchEnum.ALL_VALUE)) {
            // 仅需要匹配标签key
            for (Map.Entry<String, String> entry : metaData.entrySet()) {
                if (entry.getKey().equals(TAG_PREFIX + matchInfo.getKey())) {
                    return true;
                }
            }
        } else if (matchInfo.getType().equals(TagMatchEnum.WITHOUT_KEY)) {
            // 不能含有该标签
            for (Map.Entry<String, String> entry : metaData.entrySet()) {
                if (entry.getKey().equals(TAG_PREFIX + matchInfo.getKey())) {
                    return false;
                }
            }
            return true;
        } else if (matchInfo.getType().equals(TagMatchEnum.WITHOUT_VALUE)) {
            // 必须没有标签值
            for (Map.Entry<String, String> entry : metaData.entrySet()) {
                if (entry.getKey().equals(TAG_PREFIX + matchInfo.getKey()) && StringUtils.isEmpty(entry.getValue())) {
                    return true;
                }
            }
        } else if (matchInfo.getType().equals(TagMatchEnum.NORMAL)) {

            // 当且仅当请求值为null时，只需要匹配KEY
            if (matchInfo.getValue() == null &&
                    metaData.containsKey(TAG_PREFIX + matchInfo.getKey())) {
                return true;
            }

            // 标签key和值都需一致
            for (Map.Entry<String, String> entry : metaData.entrySet()) {
                if (entry.getKey().equals(TAG_PREFIX + matchInfo.getKey()) &&
                        entry.getValue().equals(matchInfo.getValue())) {
                    return true;
                }
            }
        }
        return false;
    }
}
