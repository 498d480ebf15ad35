/*
 * Feeds Spring Boot actuator metrics into the turbine metric registry. The constructor registers
 * the instance, and each export call gathers every PublicMetrics bean from the application
 * context, filters their metrics by name and writes each one that is kept.
 */
package com.netease.cloud.nsf.turbine.client.boot1;

import com.netease.cloud.nsf.turbine.atom.MetricRegistries;
import com.netease.cloud.nsf.turbine.atom.interfaces.MetricSource;
import com.netease.cloud.nsf.turbine.atom.interfaces.WriteSampleCallback;
import com.netease.cloud.nsf.turbine.atom.models.EnumRawMetric;

import java.util.Collection;
import java.util.Collections;

import org.springframework.beans.BeansException;
import org.springframework.boot.actuate.endpoint.PublicMetrics;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

class SpringBootMetricSource implements MetricSource, ApplicationContextAware {

    private final MetricFilter filter;
    private ApplicationContext applicationContext;

    public SpringBootMetricSource(MetricFilter filter) {
        this.filter = filter;
        // Registration happens during construction, before Spring calls setApplicationContext, so
        // export relies on the context having been set by the time it runs.
        MetricRegistries.registerMetricSource(this);
    }

    @Override
    public void export(WriteSampleCallback callback) {
        Collection<PublicMetrics> metrics = applicationContext.getBeansOfType(PublicMetrics.class).values();
        metrics.stream()
            .flatMap(entry -> entry.metrics().stream())
            .filter(filter)
            .forEach(
                metric -> callback.write(
                    EnumRawMetric.METRIC_SPRING, Collections.singletonList(metric.getName()), getDoubleFromNumber(metric.getValue())
                )
            );
    }

    private static double getDoubleFromNumber(Number number) {
        return number.doubleValue();
    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
    }
}
