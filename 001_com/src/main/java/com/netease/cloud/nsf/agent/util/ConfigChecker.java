/*
 * Returns true only when the key exists in the configuration and its string value is not blank as
 * StringUtils.isBlank judges it.
 */
package com.netease.cloud.nsf.agent.util;

import org.apache.commons.configuration.Configuration;

public class ConfigChecker {
    public static Boolean hasValidKey(Configuration config, String key) {
        return config.containsKey(key) && !StringUtils.isBlank(config.getString(key));
    }
}
