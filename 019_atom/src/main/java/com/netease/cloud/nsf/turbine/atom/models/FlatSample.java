/*
 * One flattened output row: a sample name, label names with their values, a numeric value and a
 * timestamp that may be null.
 */
package com.netease.cloud.nsf.turbine.atom.models;

import java.util.List;

/**
 * 上报的单行数据
 */
public interface FlatSample {

    String name();

    List<String> labelNames();

    List<String> labelValues();

    double value();

    Long timestampMs();
}
