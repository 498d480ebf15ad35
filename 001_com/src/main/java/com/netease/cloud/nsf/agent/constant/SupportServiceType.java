/*
 * String identifiers for the supported service kinds: http, dubbo, grpc and three Spring Boot
 * variants. They are compared as plain strings.
 */
package com.netease.cloud.nsf.agent.constant;

/**
 * 目前支持的service类型
 */
public class SupportServiceType {
    public static final String HTTP_TYPE = "http";

    public static final String DUBBO_TYPE = "dubbo";

    public static final String GRPC_TYPE = "grpc";

    public static final String SPRING_BOOB_1_TYPE = "springboot1";

    public static final String SPRING_BOOB_2_TYPE = "springboot2";

    /**
     * The only value here that contains a dot.
     */
    public static final String SPRING_BOOB_2_1_TYPE = "springboot2.1";

}
