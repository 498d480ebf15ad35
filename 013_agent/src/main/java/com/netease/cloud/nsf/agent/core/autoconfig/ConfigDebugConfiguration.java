/*
 * Exposes two HTTP endpoints for inspecting configuration: one returns a single Spring Environment
 * property, and the other passes a prefix and format to ConfigDebugManager.
 */
package com.netease.cloud.nsf.agent.core.autoconfig;

import com.netease.cloud.nsf.agent.configdebuginfo.ConfigDebugManager;
import com.netease.cloud.nsf.agent.util.StringUtils;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * The bean and its endpoints exist only when the property nsf.config.debug is exactly "true".
 */
@ConditionalOnProperty(name = "nsf.config.debug", havingValue = "true")
@Configuration
@RestController
public class ConfigDebugConfiguration {
    @Autowired
    private Environment environment;

    @RequestMapping("/nsf/apollo")
    public String getApolloConfig(@RequestParam(name = "key", defaultValue = "") String key) {
        // An empty key returns "" without any lookup, while an unknown key gives whatever
        // Environment.getProperty returns, which is null.
        if (StringUtils.isEmpty(key)) {
            return "";
        }
        return environment.getProperty(key);
    }

    /**
     * The key request parameter is used as the prefix and defaults to empty, and the output type
     * defaults to html.
     */
    @RequestMapping("/nsf/configs")
    public Object getDebugConfig(@RequestParam(name = "key", required = false, defaultValue = "") String preFix,
                                 @RequestParam(name = "type", required = false, defaultValue = "html") String type) {
        return ConfigDebugManager.getDebugConfig(preFix, type);
    }

}
