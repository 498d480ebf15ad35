/*
 * Tests the binary sample format of MetricSerialization: records are written with writeSample,
 * wrapped in gzip and read back by readSamples as maps of metric name, labels and value. One test
 * round-trips every kind of label the catalogue produces plus a Prometheus counter sample; one
 * covers label-count mismatches, a truncated record, a bad ordinal and a body that is not gzip;
 * one parses the byte array that main prints and decodes it.
 */
package com.netease.cloud.nsf.turbine.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.netease.cloud.nsf.turbine.atom.models.EnumRawMetric;

import io.prometheus.client.Collector;
import io.prometheus.client.Counter;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import org.junit.Test;

public class MetricSerializationTest {

    /**
     * readSamples expects a gzip body, so raw records written in tests are compressed first.
     */
    private static byte[] gzip(byte[] raw) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gz = new GZIPOutputStream(out);
        gz.write(raw);
        gz.close();
        return out.toByteArray();
    }

    /**
     * Builds an insertion-ordered map from alternating keys and values; with no arguments the map
     * is empty.
     */
    private static Map<String, String> labels(String... kv) {
        Map<String, String> m = new LinkedHashMap<String, String>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }

    @Test
    public void roundTripOfEveryLabelKindThroughGzip() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(new GZIPOutputStream(out));
        // summary quantile label, histogram le label, postfix without extra label, no label, gateway labels
        MetricSerialization.writeSample(dos, EnumRawMetric.S_METHOD_SUMMARY, Arrays.asList("C", "m", "0.99"), 1.5);
        MetricSerialization.writeSample(dos, EnumRawMetric.S_METHOD_BUCKET_BY_INSTANCE, Arrays.asList("+Inf"), 7);
        MetricSerialization.writeSample(dos, EnumRawMetric.S_METHOD_SUMMARY_COUNT, Arrays.asList("C", "m"), 3);
        MetricSerialization.writeSample(dos, EnumRawMetric.RT_REPORTING_HOST, Collections.<String>emptyList(), -2);
        MetricSerialization.writeSample(dos, EnumRawMetric.METRIC_SPRING, Arrays.asList("指标 \"x\""), Double.NaN);
        // a simpleclient counter's samples keep the catalogue name (no _total/_created before 0.10)
        Counter counter = Counter.build(EnumRawMetric.GW_REQUEST_COUNT.name, "h").labelNames("service", "api", "type").create();
        counter.labels("g|s", "", "success").inc(4);
        // The counter has one labelled child, so one sample is written through the Sample
        // overload.
        for (Collector.MetricFamilySamples.Sample sample : counter.collect().get(0).samples) {
            MetricSerialization.writeSample(dos, sample);
        }
        // Closing writes the gzip trailer; reading out before this would give an incomplete
        // stream.
        dos.close();

        List<Map<String, Object>> read = MetricSerialization.readSamples(out.toByteArray());

        // Five records come from the enum overload, plus the single counter sample.
        assertEquals(6, read.size());
        // Label names come from the enum entry: the summary adds quantile to class and method, the
        // bucket has only le, and the _count form keeps class and method without quantile.
        assertSample(read.get(0), "method:method:duration_quantile", labels("class", "C", "method", "m", "quantile", "0.99"), 1.5);
        assertSample(read.get(1), "method:instance:duration_bucket", labels("le", "+Inf"), 7);
        assertSample(read.get(2), "method:method:duration_quantile_count", labels("class", "C", "method", "m"), 3);
        assertSample(read.get(3), "method:reporting_host:rt", labels(), -2);
        // Non-ASCII text, quotes and NaN survive the round trip.
        assertSample(read.get(4), "nsf_metric:spring", labels("metric_name", "指标 \"x\""), Double.NaN);
        // Label values are kept as given, including a pipe and an empty string.
        assertSample(read.get(5), "gateway:api:count", labels("service", "g|s", "api", "", "type", "success"), 4);
    }

    private static void assertSample(Map<String, Object> sample, String name, Map<String, String> labels, double data) {
        assertEquals(name, sample.get("metric"));
        assertEquals(labels, sample.get("labels"));
        // Double.equals treats NaN as equal to NaN, so this also works for the NaN sample.
        assertEquals(Double.valueOf(data), sample.get("data"));
        // Each sample map keeps its keys in the order metric, labels, data.
        assertEquals(Arrays.asList("metric", "labels", "data"), Arrays.asList(sample.keySet().toArray()));
    }

    @Test
    public void labelCountMismatchAndBrokenInput() throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(raw);
        try {
            MetricSerialization.writeSample(dos, new Collector.MetricFamilySamples.Sample(EnumRawMetric.S_METHOD_COUNT.name,
                    Arrays.asList("class"), Arrays.asList("C"), 1));
            fail("the Sample overload throws on a label count mismatch");
        } catch (IllegalStateException expected) {
        }
        // the enum overload skips the sample and keeps the stream aligned
        MetricSerialization.writeSample(dos, EnumRawMetric.S_METHOD_COUNT, Arrays.asList("C"), 1);
        assertEquals(0, raw.size());
        MetricSerialization.writeSample(dos, EnumRawMetric.RT_THREAD_INFO, Arrays.asList("p", "f"), 9);
        // Length of one complete RT_THREAD_INFO record, used below to splice in a bad ordinal.
        int oneRecord = raw.size();
        MetricSerialization.writeSample(dos, EnumRawMetric.RT_THREAD_INFO, Arrays.asList("p", "g"), 10);
        byte[] two = raw.toByteArray();

        // a record cut off midway is dropped
        List<Map<String, Object>> cut = MetricSerialization.readSamples(gzip(Arrays.copyOf(two, two.length - 3)));
        assertEquals(1, cut.size());
        assertEquals(labels("pool", "p", "field", "f"), cut.get(0).get("labels"));

        // an out-of-range ordinal ends reading
        ByteArrayOutputStream bad = new ByteArrayOutputStream();
        bad.write(two, 0, oneRecord);
        // values().length is one past the last valid ordinal; reading stops there, so the intact
        // second record after it is never returned.
        new DataOutputStream(bad).writeInt(EnumRawMetric.values().length);
        bad.write(two, oneRecord, two.length - oneRecord);
        assertEquals(1, MetricSerialization.readSamples(gzip(bad.toByteArray())).size());

        // the body must be gzip
        assertTrue(MetricSerialization.readSamples(two).isEmpty());
    }

    @Test
    public void mainPrintsFiveSummaryRecords() throws IOException {
        PrintStream original = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Captures what main prints; the original stream is restored in finally even if main
        // throws.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            MetricSerialization.main(new String[0]);
        } finally {
            System.setOut(original);
        }
        String text = printed.toString("UTF-8").trim();
        assertTrue(text, text.startsWith("[") && text.endsWith("]"));
        // main prints a bracketed, comma-separated list of signed bytes, which is parsed back
        // here.
        String[] numbers = text.substring(1, text.length() - 1).split(", ");
        byte[] bytes = new byte[numbers.length];
        for (int i = 0; i < numbers.length; i++) {
            bytes[i] = Byte.parseByte(numbers[i]);
        }
        // ordinal 4 + three labels 3 * (2 + 1) + value 8 + timestamp 8
        assertEquals(5 * 29, bytes.length);
        // The printed bytes are raw records, so they are gzipped before reading.
        List<Map<String, Object>> read = MetricSerialization.readSamples(gzip(bytes));
        assertEquals(5, read.size());
        for (Map<String, Object> sample : read) {
            assertSample(sample, "method:method:duration_quantile", labels("class", "1", "method", "2", "quantile", "3"), 1);
        }
    }
}
