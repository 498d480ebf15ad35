/*
 * Starts a non-web Spring Boot application with the actuator and checks that auto-configuration
 * registers one SpringBootMetricSource whose metrics reach the upload body, filtered as
 * configured. uploadedNames builds the body the reporter would send for that source, decodes it
 * and returns each metric's name. One test filters with an ordinary Boot property; the other turns
 * on agent mode and supplies includes as indexed system properties, clearing them afterwards so
 * later tests do not see them.
 */
package com.netease.cloud.nsf.turbine.client.boot1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.netease.cloud.nsf.turbine.atom.MetricRegistries;
import com.netease.cloud.nsf.turbine.atom.interfaces.MetricSource;
import com.netease.cloud.nsf.turbine.client.AbstractMetricReporter;
import com.netease.cloud.nsf.turbine.common.MetricSerialization;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.slf4j.LoggerFactory;
import org.springframework.boot.Banner;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Configuration;

public class SpringBootMetricSourceTest {

    /** A Boot 1.5 application with the actuator: auto-configuration alone brings the metric source in. */
    @Configuration
    @EnableAutoConfiguration
    static class ActuatorApp {
    }

    /**
     * Properties go in as key=value strings; callers close the context with try-with-resources.
     */
    private static ConfigurableApplicationContext run(String... properties) {
        return new SpringApplicationBuilder(ActuatorApp.class).web(false).bannerMode(Banner.Mode.OFF)
                .properties(properties).run();
    }

    /** The metric names in the body that the reporter would upload for this context's source. */
    private static List<String> uploadedNames(ConfigurableApplicationContext context) {
        final SpringBootMetricSource source = context.getBean(SpringBootMetricSource.class);
        // The source must also be registered globally, not only exist as a bean.
        assertTrue(MetricRegistries.getMetricSources().contains(source));
        // An anonymous reporter subclass calls getData with just this source, giving the same
        // bytes an upload would carry without sending anything.
        byte[] body = new AbstractMetricReporter(LoggerFactory.getLogger("test"), "TEST: ") {
            byte[] body() {
                return getData(Collections.<MetricSource>singletonList(source));
            }
        }.body();
        List<String> names = new ArrayList<String>();
        for (Map<String, Object> sample : MetricSerialization.readSamples(body)) {
            // Every sample shares one metric name; the actuator's own name is in the metric_name
            // label.
            assertEquals("nsf_metric:spring", sample.get("metric"));
            names.add(((Map<?, ?>) sample.get("labels")).get("metric_name").toString());
        }
        return names;
    }

    @Test
    public void actuatorMetricsGoIntoTheUploadedBodyFilteredByBootProperties() {
        try (ConfigurableApplicationContext context = run("nsf.metric.custom.excludes=mem\\..*")) {
            assertEquals(1, context.getBeansOfType(SpringBootMetricSource.class).size());
            List<String> names = uploadedNames(context);
            // The exclude mem\..* needs a dot after mem, so plain mem stays while mem.free and the
            // like are dropped.
            assertTrue(names.toString(), names.contains("mem") && names.contains("processors") && names.contains("uptime"));
            for (String name : names) {
                assertFalse(name, name.startsWith("mem."));
            }
        }
    }

    @Test
    public void underTheAgentTheFilterComesFromTheAgentsProperties() {
        System.setProperty("nsf.metric.custom.includes[0]", "mem");
        System.setProperty("nsf.metric.custom.includes[1]", "processors");
        try (ConfigurableApplicationContext context = run("nsf.server.enable=true")) {
            assertEquals(1, context.getBeansOfType(MetricFilter.class).size());
            List<String> names = uploadedNames(context);
            // Sorted so the check does not depend on upload order.
            Collections.sort(names);
            assertEquals("[mem, processors]", names.toString());
        } finally {
            System.clearProperty("nsf.metric.custom.includes[0]");
            System.clearProperty("nsf.metric.custom.includes[1]");
        }
    }
}
