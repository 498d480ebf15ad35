package com.netease.cloud.nasl.source.framework.spring.builder;

/**
 * Spring http method.
 *
 */
public enum HttpMethod {
    /**
     * Only these five verbs can be generated; SpringApiBuilder uses GET when none is set.
     */
    GET,POST,PUT,PATCH,DELETE
}
