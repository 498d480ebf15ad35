/*
 * Wires metric export for Spring Boot 1 actuator apps and is active only when PublicMetrics is on
 * the classpath. The MetricFilter comes from the properties PropertiesReader loads when
 * nsf.server.enable is true, and otherwise from the bound client config property.
 * SpringBootMetricSource is built with whichever filter was created.
 */
package com.netease.cloud.nsf.turbine.client.boot1;

import com.netease.cloud.nsf.agent.config.PropertiesReader;
import com.netease.cloud.nsf.agent.config.beans.NsfPropertyBean;

import java.util.Collections;

import org.springframework.boot.actuate.endpoint.PublicMetrics;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

@Configuration
@EnableConfigurationProperties()
@ConditionalOnClass(PublicMetrics.class)
@ComponentScan
public class NsfTurbineSpringbootAutoConfiguration {
    @Bean
    public SpringBootMetricSource springBootMetricSource(MetricFilter metricFilter) {
        return new SpringBootMetricSource(metricFilter);
    }

    @Bean
    @ConditionalOnProperty(name = "nsf.server.enable", havingValue = "true")
    public MetricFilter metricFilter() {
        PropertiesReader propertiesReader = new PropertiesReader();
        // The include and exclude lists come from the NsfPropertyBean returned by
        // PropertiesReader, not from NsfTurbineClientConfigProperty.
        NsfPropertyBean bean = (NsfPropertyBean) propertiesReader.readProperty(NsfPropertyBean.class);
        return new MetricFilter(
            bean.nsf.metric.custom.includes,
            bean.nsf.metric.custom.excludes
        );
    }

    @Bean
    @ConditionalOnMissingBean(MetricFilter.class)
    public MetricFilter propertyBeanMetricFilter(NsfTurbineClientConfigProperty property) {
        final String includes = property.getCustom().getIncludes();
        final String excludes = property.getCustom().getExcludes();
        return new MetricFilter(
            includes == null ? Collections.emptyList() : Collections.singletonList(includes),
            excludes == null ? Collections.emptyList() : Collections.singletonList(excludes)
        );
    }
}
