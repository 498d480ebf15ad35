/*
 * Lazily builds the NSF property bean from JVM system properties and caches it in a static field,
 * then derives the service type and the application tags from it. A null result is not cached as a
 * value, so every later call reads the system properties again until one succeeds. Neither the
 * lazy load nor the cache is synchronized.
 */
package com.netease.cloud.nsf.agent.config;

import com.netease.cloud.nsf.agent.config.beans.NsfPropertyBean;
import com.netease.cloud.nsf.agent.config.beans.NsfTagNode;

import java.util.HashMap;
import java.util.Map;

public class UserGlobalConfigManager {

    private static NsfPropertyBean nsfPropertyBean;

    public static NsfPropertyBean getNsfPropertyBean() {

        if (nsfPropertyBean == null) {
            PropertiesReader reader = new PropertiesReader();
            nsfPropertyBean = reader.readProperty(NsfPropertyBean.class);
        }
        return nsfPropertyBean;

    }

    /**
     * Falls back to "http" when the bean, its nsf part or the type is missing or empty.
     */
    public static String getType() {

        if (UserGlobalConfigManager.nsfPropertyBean == null)
            getNsfPropertyBean();
        if (UserGlobalConfigManager.nsfPropertyBean == null || UserGlobalConfigManager.nsfPropertyBean.nsf == null ||
                "".equals(UserGlobalConfigManager.nsfPropertyBean.nsf.type) || null == UserGlobalConfigManager.nsfPropertyBean.nsf.type) {
            return "http";
        } else {
            return UserGlobalConfigManager.nsfPropertyBean.nsf.type;
        }
    }

    /**
     * Always returns a new map, which is empty when no tags are configured. Each tag key gets a
     * "tag-" prefix, so key "zone" with value "a" becomes "tag-zone" -> "a". A later duplicate key
     * overwrites an earlier one.
     */
    public static Map<String, String> getTags() {
        Map<String, String> tags = new HashMap<String, String>();
        if (UserGlobalConfigManager.nsfPropertyBean == null)
            getNsfPropertyBean();
        if (UserGlobalConfigManager.nsfPropertyBean != null &&
                UserGlobalConfigManager.nsfPropertyBean.nsf != null &&
                UserGlobalConfigManager.nsfPropertyBean.nsf.application != null &&
                UserGlobalConfigManager.nsfPropertyBean.nsf.application.tags != null) {
            for (NsfTagNode tag: UserGlobalConfigManager.nsfPropertyBean.nsf.application.tags) {
                tags.put("tag-" + tag.key, tag.value);
            }
        }
        return tags;
    }
}
