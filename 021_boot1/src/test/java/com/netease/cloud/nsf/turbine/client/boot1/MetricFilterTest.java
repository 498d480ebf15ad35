/*
 * Checks which metric names a MetricFilter built from include and exclude regex lists accepts, and
 * that a bad pattern fails at construction.
 */
package com.netease.cloud.nsf.turbine.client.boot1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.springframework.boot.actuate.metrics.Metric;

public class MetricFilterTest {

    private static List<String> kept(MetricFilter filter, String... names) {
        List<String> kept = new ArrayList<String>();
        for (String name : names) {
            // Only names vary across cases; the value is always 1.
            if (filter.test(new Metric<Integer>(name, 1))) {
                kept.add(name);
            }
        }
        return kept;
    }

    @Test
    public void includesAndExcludes() {
        // "mem.free" separates the cases: the exclude drops it in the first and third cases, and
        // it is kept in the second.
        String[] names = {"mem", "mem.free", "heap.used", "uptime", ""};
        // no includes: everything but the excludes
        assertEquals(Arrays.asList("mem", "heap.used", "uptime", ""),
                kept(new MetricFilter(null, Collections.singletonList("mem\\..*")), names));
        // no excludes: the empty pattern "^()$" still drops the empty name
        assertEquals(Arrays.asList("mem", "mem.free", "heap.used", "uptime"),
                kept(new MetricFilter(Collections.<String>emptyList(), null), names));
        // includes are anchored; an exclude wins over an include
        assertEquals(Arrays.asList("mem"),
                kept(new MetricFilter(Collections.singletonList("mem.*"), Collections.singletonList("mem\\.free")), names));
        // "up" alone does not match "uptime", since an include must match the whole name.
        assertTrue(kept(new MetricFilter(Collections.singletonList("up"), null), names).isEmpty());
        // each of several patterns must match the whole name
        assertEquals(Arrays.asList("mem", "heap.used"),
                kept(new MetricFilter(Arrays.asList("mem", "heap\\..*"), Arrays.asList("x", "up")), names));
        // The unclosed group in "mem(" is not a valid regex, and the error message must name the
        // property it came from.
        try {
            new MetricFilter(null, Collections.singletonList("mem("));
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().contains("nsf.metric.custom.excludes"));
        }
    }
}
