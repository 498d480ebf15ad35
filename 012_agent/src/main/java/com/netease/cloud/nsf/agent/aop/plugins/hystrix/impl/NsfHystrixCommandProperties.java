/*
 * Supplies Hystrix command settings from the agent's dynamic configuration instead of the values
 * fixed when the object is built. Each overridden accessor fills a key template with the command's
 * name and reads it through one of three typed getProperty helpers. It then wraps the result with
 * asProperty. Every helper tries the command-specific key first, then the same key filled with
 * "default", then a built-in constant. A lookup never depends on earlier calls, and whatever
 * DynamicConfiguration returns at that moment is the value used.
 */
package com.netease.cloud.nsf.agent.aop.plugins.hystrix.impl;

import com.netease.cloud.nsf.agent.aop.DynamicConfiguration;
import com.netease.cloud.nsf.agent.util.StringUtils;
import com.netflix.hystrix.HystrixCommandKey;
import com.netflix.hystrix.HystrixCommandProperties;
import com.netflix.hystrix.strategy.properties.HystrixProperty;

import static com.netflix.hystrix.strategy.properties.HystrixProperty.Factory.asProperty;

public class NsfHystrixCommandProperties extends HystrixCommandProperties {
    /**
     * Substituted for the command name in the second lookup, so "hystrix.command.default.X" acts
     * as the shared setting for any command without its own value.
     */
    private static final String DEFAULT = "default";

    private static final Integer default_metricsRollingStatisticalWindow = 10000;// default => statisticalWindow: 10000 = 10 seconds (strongly recommend to be divisible by 'numBuckets')
    private static final Integer default_metricsRollingStatisticalWindowBuckets = 10; // default => statisticalWindowBuckets: 10 = 10 buckets in a 10 second window so each bucket is 1 second
    private static final Integer default_circuitBreakerRequestVolumeThreshold = 20; // default => statisticalWindowVolumeThreshold: 20 requests in 10 seconds must occur before statistics matter
    private static final Integer default_circuitBreakerSleepWindowInMilliseconds = 5000; // default => sleepWindow: 5000 = 5 seconds that we will sleep before trying again after tripping the circuit
    private static final Integer default_circuitBreakerErrorThresholdPercentage = 50;// default => errorThresholdPercentage = 50 = if 50%+ of requests in 10 seconds are failures or latent when we will trip the circuit
    private static final Boolean default_circuitBreakerForceOpen = false;// default => forceCircuitOpen = false
    private static final Boolean default_circuitBreakerForceClosed = false; // default => forceCircuitClosed = false
    /**
     * Serves both timeout accessors, which read the same key.
     */
    private static final Integer default_executionTimeoutInMilliseconds = 1000; // default => executionTimeoutInMilliseconds: 1000 = 1 second
    private static final Boolean default_executionTimeoutEnabled = true;
    private static final HystrixCommandProperties.ExecutionIsolationStrategy default_executionIsolationStrategy = HystrixCommandProperties.ExecutionIsolationStrategy.THREAD; // default => THREAD = threads are used; SEMAPHORE = semaphores are used
    private static final Boolean default_executionIsolationThreadInterruptOnTimeout = true; // default => executionIsolationThreadInterruptOnTimeout == true
    private static final Boolean default_executionIsolationThreadInterruptOnFutureCancel = false; // default => executionIsolationThreadInterruptOnFutureCancel == false
    /* used to track percentiles of executionTimes and executionResults */
    private static final Boolean default_metricsRollingPercentileEnabled = true;
    /* used to enable and disable request caching, default is enabled */
    private static final Boolean default_requestCacheEnabled = true;
    private static final Integer default_fallbackIsolationSemaphoreMaxConcurrentRequests = 10;
    private static final Boolean default_fallbackEnabled = true;
    private static final Integer default_executionIsolationSemaphoreMaxConcurrentRequests = 10;
    private static final Boolean default_requestLogEnabled = true;
    private static final Boolean default_circuitBreakerEnabled = true;
    private static final Integer default_metricsRollingPercentileWindow = 60000; // default => metricsRollingPercentileWindowInMilliseconds = 60000 = 60 seconds
    private static final Integer default_metricsRollingPercentileWindowBuckets = 6; // default => metricsRollingPercentileWindowBuckets = 6 buckets, so 10 seconds each
    private static final Integer default_metricsRollingPercentileBucketSize = 100; // default => metricsRollingPercentileBucketSize = 100 = we will keep only 100 executionTimes per bucket (we get 6 buckets per minute, so only 600 stored at any time)
    private static final Integer default_metricsHealthSnapshotIntervalInMilliseconds = 500; // default => metricsHealthSnapshotIntervalInMilliseconds: 500 = 500 milliseconds (how often we recompute rolling stats and a new health snapshot)

    /**
     * Its name() fills the %s of every key template; it is set once in the constructor.
     */
    private HystrixCommandKey commandKey;

