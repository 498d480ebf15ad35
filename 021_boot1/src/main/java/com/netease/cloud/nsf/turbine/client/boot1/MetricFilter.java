/*
 * Keeps a Spring Boot actuator metric only when its name matches the joined include patterns and
 * does not match the joined exclude patterns.
 */
package com.netease.cloud.nsf.turbine.client.boot1;

import com.netease.cloud.nsf.turbine.client.TurbineClientUtils;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import org.springframework.boot.actuate.metrics.Metric;

public class MetricFilter implements Predicate<Metric<?>> {
    private final Predicate<String> filter;

    public MetricFilter(List<String> includes, List<String> excludes) {
        if (includes == null || includes.isEmpty()) {
            // With no includes given, every name passes on to the exclude check.
            includes = Arrays.asList(".*");
        }

        this.filter = joinPatterns(includes, "nsf.metric.custom.includes")
            .and(joinPatterns(excludes, "nsf.metric.custom.excludes").negate());
    }

    private static Predicate<String> joinPatterns(List<String> patterns, String name) {
        // asPredicate matches when the pattern is found anywhere in the name, not only when it
        // matches the whole name.
        return TurbineClientUtils.joinPattern(patterns, name).asPredicate();
    }

    @Override
    public boolean test(Metric<?> s) {
        return filter.test(s.getName());
    }
}
