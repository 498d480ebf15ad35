/*
 * Holds the configuration key names and strategy values used for NSF load balancing and retry
 * settings.
 */
package com.netease.cloud.nsf.agent.core.constant;

public class NsfRpcConfigKeys {
    /**
     * 负载均衡策略配置
     */
    public static final String NSF_LOADBALANCER_TYPE = "ribbon.NSFLoadBalancerRuleType";
    public static final String NSF_LOADBALANCER_ENABLE = "ribbon.load.balanced.nsfEnable";
    public static final String NSF_LOADBALANCER_KEEPALIVIED_TIME = "ribbon.keep.alived";
    /**
     * Unlike the dotted keys above, these three constants hold strategy names rather than property
     * paths.
     */
    public static final String NSF_LOADBALANCER_ROUND_ROBIN = "ROUND_ROBIN";
    public static final String NSF_LOADBALANCER_RANDOM = "RANDOM";
    public static final String NSF_LOADBALANCER_SESSION_STICKY = "SESSION_STICKY";
    /**
     * 重试配置
     */
    public static final String NSF_RETRY_ENABLE = ".ribbon.nsfEnable";
    public static final String NSF_RETRY_MAXATTEMPTS = ".ribbon.MaxAutoRetries";
    public static final String NSF_RETRY_NEXTSERVER_MAXATTEMPTS = ".ribbon.MaxAutoRetriesNextServer";

}