    /**
     * Shared instance that every lookup goes through via getString; this object keeps no copy of
     * any value.
     */
    private DynamicConfiguration dynamicConfiguration;

    /**
     * The key and builder also reach the base class, but none of the overrides below read builder
     * values, so a Setter given in code does not change what these accessors return.
     */
    protected NsfHystrixCommandProperties(HystrixCommandKey key, Setter builder) {
        super(key, builder);
        this.commandKey = key;
        dynamicConfiguration = DynamicConfiguration.getInstance();
    }

    /**
     * Resolves a string setting in three steps: command key, then "default" key, then
     * defaultValue. For command "orderQuery" it tries
     * "hystrix.command.orderQuery.threadPoolKeyOverride" and then
     * "hystrix.command.default.threadPoolKeyOverride". A value that StringUtils.isEmpty accepts
     * counts as missing and moves the lookup to the next step.
     */
    private String getProperty(String key, String defaultValue) {
        String value = dynamicConfiguration.getString(String.format(key, commandKey.name()));
        if (StringUtils.isEmpty(value)) {
            value = dynamicConfiguration.getString(String.format(key, DEFAULT));
        }
        if (StringUtils.isEmpty(value)) {
            return defaultValue;
        } else {
            return value;
        }
    }

    /**
     * Same lookup order as the string variant, then parses the text. A value that is present but
     * not a valid int, such as "1s" or "2147483648", returns defaultValue. The "default" key is
     * only read when the command value is empty, so command value "abc" yields defaultValue even
     * if the "default" key holds 500.
     */
    private Integer getProperty(String key, Integer defaultValue) {
        String value = dynamicConfiguration.getString(String.format(key, commandKey.name()));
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
     * Boolean.valueOf gives true only for "true" in any letter case; any other non-empty text,
     * such as "yes" or "1", becomes false rather than defaultValue.
     */
    private Boolean getProperty(String key, Boolean defaultValue) {
        String value = dynamicConfiguration.getString(String.format(key, commandKey.name()));
        if (StringUtils.isEmpty(value)) {
            value = dynamicConfiguration.getString(String.format(key, DEFAULT));
        }
        if (StringUtils.isEmpty(value)) {
            return defaultValue;
        } else {
            return Boolean.valueOf(value);
        }
    }


    /**
     * Each accessor builds a new HystrixProperty per call from the current lookup; the returned
     * property holds that one value and does not read configuration again.
     */
    @Override
    public HystrixProperty<Boolean> circuitBreakerEnabled() {
        return asProperty(getProperty("hystrix.command.%s.circuitBreaker.enabled", default_circuitBreakerEnabled));
    }

    @Override
    public HystrixProperty<Integer> circuitBreakerErrorThresholdPercentage() {
        return asProperty(
                getProperty("hystrix.command.%s.circuitBreaker.errorThresholdPercentage", default_circuitBreakerErrorThresholdPercentage));
    }

    @Override
    public HystrixProperty<Boolean> circuitBreakerForceClosed() {
        return asProperty(getProperty("hystrix.command.%s.circuitBreaker.forceClosed", default_circuitBreakerForceClosed));
    }

    @Override
    public HystrixProperty<Boolean> circuitBreakerForceOpen() {
        return asProperty(getProperty("hystrix.command.%s.circuitBreaker.forceOpen", default_circuitBreakerForceOpen));
    }

    @Override
    public HystrixProperty<Integer> circuitBreakerRequestVolumeThreshold() {
        return asProperty(
                getProperty("hystrix.command.%s.circuitBreaker.requestVolumeThreshold", default_circuitBreakerRequestVolumeThreshold));
    }

    @Override
    public HystrixProperty<Integer> circuitBreakerSleepWindowInMilliseconds() {
        return asProperty(
                getProperty("hystrix.command.%s.circuitBreaker.sleepWindowInMilliseconds", default_circuitBreakerSleepWindowInMilliseconds));
    }


    @Override
    public HystrixProperty<Integer> executionIsolationSemaphoreMaxConcurrentRequests() {
        return asProperty(
                getProperty("hystrix.command.%s.execution.isolation.semaphore.maxConcurrentRequests", default_executionIsolationSemaphoreMaxConcurrentRequests));
    }

    @Override
    public HystrixProperty<HystrixCommandProperties.ExecutionIsolationStrategy> executionIsolationStrategy() {
        String value = getProperty("hystrix.command.%s.execution.isolation.strategy", HystrixCommandProperties.ExecutionIsolationStrategy.THREAD.name());
        // Unlike the other accessors this parses an enum name. The text must match "THREAD" or
        // "SEMAPHORE" exactly, because valueOf is case-sensitive and throws
        // IllegalArgumentException for anything else, including "thread".
        return asProperty(HystrixCommandProperties.ExecutionIsolationStrategy.valueOf(value));
    }

    @Override
    public HystrixProperty<Boolean> executionIsolationThreadInterruptOnTimeout() {
        return asProperty(getProperty("hystrix.command.%s.execution.isolation.thread.interruptOnTimeout", default_executionIsolationThreadInterruptOnTimeout));
    }

    @Override
    public HystrixProperty<Boolean> executionIsolationThreadInterruptOnFutureCancel() {
        return asProperty(getProperty("hystrix.command.%s.execution.isolation.thread.interruptOnFutureCancel", default_executionIsolationThreadInterruptOnFutureCancel));
    }


    @Override
    public HystrixProperty<String> executionIsolationThreadPoolKeyOverride() {
        // The cast selects the String overload; with no configured value the returned property
        // wraps null.
        return asProperty(getProperty("hystrix.command.%s.threadPoolKeyOverride", (String) null));
    }


    /**
     * Reads the same key and default as executionTimeoutInMilliseconds, so both report the same
     * timeout.
     */
    @Deprecated
    @Override
    public HystrixProperty<Integer> executionIsolationThreadTimeoutInMilliseconds() {
        return asProperty(
                getProperty("hystrix.command.%s.execution.isolation.thread.timeoutInMilliseconds", default_executionTimeoutInMilliseconds));
    }


    @Override
    public HystrixProperty<Integer> executionTimeoutInMilliseconds() {
        return asProperty(
                getProperty("hystrix.command.%s.execution.isolation.thread.timeoutInMilliseconds", default_executionTimeoutInMilliseconds));
    }


    @Override
    public HystrixProperty<Boolean> executionTimeoutEnabled() {
        return asProperty(getProperty("hystrix.command.%s.execution.timeout.enabled", default_executionTimeoutEnabled));
    }

    @Override
    public HystrixProperty<Integer> fallbackIsolationSemaphoreMaxConcurrentRequests() {
        return asProperty(
                getProperty("hystrix.command.%s.fallback.isolation.semaphore.maxConcurrentRequests", default_fallbackIsolationSemaphoreMaxConcurrentRequests));
    }

    @Override
    public HystrixProperty<Boolean> fallbackEnabled() {
        return asProperty(getProperty("hystrix.command.%s.fallback.enabled", default_fallbackEnabled));
    }


    @Override
    public HystrixProperty<Integer> metricsHealthSnapshotIntervalInMilliseconds() {
        return asProperty(
                getProperty("hystrix.command.%s.metrics.healthSnapshot.intervalInMilliseconds", default_metricsHealthSnapshotIntervalInMilliseconds));
    }

    @Override
    public HystrixProperty<Integer> metricsRollingPercentileBucketSize() {
        return asProperty(
                getProperty("hystrix.command.%s.metrics.rollingPercentile.bucketSize", default_metricsRollingPercentileBucketSize));
    }

    @Override
    public HystrixProperty<Boolean> metricsRollingPercentileEnabled() {
        return asProperty(getProperty("hystrix.command.%s.metrics.rollingPercentile.enabled", default_metricsRollingPercentileEnabled));
    }

    /**
     * Shares its key and default with metricsRollingPercentileWindowInMilliseconds, so the two
     * return the same value.
     */
    @Override
    public HystrixProperty<Integer> metricsRollingPercentileWindow() {
        return asProperty(getProperty("hystrix.command.%s.metrics.rollingPercentile.timeInMilliseconds", default_metricsRollingPercentileWindow));
    }

    @Override
    public HystrixProperty<Integer> metricsRollingPercentileWindowInMilliseconds() {
        return asProperty(
                getProperty("hystrix.command.%s.metrics.rollingPercentile.timeInMilliseconds", default_metricsRollingPercentileWindow));
    }

    @Override
    public HystrixProperty<Integer> metricsRollingPercentileWindowBuckets() {
        return asProperty(
                getProperty("hystrix.command.%s.metrics.rollingPercentile.numBuckets", default_metricsRollingPercentileWindowBuckets));
    }

    /**
     * The window and its bucket count are read separately, and nothing here checks that the window
     * divides evenly by the buckets; 10000 ms with 3 buckets is returned as-is.
     */
    @Override
    public HystrixProperty<Integer> metricsRollingStatisticalWindowInMilliseconds() {
        return asProperty(
                getProperty("hystrix.command.%s.metrics.rollingStats.timeInMilliseconds", default_metricsRollingStatisticalWindow));
    }

    @Override
    public HystrixProperty<Integer> metricsRollingStatisticalWindowBuckets() {
        return asProperty(
                getProperty("hystrix.command.%s.metrics.rollingStats.numBuckets", default_metricsRollingStatisticalWindowBuckets));
    }

    @Override
    public HystrixProperty<Boolean> requestCacheEnabled() {
        return asProperty(getProperty("hystrix.command.%s.requestCache.enabled", default_requestCacheEnabled));
    }

    @Override
    public HystrixProperty<Boolean> requestLogEnabled() {
        return asProperty(getProperty("hystrix.command.%s.requestLog.enabled", default_requestLogEnabled));
    }


}
