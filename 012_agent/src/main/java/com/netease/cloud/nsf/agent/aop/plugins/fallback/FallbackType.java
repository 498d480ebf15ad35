/*
 * Lists the three fallback kinds: rethrow the error, return a default value, or call a named
 * method.
 */
package com.netease.cloud.nsf.agent.aop.plugins.fallback;

/**
 * 三种降级方案
 */
public enum FallbackType {
    EXCEPTION("Exception"),
    VALUE("ReturnValue"),
    METHOD("FallBackMethod");

    private String content;

    FallbackType(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
