/*
 * Sink for exported rows: each call passes one EnumRawMetric definition, its label values and a
 * numeric value.
 */
package com.netease.cloud.nsf.turbine.atom.interfaces;

import com.netease.cloud.nsf.turbine.atom.models.EnumRawMetric;

import java.util.List;

public interface WriteSampleCallback {

    /**
     * 每有一条记录要写出, 则调用该方法
     */
    void write(EnumRawMetric metric, List<String> labelValues, double value);
}
