/*
 * Holds the metric reporting settings as one shared instance. Config pushes through receivedConfig
 * replace the upload target lists and the last-update timestamp, and the getters read those values
 * back. getMetricReportParams assembles the identity labels for a report from system properties
 * and service info. The instance registers itself as the MetricInfo source when the class loads
 * and reports a fixed interval.
 */
package com.netease.cloud.nsf.agent.aop.plugins.metric;

import com.netease.cloud.nsf.agent.config.ConfigUpdater;
import com.netease.cloud.nsf.agent.constant.NsfConfigKeys;
import com.netease.cloud.nsf.agent.crossloaderdata.NsfConfigInformer;
import com.netease.cloud.nsf.agent.crossloaderdata.UserAppDataHolder;
import com.netease.cloud.nsf.turbine.atom.MetricRegistries;
import com.netease.cloud.nsf.turbine.atom.interfaces.MetricInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class MetricReportConfig implements NsfConfigInformer, MetricInfo {
    public static final MetricReportConfig INSTANCE;

    /**
     * Takes the last 12 characters of a random UUID string, which is its final hex group in the
     * 36-character form. It is chosen once per class load, so every report in one agent run
     * carries the same epoch and a restart gets a new one.
     */
    private static final String AGENT_EPOCH = UUID.randomUUID().toString().substring(24, 36);

    static {
        // INSTANCE is assigned before registration so the registry receives the built object;
        // AGENT_EPOCH is declared above this block, so it is already set by then.
        INSTANCE = new MetricReportConfig();
        MetricRegistries.registerMetricInfo(INSTANCE);
    }

    private MetricReportConfig() {
    }

    private List<String> targets = Collections.emptyList();
    private List<String> realtimeTargets = Collections.emptyList();
    private long lastUpdateTime = 0;

    @Override
    public void receivedConfig(Map<String, String> configMap) {
        // An absent key leaves the previous list in place, while a key present with a null or
        // empty value clears it to an empty list.
        if (configMap.containsKey("turbine_discovery_urls")) {
            targets = extractUrls(configMap.get("turbine_discovery_urls"));
        }
        if (configMap.containsKey("turbine_urls")) {
            realtimeTargets = extractUrls(configMap.get("turbine_urls"));
        }
        String timeStampStr = configMap.get("turbine_last_updatetime");
        // The timestamp follows the same keep-previous rule. A non-numeric value makes
        // Long.parseLong throw after the lists above have already been replaced.
        if (timeStampStr != null) {
            lastUpdateTime = Long.parseLong(timeStampStr);
        }
    }

    public Map<String,String> getMetricReportParams() {
        Map<String, String> params = new HashMap<>();
        params.put("service", System.getProperty(NsfConfigKeys.CONF_NSF_APPLICATION_NAME));
        params.put("agent", UserAppDataHolder.getServiceInfo(NsfConfigKeys.INFO_NSF_INSTANCE_NAME));
        String maybeGroup = ConfigUpdater.getSystemProp("eureka.instance.metadataMap.tag-group");
        // A missing or empty tag-group falls back to "default".
        params.put("group", (maybeGroup == null || maybeGroup.equals("")) ? "default" : maybeGroup);
        params.put("epoch", AGENT_EPOCH);
        params.put("project", UserAppDataHolder.getServiceInfo(NsfConfigKeys.INFO_NSF_PROJECT_ID));
        params.put("version", ConfigUpdater.getSystemProp(NsfConfigKeys.CONF_NSF_APPLICATION_VERSION));

        //dashboard params
        params.put("serviceGroupName", params.get("group"));
        // These dashboard aliases read values put above, so they must stay after those puts; a
        // null service or agent value is copied as null.
        params.put("serviceName", params.get("service"));
        params.put("agentName", params.get("agent"));
        // Defaults to an empty string when the property is unset.
        params.put("env", System.getProperty("nsf.application.projectEnv", ""));

        return params;
    }

    public List<String> getRealtimeTargets() {
        return realtimeTargets;
    }

    public List<String> getTargets() {
        return targets;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    @Override
    public int getIntervalMillis() {
        // Fixed 10-second interval, exposed to the registry through MetricInfo.
        return 10000;
    }

    private List<String> extractUrls(String urls) {
        if (urls == null || urls.isEmpty()) {
            return Collections.emptyList();
        }
        // Splits on ';' into a new mutable list. "a;b" gives [a, b], "a;;b" keeps an empty middle
        // entry, and a trailing ";" adds nothing because String.split drops trailing empty
        // strings.
        return new ArrayList<>(Arrays.asList(urls.split(";")));
    }
}
