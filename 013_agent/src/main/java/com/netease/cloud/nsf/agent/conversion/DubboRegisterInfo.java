/*
 * Mutable holder of one application's Dubbo registration details, filled in step by step by the
 * converters' UrlToZooKeeperPath.
 */
package com.netease.cloud.nsf.agent.conversion;

import java.util.HashMap;
import java.util.Map;

public class DubboRegisterInfo {
    public String applicationName;
    public String ip;
    public String registry_id;
    public String consumerInterfaceList = "";
    public String providerInterfaceList = "";
    public String version;
    public Map<String, String> methods = new HashMap<>();
    /**
     * Package-private; the converters set it to "empty", "provider" or "consumer".
     */
    String side;
    public String projectId;
    public String projectEnv;
}
