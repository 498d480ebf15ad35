/*
 * Builds and prints FlatSample rows. The static of factories are the only way to create
 * DefaultFlatSample, because its constructor is private. The shared toString formatter is what
 * DefaultFlatSample uses for its own text form.
 */
package com.netease.cloud.nsf.turbine.atom.models;

import java.util.List;

public class FlatSamples {

    /**
     * Prints name, label names, label values and value, but not the timestamp.
     */
    public static String toString(FlatSample fs) {
        return "FlatSample{" +
                "name='" + fs.name() + '\'' +
                ", labelNames=" + fs.labelNames() +
                ", labelValues=" + fs.labelValues() +
                ", value=" + fs.value() +
                '}';
    }

    /**
     * Its fields are final, but the label lists are stored as passed, so later changes to the
     * caller's lists show through.
     */
    public static class DefaultFlatSample implements FlatSample {

        public final String name;
        public final List<String> labelNames;
        public final List<String> labelValues;
        public final double value;
        public final Long timestampMs;

        private DefaultFlatSample(String name, List<String> labelNames, List<String> labelValues, double value, Long timestampMs) {
            this.name = name;
            this.labelNames = labelNames;
            this.labelValues = labelValues;
            this.value = value;
            this.timestampMs = timestampMs;
        }

        @Override
        public String name() {
            return name;
        }

        @Override
        public List<String> labelNames() {
            return labelNames;
        }

        @Override
        public List<String> labelValues() {
            return labelValues;
        }

        @Override
        public double value() {
            return value;
        }

        @Override
        public Long timestampMs() {
            return timestampMs;
        }

        @Override
        public String toString() {
            return FlatSamples.toString(this);
        }
    }

    /**
     * Leaves timestampMs null, which marks a row without its own timestamp.
     */
    public static DefaultFlatSample of(String name, List<String> labelNames, List<String> labelValues, double value) {
        return new DefaultFlatSample(name, labelNames, labelValues, value, null);
    }

    public static DefaultFlatSample of(String name, List<String> labelNames, List<String> labelValues, double value, Long timestampMs) {
        return new DefaultFlatSample(name, labelNames, labelValues, value, timestampMs);
    }
}
