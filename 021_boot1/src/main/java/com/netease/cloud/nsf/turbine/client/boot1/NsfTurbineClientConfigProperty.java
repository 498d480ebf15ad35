package com.netease.cloud.nsf.turbine.client.boot1;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

/**
 * Binds nsf.metric.custom.includes / nsf.metric.custom.excludes, each one regex, for the fallback
 * MetricFilter of NsfTurbineSpringbootAutoConfiguration. Lazy, so it is bound only when that filter
 * is used: under the agent (nsf.server.enable=true) the system properties hold the agent's list form
 * nsf.metric.custom.includes[0], which a String does not bind.
 */
@Component
@Lazy
@ConfigurationProperties(prefix = "nsf.metric")
public class NsfTurbineClientConfigProperty {

    private final Custom custom = new Custom();

    public Custom getCustom() {
        return custom;
    }

    public static class Custom {
        private String includes;
        private String excludes;

        public String getIncludes() {
            return includes;
        }

        public void setIncludes(String includes) {
            this.includes = includes;
        }

        public String getExcludes() {
            return excludes;
        }

        public void setExcludes(String excludes) {
            this.excludes = excludes;
        }
    }
}
