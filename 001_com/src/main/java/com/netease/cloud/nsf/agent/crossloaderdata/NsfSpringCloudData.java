/*
 * Keeps the Eureka instance configuration once set and exposes its IP, instance ID and metadata
 * map, giving empty maps until then.
 */
package com.netease.cloud.nsf.agent.crossloaderdata;

import com.netease.cloud.nsf.agent.constant.NsfConfigKeys;
import com.netease.cloud.nsf.agent.log.AgentLogFactory;
import com.netflix.appinfo.EurekaInstanceConfig;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;

public class NsfSpringCloudData {

    private static Logger logger = AgentLogFactory.getLogger(NsfSpringCloudData.class);

    private static EurekaInstanceConfig instanceConfig;

    /**
     * Takes Object so callers need not see the Eureka type; any other object fails the cast with
     * ClassCastException.
     */
    public static void setInstanceConfig(Object config){
        instanceConfig = (EurekaInstanceConfig) config;
    }

    public static HashMap<String, String> getRuntimeInfo() {
        HashMap<String, String> maps = new HashMap<String, String>(2);
        if (instanceConfig != null) {
            maps.put(NsfConfigKeys.NSF_ORIG_INSTANCE_IP, instanceConfig.getIpAddress());
            maps.put(NsfConfigKeys.NSF_ORIG_INSTANCE_ID, instanceConfig.getInstanceId());
        }
        return maps;
    }

    /**
     * Returns the config's own metadata map, not a copy, or a new empty map before a config is
     * set.
     */
    public static Map<String, String> getInstanceMetaInfo() {
        if (instanceConfig != null) {
            return instanceConfig.getMetadataMap();
        }
        return new HashMap<String, String>();
    }
}
