/*
 * Holds the shared state of a server router matcher: consumer and provider match content, a
 * black/white flag and a priority. The setters split raw content strings on ';' and turn each
 * piece into a regex. The pre-parse step then converts the consumer regexes into ServerMatchInfo
 * entries according to the consumer match type, and isMatchConsumer tests a calling instance
 * against those entries. Provider matching and its pre-parse are left to subclasses. Setters must
 * run before the matching pre-parse, since the consumer info list is rebuilt only there.
 */
package com.netease.cloud.nsf.agent.core.dataflow.router.matcher;

import com.netease.cloud.nsf.agent.core.dataflow.router.matcher.meta.ServerMatchInfo;
import com.netease.cloud.nsf.agent.core.dataflow.router.matcher.meta.TagMatchInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

/**
 * 服务端匹配模式
 */
public abstract class AbstractServerRouterMatcher implements IServerRouterMatcher {

    /**
     * 消费端匹配类型，包括INSTANCE_NAME, INSTANCE_IP或者TAG
     */
    private String consumerMatchType;

    /**
     * 消费端匹配类型匹配值列表
     */
    protected List<String> consumerMatchRegexList;

    /**
     * 预解析消费端匹配值列表
     */
    private List<ServerMatchInfo> consumerMatchInfoList = new ArrayList<>();

    /**
     * 路由匹配值列表
     */
    protected List<String> providerMatchRegexList;

    /**
     * 路由过滤器Type为白名单
     */
    private boolean isWhiteList;

    /**
     * 过滤器匹配优先级
     */
    private Integer matchPriority;

    /**
     * 预解析路由匹配值列表
     */
    private List<ServerMatchInfo> providerMatchInfoList = new ArrayList<>();

