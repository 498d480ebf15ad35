/*
 * Lists the four tag matching modes; the constants carry no fields or methods.
 */
package com.netease.cloud.nsf.agent.core.dataflow.router.matcher.enums;

public enum TagMatchEnum {
    /**
     * 标准kv匹配
     */
    NORMAL,

    /**
     * key正常，无value匹配
     */
    WITHOUT_VALUE,

    /**
     * value无key匹配
     */
    WITHOUT_KEY,

    /**
     * value全匹配
     */
    ALL_VALUE;
}
