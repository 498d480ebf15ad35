/*
 * Turns flat configuration keys into method keys and puts freshly read Hystrix or rate-limit
 * settings for each one into the shared singleton caches. It then reloads, so that queued
 * structural changes take effect at once.
 */
package com.netease.cloud.nsf.agent.cachedConfig.dynamic;

import com.netease.cloud.nsf.agent.aop.plugins.hystrix.impl.HystrixConfig;
import com.netease.cloud.nsf.agent.aop.plugins.hystrix.impl.HystrixConfigReader;
import com.netease.cloud.nsf.agent.aop.plugins.ratelimit.impl.RateLimiterConfig;
import com.netease.cloud.nsf.agent.aop.plugins.ratelimit.impl.RateLimiterConfigReader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DynamicConfigHandler {
    public static void handleHystrixConfigs(Map<String, String> configMaps) {
        List<String> commands = getCommands(configMaps, ".nsfEnable");
        HystrixCachedConfig hystrixCachedConfig = HystrixCachedConfig.getInstance();
        for (String command : commands) {
            HystrixConfig config = HystrixConfigReader.getConfig(command);
            // Entries that appear or disappear are queued by put and take effect only at the
            // reload below.
            hystrixCachedConfig.put(command, config);
        }
        // reload(false) rebuilds even when nothing was queued.
        hystrixCachedConfig.reload(false);
    }

    public static void handleRatelimitConfigs(Map<String, String> configMaps) {
        List<String> commands = getCommands(configMaps, ".nsfSet");
        RateLimiterCachedConfig rateLimiterCachedConfig = RateLimiterCachedConfig.getInstance();
        for (String command : commands) {
            RateLimiterConfig config = RateLimiterConfigReader.getConfig(command);
            rateLimiterCachedConfig.put(command, config);
        }
        rateLimiterCachedConfig.reload(false);
    }

    /**
     * Keeps keys that end in flag and drops their first two dot segments and their last one, so
     * "a.b.com.Foo.run.nsfEnable" gives "com.Foo.run". A key with three or fewer segments gives an
     * empty string, and keys that differ only in their first two segments yield the same command
     * twice.
     */
    private static List<String> getCommands(Map<String, String> configMaps, String flag) {
        List<String> commands = new ArrayList<>();
        for (Map.Entry<String, String> entry : configMaps.entrySet()) {
            if (entry.getKey().endsWith(flag)) {
                String[] items = entry.getKey().split("\\.");
                StringBuilder sb = new StringBuilder();
                boolean isFirst = true;
                for (int i = 2; i < items.length - 1; i++) {
                    if (isFirst) {
                        isFirst = false;
                    } else {
                        sb.append(".");
                    }
                    sb.append(items[i]);
                }
                commands.add(sb.toString());
            }
        }
        return commands;
    }
}
