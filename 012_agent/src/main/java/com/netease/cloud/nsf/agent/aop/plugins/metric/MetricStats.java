/*
 * Collects per-method and per-HTTP-call metrics in two forms: Prometheus collectors registered in
 * the default registry at class load, and in-memory rolling windows keyed by class and method that
 * feed the realtime dashboard. recordMethodCall and recordHttpRequest are the write side and run
 * once per invocation. readDashboardData is the read side: it snapshots the windows, Hystrix
 * circuit-breaker state and thread-pool figures into maps keyed by EnumRawMetric. Two
 * system-property switches, read once at class load, decide whether the method-level and HTTP
 * collectors exist. When a switch is off its fields stay null, and every use is guarded by the
 * same switch.
 */
package com.netease.cloud.nsf.agent.aop.plugins.metric;

import com.netease.cloud.nsf.agent.aop.plugins.metric.realtime.RankRollingWindow;
import com.netease.cloud.nsf.agent.aop.plugins.metric.realtime.SimpleIncreaseRollingWindow;
import com.netease.cloud.nsf.agent.cachedConfig.dynamic.HystrixCachedConfig;
import com.netease.cloud.nsf.turbine.atom.Constants;
import com.netease.cloud.nsf.turbine.atom.models.EnumRawMetric;
import com.netease.cloud.nsf.turbine.atom.models.PrometheusMetric;
import com.netflix.hystrix.HystrixCircuitBreaker;
import com.netflix.hystrix.HystrixCommandKey;
import com.netflix.hystrix.HystrixEventType;
import com.netflix.hystrix.HystrixThreadPoolMetrics;