    @Override
    public boolean isMatchConsumer(String instanceId, String instanceIp, Map<String, String> metaData) {
        switch (consumerMatchType) {
            case "INSTANCE_NAME" :
                for (ServerMatchInfo matchInfo : consumerMatchInfoList) {
                    if (Pattern.matches(matchInfo.getMatchInstanceId(), instanceId)) {
                        return true;
                    }
                }
                break;
            case "INSTANCE_IP" :
                for (ServerMatchInfo matchInfo : consumerMatchInfoList) {
                    if (Pattern.matches(matchInfo.getMatchInstanceIp(), instanceIp)) {
                        return true;
                    }
                }
                break;
            case "TAG" :
                for (ServerMatchInfo matchInfo : consumerMatchInfoList) {
                    if (TagMatcherUtil.checkMatchTag(matchInfo.getMatchTagInfo(), metaData)) {
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Example: "app-*;10.0.?.1" becomes the two regexes app-\S* and 10\.0\.\S\.1.
     */
    private List<String> toMatchRegexList(String matchContent) {
        final String LIST_SPLIT = ";";
        List<String> regexList = new ArrayList<String>();
        for (String simpleContent : matchContent.split(LIST_SPLIT)) {
            regexList.add(toRegex(simpleContent));
        }
        return regexList;
    }

    /**
     * '*' is replaced first, so the \S* it inserts is not touched by the later steps. '*' then
     * matches any run of non-space characters and '?' exactly one; only these five characters are
     * rewritten.
     */
    private static String toRegex(String content) {
        return content
                .replace("*", "\\S*")
                .replace("[", "\\[")
                .replace("]", "\\]")
                .replace(".", "\\.")
                .replace("?", "\\S");
    }

    /**
     * 服务接收端匹配值
     */
    public void setProviderMatchContent(String providerMatchContent) {
        // providerMatchInfoList is not rebuilt here, so the provider pre-parse must follow this
        // call.
        this.providerMatchRegexList = toMatchRegexList(providerMatchContent);
    }

    public List<String> getProviderMatchRegexList() {
        return providerMatchRegexList;
    }

    public List<ServerMatchInfo> getProviderMatchInfoList() {
        return providerMatchInfoList;
    }

    public List<ServerMatchInfo> getConsumerMatchInfoList() {
        return consumerMatchInfoList;
    }

    @Override
    public boolean isWhiteListMatch() {
        return isWhiteList;
    }

    public void setWhiteList(boolean whiteList) {
        isWhiteList = whiteList;
    }

    @Override
    public Integer getMatchPriority() {
        return matchPriority;
    }

    public void setMatchPriority(Integer matchPriority) {
        this.matchPriority = matchPriority;
    }

    /**
     * 消费端匹配类型
     * @param consumerMatchType
     */
    public void setConsumerMatchType(String consumerMatchType) {
        this.consumerMatchType = consumerMatchType;
    }

    /**
     * 消费端匹配正则表达式
     * @param consumerMatchContent
     */
    public void setConsumerMatchContent(String consumerMatchContent) {
        // The info list is not rebuilt here either; preParseConsumerMatchInfoList must be called
        // afterwards, with the match type already set.
        this.consumerMatchRegexList = toMatchRegexList(consumerMatchContent);
    }


    /**
     * 消费端匹配值预解析
     */
    @Override
    public void preParseConsumerMatchInfoList() {
        // Clearing first makes a repeated pre-parse replace the entries rather than append to
        // them.
        getConsumerMatchInfoList().clear();
        switch (consumerMatchType) {
            case "INSTANCE_NAME" :
                for(String regex : consumerMatchRegexList) {
                    ServerMatchInfo matchInfo = new ServerMatchInfo();
                    matchInfo.setMatchInstanceId(regex);
                    getConsumerMatchInfoList().add(matchInfo);
                }
                break;
            case "INSTANCE_IP" :
                for(String regex : consumerMatchRegexList) {
                    ServerMatchInfo matchInfo = new ServerMatchInfo();
                    matchInfo.setMatchInstanceIp(regex);
                    getConsumerMatchInfoList().add(matchInfo);
                }
                break;
            // All tag entries go into one ServerMatchInfo, so TagMatcherUtil.checkMatchTag later
            // requires every tag to match. For example, content "a;b" yields one entry holding two
            // TagMatchInfo items. Each string passed to TagMatchInfo.parse has already been
            // through toRegex.
            case "TAG" :
            {
                ServerMatchInfo matchInfo = new ServerMatchInfo();
                for(String regex : consumerMatchRegexList) {
                    TagMatchInfo tagMatchInfo = new TagMatchInfo();
                    tagMatchInfo.parse(regex);
                    matchInfo.getMatchTagInfo().add(tagMatchInfo);
                }
                getConsumerMatchInfoList().add(matchInfo);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        AbstractServerRouterMatcher that = (AbstractServerRouterMatcher) o;

        // Matchers are equal when they have the same class, flag, priority, consumer type and all
        // four lists; hashCode hashes the same seven fields.
        return isWhiteList == that.isWhiteList && matchPriority.equals(that.matchPriority)
                && consumerMatchType.equals(that.consumerMatchType)
                && Objects.equals(consumerMatchRegexList, that.consumerMatchRegexList)
                && Objects.equals(consumerMatchInfoList, that.consumerMatchInfoList)
                && Objects.equals(providerMatchRegexList, that.providerMatchRegexList)
                && Objects.equals(providerMatchInfoList, that.providerMatchInfoList);
    }

    @Override
    public int hashCode() {
        return Objects.hash(isWhiteList, matchPriority, consumerMatchType,
                consumerMatchRegexList, consumerMatchInfoList, providerMatchRegexList, providerMatchInfoList);
    }

    @Override
    public String toString() {
        return "AbstractServerRouterMatcher [providerMatchRegexList=" + providerMatchRegexList
                + ", isWhiteList=" + isWhiteList + ", matchPriority=" + matchPriority + ", consumerMatchRegexList="
                + consumerMatchRegexList + "]";
    }
}
