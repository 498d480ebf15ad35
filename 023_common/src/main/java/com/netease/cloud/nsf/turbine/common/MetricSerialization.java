/*
 * Encodes Prometheus samples into a compact binary record stream and decodes gzip-compressed
 * batches of those records back into plain maps. Each record is the int ordinal of its
 * EnumRawMetric, one modified-UTF-8 string per label name of that metric, the double value and a
 * long millisecond timestamp. The reader has no per-record length and learns how many strings to
 * read only from the metric's label names, so writer and reader must share the same EnumRawMetric
 * order and label lists. writeSample emits uncompressed records, while readSamples expects the
 * bytes gzip-compressed.
 */
package com.netease.cloud.nsf.turbine.common;

import com.netease.cloud.nsf.turbine.atom.models.EnumRawMetric;
import com.netease.cloud.nsf.turbine.atom.models.FlatSample;

import io.prometheus.client.Collector;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class MetricSerialization {

    /**
     * Writes five identical records into memory and prints the raw bytes, showing the record
     * layout.
     */
    public static void main(String arg[]) throws IOException {
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        final DataOutputStream dos = new DataOutputStream(baos);
        // If S_METHOD_SUMMARY does not declare exactly three label names, the first writeSample
        // call throws IllegalStateException.
        final Collector.MetricFamilySamples.Sample sample = new Collector.MetricFamilySamples.Sample(
                EnumRawMetric.S_METHOD_SUMMARY.name, Arrays.asList(EnumRawMetric.S_METHOD_SUMMARY.labelNames),
                Arrays.asList("1", "2", "3"), 1);

        writeSample(dos, sample);
        writeSample(dos, sample);
        writeSample(dos, sample);
        writeSample(dos, sample);
        writeSample(dos, sample);

        byte[] barr = baos.toByteArray();
        System.out.println(Arrays.toString(barr));
    }

    /**
     * Resolves the metric from the sample name and fails loudly on a label count mismatch, unlike
     * the lenient overload below.
     */
    public static void writeSample(final DataOutputStream dos, final Collector.MetricFamilySamples.Sample sample)
            throws IOException {
        //Find out metric type
        final EnumRawMetric rawMetric = EnumRawMetric.findByName(sample.name);
        //Check label name against label values
        if (rawMetric.labelNames.length != sample.labelValues.size()) {
            throw new IllegalStateException("label values doesn't match label names!");
        }
        //Write sample
        writeSample(dos, rawMetric, sample.labelValues, sample.value);
    }

    public static void writeSample(final DataOutputStream dos, final EnumRawMetric metric, final List<String> labelValues,
                                   double data) throws IOException {
        // A mismatched record is skipped rather than partly written, because a wrong number of
        // strings would misalign every later record for the reader.
        if (metric.labelNames.length != labelValues.size()) {
            System.out.println("metric format is wrong!!! metric: " + metric);
            return;
        }
        // The ordinal, not the name, identifies the metric, so reordering the enum changes the
        // meaning of already-encoded data.
        dos.writeInt(metric.ordinal());
        for (String label : labelValues) {
            // writeUTF prefixes a two-byte length, so a label longer than 65535 encoded bytes
            // throws UTFDataFormatException.
            dos.writeUTF(label);
        }
        dos.writeDouble(data);
        // The stored timestamp is the time of writing, not the sample's own timestamp.
        dos.writeLong(getTimestamp());
    }

    public static List<Map<String, Object>> readSamples(byte[] body) {
        final InputStream byteInputStream = new ByteArrayInputStream(body);
        final DataInputStream dis;
        try {
            // The GZIPInputStream constructor reads the gzip header, so non-gzip input ends here
            // with an empty list.
            dis = new DataInputStream(new GZIPInputStream(byteInputStream));
        } catch (IOException e) {
            e.printStackTrace();
            return Collections.emptyList();
        }
        List<Map<String, Object>> results = new ArrayList<Map<String, Object>>();

        while (true) {
            try {
                final EnumRawMetric[] metrics = EnumRawMetric.values();
                final int index = dis.readInt();
                // An out-of-range ordinal stops decoding and returns the records read so far.
                if (index < 0 || index >= metrics.length) {
                    break;
                }
                final EnumRawMetric metric = metrics[index];
                Map<String, Object> sample = new LinkedHashMap<String, Object>();
                Map<String, String> labels = new LinkedHashMap<String, String>();
                for (String labelName : metric.labelNames) {
                    labels.put(labelName, dis.readUTF());
                }
                sample.put("metric", metric.name);
                sample.put("labels", labels);
                sample.put("data", dis.readDouble());
                // The timestamp is read only to move past it and is not kept in the result map.
                dis.readLong();
                results.add(sample);
            } catch (EOFException ee) {
                break;
            } catch (IOException e) {
                e.printStackTrace();
                break;
            }
        }
        return results;
    }

    public static Long getTimestamp() {
        return System.currentTimeMillis();
    }

    /**
     * The view reads the original sample's fields on every call instead of copying them.
     */
    public static FlatSample fromPromSample(final Collector.MetricFamilySamples.Sample original) {
        return new FlatSample() {
            @Override
            public String name() {
                return original.name;
            }

            @Override
            public List<String> labelNames() {
                return original.labelNames;
            }

            @Override
            public List<String> labelValues() {
                return original.labelValues;
            }

            @Override
            public double value() {
                return original.value;
            }

            @Override
            public Long timestampMs() {
                return original.timestampMs;
            }
        };
    }
}
