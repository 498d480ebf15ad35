package com.netease.cloud.nsf.agent.core.flowcolor;

/**
 * The entry rule of a colour chain (JSON under "&lt;id&gt;.nsf.colorChain.matchRule"): matchType "regex",
 * "mod" or a name list, the value to match, and which request parameter (type and name) it is
 * read from.
 */
public class FlowColorMatchRule {

    private String matchType;
    private String matchValue;
    private String paramType;
    private String paramName;

    public String getMatchType() {
        return matchType;
    }

    public void setMatchType(String matchType) {
        this.matchType = matchType;
    }

    public String getMatchValue() {
        return matchValue;
    }

    public void setMatchValue(String matchValue) {
        this.matchValue = matchValue;
    }

    public String getParamType() {
        return paramType;
    }

    public void setParamType(String paramType) {
        this.paramType = paramType;
    }

    public String getParamName() {
        return paramName;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }
}
