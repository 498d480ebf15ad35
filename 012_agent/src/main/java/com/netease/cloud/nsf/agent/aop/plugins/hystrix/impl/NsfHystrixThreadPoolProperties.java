/*
 * Supplies Hystrix thread-pool settings from the agent's dynamic configuration, using the same
 * three-step lookup as the command properties: the pool-specific key, then the "default" key, then
 * a built-in constant. Each accessor fills a "hystrix.threadpool.%s..." template with the pool
 * key's name and wraps the current result with asProperty at call time. actualMaximumSize combines
 * three of these lookups to decide the pool's upper bound.
 */
package com.netease.cloud.nsf.agent.aop.plugins.hystrix.impl;

import com.netease.cloud.nsf.agent.aop.DynamicConfiguration;
import com.netease.cloud.nsf.agent.util.StringUtils;
import com.netflix.hystrix.HystrixThreadPoolKey;
import com.netflix.hystrix.HystrixThreadPoolProperties;
import com.netflix.hystrix.strategy.properties.HystrixProperty;

import static com.netflix.hystrix.strategy.properties.HystrixProperty.Factory.asProperty;

public class NsfHystrixThreadPoolProperties extends HystrixThreadPoolProperties {
    private static final String DEFAULT = "default";

    private static int default_coreSize = 10; // default => coreSize: 10 core threads
    private static int default_maximumSize = 10; // default => maximumSize: 10 threads
    private static int default_keepAliveTimeMinutes = 1;// default => keepAliveTime: 1 minute
    private static int default_maxQueueSize = -1;                                           // default => maxQueueSize: -1 (SynchronousQueue - no queue)
    private static boolean default_allow_maximum_size_to_diverge_from_core_size = false;    // default => allowMaximumSizeToDivergeFromCoreSize: false (dynamic property allowing maximumSize != coreSize)
    private static int default_queueSizeRejectionThreshold = 5;                             // default => queueSizeRejectionThreshold = 5 (default is 5, value doesn't matter when maxQueueSize = -1)
    private static int default_threadPoolRollingNumberStatisticalWindow = 10000;            // default => threadPoolRollingNumberStatisticalWindowInMilliseconds: 10000 = 10 seconds (strongly recommend to be divisible by 'numberBuckets')
    private static int default_threadPoolRollingNumberStatisticalWindowBuckets = 10;        // number of buckets in rolling statistical window

    /**
     * Its name() fills the %s of every key template.
     */
    private HystrixThreadPoolKey threadPoolKey;

    private DynamicConfiguration dynamicConfiguration;

    /**
     * Builder values go to the base class only; none of the overrides here read them.
     */
    protected NsfHystrixThreadPoolProperties(HystrixThreadPoolKey key, Setter builder) {
        super(key, builder);
        this.threadPoolKey = key;
        dynamicConfiguration = DynamicConfiguration.getInstance();
    }

    /**
     * An empty pool-specific value falls through to the "default" key. Text that fails
     * Integer.parseInt, such as "ten", returns defaultValue without trying the "default" key.
     */
    private Integer getProperty(String key, Integer defaultValue) {
        String value = dynamicConfiguration.getString(String.format(key, threadPoolKey.name()));
        if (StringUtils.isEmpty(value)) {
            value = dynamicConfiguration.getString(String.format(key, DEFAULT));
        }
        if (StringUtils.isEmpty(value)) {
            return defaultValue;
        } else {
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                return defaultValue;
            }

        }
    }

    /**
     * Any non-empty value other than "true" (case-insensitive) reads as false, not as
     * defaultValue.
     */
    private Boolean getProperty(String key, Boolean defaultValue) {
        String value = dynamicConfiguration.getString(String.format(key, threadPoolKey.name()));
        if (StringUtils.isEmpty(value)) {
            value = dynamicConfiguration.getString(String.format(key, DEFAULT));
        }
        if (StringUtils.isEmpty(value)) {
            return defaultValue;
        } else {
            return Boolean.valueOf(value);
        }
    }

    @Override
    public HystrixProperty<Integer> coreSize() {
        return asProperty(getProperty("hystrix.threadpool.%s.coreSize", default_coreSize));
    }

    @Override
    public HystrixProperty<Integer> maximumSize() {
        return asProperty(getProperty("hystrix.threadpool.%s.maximumSize", default_maximumSize));
    }

    @Override
    public Integer actualMaximumSize() {
        // Each of the three getters does its own configuration lookup. With divergence allowed the
        // larger of core and maximum wins: core 10, max 20 gives 20, and core 15, max 8 gives 15.
        // With divergence off, core is returned even when maximum is larger, so core 10, max 20
        // gives 10.
        int coreSize = coreSize().get();
        int maximumSize = maximumSize().get();
        return getAllowMaximumSizeToDivergeFromCoreSize().get() ? (coreSize > maximumSize) ? coreSize : maximumSize : coreSize;
    }

    @Override
    public HystrixProperty<Integer> keepAliveTimeMinutes() {
        return asProperty(getProperty("hystrix.threadpool.%s.keepAliveTimeMinutes", default_keepAliveTimeMinutes));
    }

    @Override
    public HystrixProperty<Integer> maxQueueSize() {
        // parseInt accepts negatives, so "-1" or any other negative or zero value is returned
        // unchanged.
        return asProperty(getProperty("hystrix.threadpool.%s.maxQueueSize", default_maxQueueSize));
    }

    @Override
    public HystrixProperty<Integer> queueSizeRejectionThreshold() {
        // Read independently of maxQueueSize; nothing here caps it at the queue size.
        return asProperty(getProperty("hystrix.threadpool.%s.queueSizeRejectionThreshold", default_queueSizeRejectionThreshold));
    }

    @Override
    public HystrixProperty<Boolean> getAllowMaximumSizeToDivergeFromCoreSize() {
        return asProperty(getProperty("hystrix.threadpool.%s.allowMaximumSizeToDivergeFromCoreSize", default_allow_maximum_size_to_diverge_from_core_size));
    }

    @Override
    public HystrixProperty<Integer> metricsRollingStatisticalWindowInMilliseconds() {
        return asProperty(getProperty("hystrix.threadpool.%s.metrics.rollingStats.timeInMilliseconds", default_threadPoolRollingNumberStatisticalWindow));
    }

    @Override
    public HystrixProperty<Integer> metricsRollingStatisticalWindowBuckets() {
        return asProperty(getProperty("hystrix.threadpool.%s.metrics.rollingStats.numBuckets", default_threadPoolRollingNumberStatisticalWindowBuckets));
    }
}
