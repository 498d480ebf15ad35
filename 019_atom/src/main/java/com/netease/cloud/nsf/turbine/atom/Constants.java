/*
 * String keys, label names and metric-name suffixes shared by the metric model, in particular the
 * "type" and "le" label names that EnumRawMetric uses. Two arrays list the call outcome kinds and
 * thread-pool field names that go with those metrics. PromType holds the Prometheus type names and
 * sample-name suffixes as plain strings.
 */
package com.netease.cloud.nsf.turbine.atom;

public class Constants {

    public static final String method_summary = "method:summary";
    public static final String method_duration_bucket = "method:duration_bucket";
    public static final String spring_metric = "spring_metric";
    public static final String micrometer_metric = "micrometer_metric";
    public static final String type = "type";
    public static final String le = "le";
    public static final String gw_request_summary = "gw_request:summary";
    public static final String metric_name = "metric_name";
    public static final String metric_type = "metric_type";
    public static final String labels = "labels";

    /**
     * Outcome kinds of a method call, for example as values of a "type" label.
     */
    public static String[] methodTypes = {
            "success",
            "rate_limited",
            "thread_rejected",
            "timeout",
            "short_circuited",
            "normal_exception"
    };

    /**
     * Thread-pool statistic names, for example as values of the "field" label of a thread-info
     * metric.
     */
    public static String[] threadPoolFields = {
                    "currentActiveCount",
                    "currentCompletedTaskCount",
                    "currentCorePoolSize",
                    "currentLargestPoolSize",
                    "currentMaximumPoolSize",
                    "currentPoolSize",
                    "currentQueueSize",
                    "currentTaskCount",
                    "rollingCountThreadsExecuted",
                    "rollingMaxActiveThreads",
                    "rollingCountCommandRejections",
                    "propertyValue_queueSizeRejectionThreshold",
                    "propertyValue_metricsRollingStatisticalWindowInMilliseconds",
            };

    /**
     * Prometheus type names as lowercase strings, next to the suffixes that a summary or histogram
     * adds to its base name.
     */
    public static class PromType {
        public static final String COUNTER = "counter";
        public static final String GAUGE = "gauge";
        public static final String SUMMARY = "summary";
        public static final String HISTOGRAM = "histogram";
        public static final String UNTYPED = "untyped";

        /**
         * EnumRawMetric compares against _bucket to decide when a histogram sample also needs the
         * "le" label.
         */
        public static final String _bucket = "_bucket";
        public static final String _count = "_count";
        public static final String _sum = "_sum";
        public static final String _max = "_max";
        public static final String _duration_sum = "_duration_sum";
        public static final String _active_count = "_active_count";
    }
}
