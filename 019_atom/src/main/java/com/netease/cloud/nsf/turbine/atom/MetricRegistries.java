/*
 * Process-wide static registry where reporting code finds its configuration and the sources that
 * produce samples. One MetricInfo holder is replaced on each registration, and two separate lists
 * keep periodic and real-time sources. Registration into the lists is synchronized. Readers get
 * read-only views of the live lists, not copies.
 */
package com.netease.cloud.nsf.turbine.atom;

import com.netease.cloud.nsf.turbine.atom.interfaces.MetricInfo;
import com.netease.cloud.nsf.turbine.atom.interfaces.MetricSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;

public class MetricRegistries {

    private static final Logger logger = LogFactoryWrap.getLogger(MetricRegistries.class);

    private static MetricInfo metricInfo;

    private static List<MetricSource> metricSources = new ArrayList<MetricSource>();

    /**
     * 实时数据源
     */
    private static List<MetricSource> realtimeMetricSources = new ArrayList<>();

    /**
     * Replaces any earlier MetricInfo rather than merging with it. It always logs the interval,
     * but logs params and targets only when they are non-null and non-empty.
     */
    public static void registerMetricInfo(MetricInfo metricInfo) {
        MetricRegistries.metricInfo = metricInfo;

        logger.info("MetricInfo registered(The value may be updated):");
        logger.info(String.format("interval: %s", metricInfo.getIntervalMillis()));
        if (metricInfo.getMetricReportParams() != null && !metricInfo.getMetricReportParams().isEmpty())
            logger.info(String.format("params: %s", metricInfo.getMetricReportParams()));
        if (metricInfo.getTargets() != null && !metricInfo.getTargets().isEmpty())
            logger.info(String.format("targets: %s", metricInfo.getTargets()));
    }

    /**
     * Returns null until registerMetricInfo has run once.
     */
    public static MetricInfo getMetricInfo() {
        return metricInfo;
    }

    /**
     * Sources are kept in registration order, and adding one twice keeps both entries.
     */
    public synchronized static void registerMetricSource(MetricSource metricSource) {
        metricSources.add(metricSource);
        logger.info(String.format("MetricSource registered: %s", metricSource));
    }

    /**
     * The unmodifiable wrapper blocks writes by callers, but it is a view, so sources registered
     * later still appear through it.
     */
    public static List<MetricSource> getMetricSources() {
        return Collections.unmodifiableList(metricSources);
    }

    public synchronized static void registerRealtimeMetricSource(MetricSource metricSource) {
        realtimeMetricSources.add(metricSource);
        logger.info(String.format("RealtimeMetricSource registered: [%s]", metricSource));
    }
    public static List<MetricSource> getRealtimeMetricSources() {
        return Collections.unmodifiableList(realtimeMetricSources);
    }

}
