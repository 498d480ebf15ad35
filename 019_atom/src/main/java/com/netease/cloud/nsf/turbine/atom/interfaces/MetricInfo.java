package com.netease.cloud.nsf.turbine.atom.interfaces;

import java.util.List;
import java.util.Map;

/**
 * Reporting settings read through MetricRegistries. Null or empty params and targets are tolerated
 * when the registration is logged.
 */
public interface MetricInfo {

    /**
     * @return 数据上报的附加参数
     */
    Map<String, String> getMetricReportParams();

    /**
     * @return targets的列表
     */
    List<String> getTargets();

    /**
     * @return 实时targets的列表
     */
    List<String> getRealtimeTargets();

    /**
     * @return 上报的时间间隔, ms
     */
    int getIntervalMillis();

    /**
     * 上次更新的时间
     */
    long getLastUpdateTime();
}
