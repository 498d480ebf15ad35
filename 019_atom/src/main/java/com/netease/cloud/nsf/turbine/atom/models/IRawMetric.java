/*
 * Label contract for a collected metric, implemented by EnumRawMetric as an ordered label list
 * plus the same names as a set.
 */
package com.netease.cloud.nsf.turbine.atom.models;

import java.util.List;
import java.util.Set;

/**
 * 收集到的指标实现该接口
 */
public interface IRawMetric {
    List<String> getAllLabels();

    Set<String> getDimensions();
}
