/*
 * Serializes the samples of a list of metric sources into one gzip-compressed byte array for
 * subclasses to upload. Each source pushes its samples through a callback that writes them to one
 * shared data stream, and a counter tracks how many were written. A throttled logger then records
 * the sample count and the compressed size.
 */
package com.netease.cloud.nsf.turbine.client;

import com.netease.cloud.nsf.turbine.atom.interfaces.MetricSource;
import com.netease.cloud.nsf.turbine.atom.interfaces.WriteSampleCallback;
import com.netease.cloud.nsf.turbine.atom.models.EnumRawMetric;
import com.netease.cloud.nsf.turbine.common.MetricSerialization;
import com.netease.cloud.nsf.turbine.common.ThrottleLogger;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPOutputStream;

import org.slf4j.Logger;

public class AbstractMetricReporter {

    protected final String LOGGER_HEAD;
    protected Logger l;
    protected ThrottleLogger sizeLogger;

    public AbstractMetricReporter(Logger l, String LOGGER_HEAD) {
        this.l = l;
        this.LOGGER_HEAD = LOGGER_HEAD;
        // The format string takes one argument, which getData fills with "(sample count, byte
        // length)".
        this.sizeLogger = new ThrottleLogger(l, LOGGER_HEAD + "reported with size: %s", 60 * 1000L, false);
    }

    /**
     * Returns the compressed bytes, or an empty array if writing or closing the stream fails. A
     * sample whose write fails is printed and skipped, and it is not counted.
     */
    protected byte[] getData(List<MetricSource> metricSources) {
        try {
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            final DataOutputStream dos = new DataOutputStream(new GZIPOutputStream(out));
            // An AtomicInteger is used because the anonymous callback can only capture an
            // effectively final variable, so it needs a mutable holder.
            final AtomicInteger total = new AtomicInteger();
            for (MetricSource ms : metricSources) {
                ms.export(new WriteSampleCallback() {
                    @Override
                    public void write(EnumRawMetric metric, List<String> labelValues, double data) {
                        try {
                            MetricSerialization.writeSample(dos, metric, labelValues, data);
                            total.addAndGet(1);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            // Closing writes the gzip trailer; reading the buffer before this would give a
            // truncated stream.
            dos.close();
            byte[] arr = out.toByteArray();
            sizeLogger.info(String.format("(%s, %s)", total.get(), arr.length));
            return arr;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new byte[0];
    }
}
