package com.netease.cloud.nsf.turbine.client.boot1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.netease.cloud.nsf.turbine.atom.MetricRegistries;
import com.netease.cloud.nsf.turbine.atom.interfaces.MetricSource;
import com.netease.cloud.nsf.turbine.client.AbstractMetricReporter;
import com.netease.cloud.nsf.turbine.common.MetricSerialization;

import java.util.ArrayList;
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

    @Test
    public void bootActuatorMetricsGoIntoTheUploadedBody() {
        try (ConfigurableApplicationContext context = new SpringApplicationBuilder(ActuatorApp.class)
                .web(false).bannerMode(Banner.Mode.OFF)
                .properties("nsf.metric.custom.excludes=mem\\..*").run()) {
            assertEquals(1, context.getBeansOfType(SpringBootMetricSource.class).size());
            assertTrue(MetricRegistries.getMetricSources().contains(context.getBean(SpringBootMetricSource.class)));

            byte[] body = new AbstractMetricReporter(LoggerFactory.getLogger("test"), "TEST: ") {
                byte[] body() {
                    List<MetricSource> sources = new ArrayList<MetricSource>(MetricRegistries.getMetricSources());
                    return getData(sources);
                }
            }.body();
            List<String> names = new ArrayList<String>();
            for (Map<String, Object> sample : MetricSerialization.readSamples(body)) {
                assertEquals("nsf_metric:spring", sample.get("metric"));
                names.add(((Map<?, ?>) sample.get("labels")).get("metric_name").toString());
            }
            assertTrue(names.toString(), names.contains("mem") && names.contains("processors") && names.contains("uptime"));
            for (String name : names) {
                assertFalse(name, name.startsWith("mem."));
            }
        }
    }
}
