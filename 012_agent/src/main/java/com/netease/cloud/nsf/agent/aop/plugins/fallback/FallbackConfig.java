/*
 * Holds the fallback kind chosen for a method and its string argument, which for METHOD is the
 * name of the method FallbackUtil looks up.
 */
package com.netease.cloud.nsf.agent.aop.plugins.fallback;

public class FallbackConfig {
    private FallbackType fallbackType;
    private String fallbackValue;

    public FallbackConfig(FallbackType fallbackType, String fallbackValue) {
        this.fallbackType = fallbackType;
        this.fallbackValue = fallbackValue;
    }

    public String getFallbackValue() {
        return fallbackValue;
    }

    public FallbackType getFallbackType() {
        return fallbackType;
    }
}
