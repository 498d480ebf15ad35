/*
 * Holds the two key strings that name Dubbo consumer and provider interface entries.
 */
package com.netease.cloud.nsf.agent.constant;

public class NsfDubboConfigKeys {
    public static final String CONSUMER_INTERFACES = "nsf-dubbo-consumer";
    public static final String PROVIDER_INTERFACES = "nsf-dubbo-provider";
}