import io.prometheus.client.Counter;
import io.prometheus.client.Histogram;
import io.prometheus.client.Summary;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class MetricStats {
    /**
     * Read once when the class loads, so changing the property later has no effect. Only the exact
     * string "true" turns it on.
     */
    private static boolean METHOD_LEVEL_METRIC_SWITCH = "true".equals(System.getProperty("nsf.metric.method_level.enable", "false"));
    private static boolean HTTP_METRIC_SWITCH = "true".equals(System.getProperty("nsf.metric.http.enable", "false"));

    /**
     * Rolling call-count windows keyed "class|method|typeLabel", so each outcome label gets its
     * own count.
     */
    private static ConcurrentHashMap<String, SimpleIncreaseRollingWindow> monitor_calls;
    /**
     * Rolling windows of call durations in milliseconds, keyed "class|method" across all outcomes.
     */
    private static ConcurrentHashMap<String, SimpleIncreaseRollingWindow> monitor_delay;
    /**
     * Rank windows over the same millisecond durations, used for the percentiles in
     * readDashboardData and keyed like monitor_delay.
     */
    private static ConcurrentHashMap<String, RankRollingWindow> monitor_delay_rank;
    /**
     * Maps a class name to the config class name last recorded for it. readDashboardData joins
     * that name with the method name to find the Hystrix command key.
     */
    private static ConcurrentHashMap<String, String> classToConfigMap;

    static {
        monitor_calls = new ConcurrentHashMap<>();
        monitor_delay = new ConcurrentHashMap<>();
        monitor_delay_rank = new ConcurrentHashMap<>();
        classToConfigMap = new ConcurrentHashMap<>();
    }

    private static Counter createCounter(PrometheusMetric metricSampleType) {
        // Registers into the Prometheus default registry. The client library rejects a second
        // registration of the same name, so each collector here is created only once, in a static
        // field.
        return Counter.build(metricSampleType.name, metricSampleType.help)
                .labelNames(metricSampleType.labelNames).register();
    }

    private static Summary createSummary(PrometheusMetric metricSampleType) {
        // Tracks the 90th, 99th and 99.5th percentiles, with allowed errors of 0.01, 0.001 and
        // 0.0005.
        return Summary.build(metricSampleType.name, metricSampleType.help)
                .labelNames(metricSampleType.labelNames)
                .quantile(0.9, 0.01)
                .quantile(0.99, 0.001)
                .quantile(0.995, 0.0005)
                .register();
    }

    private static Histogram createHistogram(PrometheusMetric metricSampleType) {
        // Bucket bounds are in seconds, from 5 ms up to 50 s, with +Inf catching anything longer,
        // so observations must be passed in seconds.
        return Histogram.build(metricSampleType.name, metricSampleType.help)
                .labelNames(metricSampleType.labelNames)
                .buckets(.005, .01, .025, .05, .1, .25, .5, 1, 2.5, 5, 10, 25, 50, Double.POSITIVE_INFINITY)
                .register();
    }

    /**
     * Always created, unlike the switched collectors below, because recordMethodCall updates it
     * and the two by-instance counters on every call.
     */
    private static final Histogram methodBucketByInstance = createHistogram(PrometheusMetric.METHOD_BUCKET_BY_INSTANCE);
    private static final Counter methodCountWithType =
            METHOD_LEVEL_METRIC_SWITCH ? createCounter(PrometheusMetric.METHOD_COUNT) : null;
    private static final Counter methodDurationWithType =
            METHOD_LEVEL_METRIC_SWITCH ? createCounter(PrometheusMetric.METHOD_DURATION) : null;
    private static final Counter methodCountByInstanceWithType = createCounter(PrometheusMetric.METHOD_COUNT_BY_INSTANCE);
    private static final Counter methodDurationByInstanceWithType = createCounter(PrometheusMetric.METHOD_DURATION_BY_INSTANCE);

    private static final Summary httpRequestDuration =
            HTTP_METRIC_SWITCH ? createSummary(PrometheusMetric.HTTP_REQUEST_DURATION) : null;
    private static final Summary httpRequestDurationByTargetService =
            HTTP_METRIC_SWITCH ? createSummary(PrometheusMetric.HTTP_REQUEST_DURATION_BY_TARGET_SERVICE) : null;
    private static final Histogram httpRequestDurationByInstance =
            HTTP_METRIC_SWITCH ? createHistogram(PrometheusMetric.HTTP_REQUEST_DURATION_BY_INSTANCE) : null;

    private static final Counter httpRequestTotal =
            HTTP_METRIC_SWITCH ? createCounter(PrometheusMetric.HTTP_REQUEST_TOTAL) : null;
    private static final Counter httpRequestDurationTotal =
            HTTP_METRIC_SWITCH ? createCounter(PrometheusMetric.HTTP_REQUEST_DURATION_TOTAL) : null;

    private static final Random rand = new Random();

    public static void clearAllData() {
        // Clears the recorded children of the histogram and of whichever switched collectors
        // exist. The null guards are required because those fields are null when their switch is
        // off.
        methodBucketByInstance.clear();
        if (METHOD_LEVEL_METRIC_SWITCH) {
            methodCountWithType.clear();
            methodDurationWithType.clear();
        }
        if (HTTP_METRIC_SWITCH) {
            httpRequestDuration.clear();
            httpRequestDurationByTargetService.clear();
            httpRequestDurationByInstance.clear();
            httpRequestTotal.clear();
            httpRequestDurationTotal.clear();
        }
    }

    private static final int SECOND = 1000;

    private static final double NANOS_PER_SECOND = 1e9;
    private static final int NANOS_PER_MILLS = 1000000;

    public static void recordMethodCall(String className, String methodName, long durationNanos, String typeLabel, String configClassName) {
        // Example: 2,750,000 ns becomes 0.00275 s for Prometheus and, by integer division, 2 ms
        // for the rolling windows, so sub-millisecond calls count as 0 ms there.
        double seconds = durationNanos / NANOS_PER_SECOND;
        int millseconds = (int) (durationNanos/NANOS_PER_MILLS);
        methodBucketByInstance.observe(seconds);
        methodCountByInstanceWithType.labels(typeLabel).inc();
        methodDurationByInstanceWithType.labels(typeLabel).inc(seconds);
        if (METHOD_LEVEL_METRIC_SWITCH) {
            methodCountWithType.labels(className, methodName, typeLabel).inc();
            methodDurationWithType.labels(className, methodName, typeLabel).inc(seconds);
        }

        //record calls
        classToConfigMap.put(className, configClassName);
        // Key shapes: a call to Foo.bar that ends in a timeout updates "Foo|bar|timeout" in
        // monitor_calls but "Foo|bar" in the two delay maps.
        String key = className + "|" + methodName;
        String keyWithType = key + "|" + typeLabel;
        // Creates the window the first time a key is seen. Each call then adds 1.0, so the
        // window's value is a call count.
        if (!monitor_calls.containsKey(keyWithType)) {
            monitor_calls.put(keyWithType, new SimpleIncreaseRollingWindow(SECOND, 10000));
        }
        monitor_calls.get(keyWithType).put(1.0);

        //record delay
        if (!monitor_delay.containsKey(key)) {
            monitor_delay.put(key, new SimpleIncreaseRollingWindow(SECOND, 10000));
        }
        // Adds the duration in whole milliseconds; readDashboardData reports this window as
        // RT_METHOD_DURATION.
        monitor_delay.get(key).put((double) millseconds);

        //record delay rank
        if (!monitor_delay_rank.containsKey(key)) {
            monitor_delay_rank.put(key, new RankRollingWindow(SECOND, 10000));
        }
        monitor_delay_rank.get(key).put(millseconds);
    }

    public static void recordHttpRequest(String targetService, String targetInstance, long durationNanos, int code, boolean needRetry) {
        // With the switch off every HTTP collector is null, so this return must stay before any of
        // them is touched.
        if (!HTTP_METRIC_SWITCH) {
            return;
        }

        // Integer division reduces the status to its class: 404 becomes 400, and 503 becomes 500.
        int simpleCode = (code / 100) * 100;

        double seconds = durationNanos / NANOS_PER_SECOND;
        httpRequestDuration.labels(targetService, targetInstance).observe(seconds);
        httpRequestDurationByTargetService.labels(targetInstance).observe(seconds);
        httpRequestDurationByInstance.observe(seconds);

        // The status class and retry flag become string labels such as "500" and "true".
        httpRequestTotal.labels(targetService, targetInstance, simpleCode + "", needRetry + "").inc();
        httpRequestDurationTotal.labels(targetService, targetInstance, simpleCode + "", needRetry + "").inc(seconds);
    }

    public static Map<EnumRawMetric, Map<String,Double>> readDashboardData() {
        // Every map is put into result before it is filled, so callers see all metric keys even
        // when nothing has been recorded yet.
        Map<EnumRawMetric, Map<String,Double>> result = new HashMap<>();
        HashMap<String, Double> counts = new HashMap<>();
        HashMap<String, Double> duration_sum = new HashMap<>();
        HashMap<String, Double> delay50 = new HashMap<>();
        HashMap<String, Double> delay90 = new HashMap<>();
        HashMap<String, Double> delay99 = new HashMap<>();
        HashMap<String, Double> delay995 = new HashMap<>();
        HashMap<String, Double> report_host = new HashMap<>();
        HashMap<String, Double> report_method = new HashMap<>();
        HashMap<String, Double> circuit_break_flag = new HashMap<>();

        result.put(EnumRawMetric.RT_METHOD_COUNT, counts);
        result.put(EnumRawMetric.RT_METHOD_DURATION_500, delay50);
        result.put(EnumRawMetric.RT_METHOD_DURATION_900, delay90);
        result.put(EnumRawMetric.RT_METHOD_DURATION_990, delay99);
        result.put(EnumRawMetric.RT_METHOD_DURATION_995, delay995);
        result.put(EnumRawMetric.RT_REPORTING_HOST, report_host);
        result.put(EnumRawMetric.RT_REPORTING_METHOD, report_method);
        result.put(EnumRawMetric.RT_CIRCUIT_BREAK_OPEN,circuit_break_flag);

        result.put(EnumRawMetric.RT_METHOD_DURATION, duration_sum);


        // Iterates the concurrent maps live. Keys added during the loop may or may not appear,
        // which ConcurrentHashMap's weakly consistent iteration allows without throwing.
        for (String k: monitor_calls.keySet()) {
            counts.put(k, monitor_calls.get(k).get());
        }
        for (String k: monitor_delay.keySet()) {
            duration_sum.put(k,monitor_delay.get(k).get());
        }
        for (String k : monitor_delay_rank.keySet()) {
            // Percentiles 50, 90, 99 and 99.5 of the millisecond durations for this class and
            // method.
            delay50.put(k, monitor_delay_rank.get(k).getPercentile(50));
            delay90.put(k, monitor_delay_rank.get(k).getPercentile(90));
            delay99.put(k, monitor_delay_rank.get(k).getPercentile(99));
            delay995.put(k, monitor_delay_rank.get(k).getPercentile(99.5));
            // Flags each reported class|method with 1.0.
            report_method.put(k, 1.0);

            // split takes a regex, hence the escaped '|'; "Foo|bar" yields clazz Foo and method
            // bar.
            String[] keys = k.split("\\|");
            String clazz = keys[0];
            String method = keys[1];
            // Builds the Hystrix command key as "<config class>.<method>", for example
            // "FooConfig.bar" when Foo was recorded with config class FooConfig.
            HystrixCircuitBreaker breaker = HystrixCircuitBreaker.Factory.getInstance(HystrixCommandKey.Factory.asKey(classToConfigMap.get(clazz) + "." + method));
            // The flag is 1.0 only when a breaker exists, is open, and the cached Hystrix config
            // for that key is enabled. Because of the && order, getValue is called only for an
            // open breaker.
            circuit_break_flag.put(k,
                    breaker != null && breaker.isOpen() && HystrixCachedConfig.getInstance().getValue((classToConfigMap.get(clazz) + "." + method)).getEnable() ? 1.0 : 0.0);
        }
        // A single entry with an empty key, which the realtime exporter turns into an empty label
        // list.
        report_host.put("",1.0);

        result.put(EnumRawMetric.RT_THREAD_INFO,getThreadPoolInfo());
        return result;
    }

    private static Map<String,Double> getThreadPoolInfo(){
        HashMap<String, Double> result = new HashMap<>();
        Collection<HystrixThreadPoolMetrics> poolMetrics = HystrixThreadPoolMetrics.getInstances();
        for(HystrixThreadPoolMetrics metrics : poolMetrics){
            // These values must match Constants.threadPoolFields position by position, because the
            // loop below pairs them by index; int and long readings widen to double.
            double[] datas = {
                    metrics.getCurrentActiveCount().intValue(),
                    metrics.getCurrentCompletedTaskCount().longValue(),
                    metrics.getCurrentCorePoolSize().intValue(),

                    metrics.getCurrentLargestPoolSize().intValue(),
                    metrics.getCurrentMaximumPoolSize().intValue(),
                    metrics.getCurrentPoolSize().intValue(),

                    metrics.getCurrentQueueSize().intValue(),
                    metrics.getCurrentTaskCount().longValue(),
                    metrics.getRollingCount(HystrixEventType.ThreadPool.EXECUTED),

                    metrics.getRollingMaxActiveThreads(),
                    metrics.getRollingCount(HystrixEventType.ThreadPool.REJECTED),
                    metrics.getProperties().queueSizeRejectionThreshold().get(),

                    metrics.getProperties().metricsRollingStatisticalWindowInMilliseconds().get()
            };
            for(int i=0; i<Constants.threadPoolFields.length; ++i){
                // Keys look like "poolName|field" and are later split into two label values.
                result.put(metrics.getThreadPoolKey().name() + "|" + Constants.threadPoolFields[i], datas[i]);
            }
        }
        return result;
    }
}
