/*
 * Builds a HystrixConfig for one command key from DynamicConfiguration, and writes derived Hystrix
 * switches back into that same configuration. getConfig first settles circuit-breaker mode from
 * the command's or the default nsfEnable flag. It then settles thread-pool mode from the command's
 * threadpool flag, and handleFallbackConf attaches the fallback for each mode. In thread-pool mode
 * a ThreadRateLimiter, a pair of semaphores keyed by group key, is created or replaced so that
 * getThreadRateLimiter returns one that matches the latest core size, queue size and timeout.
 */
package com.netease.cloud.nsf.agent.aop.plugins.hystrix.impl;

import com.netease.cloud.nsf.agent.aop.DynamicConfiguration;
import com.netease.cloud.nsf.agent.aop.plugins.fallback.FallbackConfig;
import com.netease.cloud.nsf.agent.aop.plugins.fallback.FallbackType;
import com.netease.cloud.nsf.agent.util.StringUtils;
import com.netease.cloud.thirdparty.com.google.common.cache.Cache;
import com.netease.cloud.thirdparty.com.google.common.cache.CacheBuilder;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class HystrixConfigReader {

    /**
     * Used both as the initial group key of every config and as the command key of the default
     * fallback lookup.
     */
    private static final String default_ = "default";

    private static final String INNER_FAULT_CMD  = "hystrix.command";

    private static final String INNER_THREAD_CMD = "hystrix.threadpool";

    private static final String NSF_ENABLE = "nsfEnable";

    private static final String CIRCUIT_BREAKER_KEY = INNER_FAULT_CMD + ".%s.circuitBreaker.enabled";

    private static final String RATE_LIMIT_QUEUE_SIZE_CONF = "nsfLimiter.command.%s.queueSize";

    private static final String RATE_LIMIT_TIMEOUTINMILLISECONDS_CONF = "nsfLimiter.command.%s.timeoutInMilliseconds";

    private static final String HYSTRIX_TIMEOUT_KEY = INNER_FAULT_CMD + ".%s.execution.timeout.enabled";

    private static final String HYSTRIX_MAX_SIZE_ENABLED = INNER_THREAD_CMD + ".%s.allowMaximumSizeToDivergeFromCoreSize";

    private static final String HYSTRIX_COMMAND_FALLBACK_VALUE = INNER_FAULT_CMD + ".%s.circuitBreaker.fallbackValue";

    private static final String HYSTRIX_COMMAND_FALLBACK_TYPE = INNER_FAULT_CMD + ".%s.circuitBreaker.fallbackType";

    private static final String HYSTRIX_COMMAND_FALLBACK_METHOD = INNER_FAULT_CMD + ".%s.circuitBreaker.fallbackMethod";

    private static final String HYSTRIX_THREAD_CORESIZE = INNER_THREAD_CMD + ".%s.coreSize";

    private static final String HYSTRIX_THREAD_FALLBACK_VALUE = INNER_THREAD_CMD + ".%s.fallbackValue";

    private static final String HYSTRIX_THREAD_FALLBACK_TYPE = INNER_THREAD_CMD + ".%s.fallbackType";

    private static final String HYSTRIX_THREAD_FALLBACK_METHOD = INNER_THREAD_CMD + ".%s.fallbackMethod";

    private static final String SPLIT = ".";

    /**
     * An entry expires after one day without access, and the cache holds at most 10000 entries.
     * After expiry or eviction, getIfPresent returns null until getConfig stores a new limiter for
     * that group key.
     */
    public static final Cache<String, ThreadRateLimiter> rateLimiters = CacheBuilder.newBuilder().expireAfterAccess(1, TimeUnit.DAYS).maximumSize(10000).concurrencyLevel(128).build();


    /**
     * Returns null when no limiter is cached under the config's group key.
     */
    public static ThreadRateLimiter getThreadRateLimiter(HystrixConfig config) {
        return rateLimiters.getIfPresent(config.getGroupKey());
    }

    /**
     * For commandKey "com.a.Foo.bar", the flags read are
     * "hystrix.command.com.a.Foo.bar.nsfEnable", "hystrix.threadpool.com.a.Foo.bar.nsfEnable" and
     * "hystrix.command.default.nsfEnable".
     */
    public static HystrixConfig getConfig(String commandKey) {
        HystrixConfig config = new HystrixConfig(default_, commandKey);
        DynamicConfiguration instance = DynamicConfiguration.getInstance();

        String methodCommandEnable = INNER_FAULT_CMD + SPLIT + commandKey + SPLIT + NSF_ENABLE;
        String methodThreadPoolEnable = INNER_THREAD_CMD + SPLIT + commandKey + SPLIT + NSF_ENABLE;
        String defaultHystrixCommandEnable = INNER_FAULT_CMD + SPLIT + default_ + SPLIT + NSF_ENABLE;

        String circuitBreakerKey = String.format(CIRCUIT_BREAKER_KEY, commandKey);
        String timeoutKey = String.format(HYSTRIX_TIMEOUT_KEY, commandKey);

        // circuitBreaker
        if ((hasValidKey(instance, methodCommandEnable) && instance.getBoolean(methodCommandEnable)) ||
                (hasValidKey(instance, defaultHystrixCommandEnable) && instance.getBoolean(defaultHystrixCommandEnable))) {

            // Either the command's own flag or the default flag is enough to turn the circuit
            // breaker on. Both switches are written for this command key only.
            config.setEnable(Boolean.TRUE);

            // enable circuitBreaker
            instance.setProperty(circuitBreakerKey, Boolean.toString(true));

            // enable timeout
            instance.setProperty(timeoutKey, Boolean.toString(true));

            // use the commandKey's fallback config, otherwise the default one
            boolean set = handleFallbackConf(config, instance, HYSTRIX_COMMAND_FALLBACK_TYPE,
                    HYSTRIX_COMMAND_FALLBACK_VALUE, commandKey, HYSTRIX_COMMAND_FALLBACK_METHOD, HystrixMode.CIRCUITBREAKER);

            // A recognised fallback type set on the command wins. The default fallback is read
            // only when the command has none.
            if (!set) {
                handleFallbackConf(config, instance, HYSTRIX_COMMAND_FALLBACK_TYPE,
                        HYSTRIX_COMMAND_FALLBACK_VALUE, default_, HYSTRIX_COMMAND_FALLBACK_METHOD, HystrixMode.CIRCUITBREAKER);
            }
        } else if (!(hasValidKey(instance, methodCommandEnable) && instance.getBoolean(methodCommandEnable))&&
                !(hasValidKey(instance, defaultHystrixCommandEnable) && instance.getBoolean(defaultHystrixCommandEnable))) {

            // disable circuitbreaker && set timeout false
            instance.setProperty(circuitBreakerKey, Boolean.toString(false));
            instance.setProperty(timeoutKey, Boolean.toString(false));
        }


        // threadPool
        if (hasValidKey(instance, methodThreadPoolEnable) && instance.getBoolean(methodThreadPoolEnable)) {
            config.setEnable(Boolean.TRUE);

            // In thread mode the command key becomes its own group key, so each such command gets
            // its own limiter and Hystrix group.
            config.setGroupKey(commandKey);

            config.setThreadMode(true);
            // Sizes are set before setThreadRateLimiter because needReCreate compares them with
            // the cached limiter. For example, coreSize 10, queueSize 5 and timeout 200 give a
            // core semaphore of 10 permits and a queue semaphore of 5.
            config.setCoreSize(instance.getInt(String.format(HYSTRIX_THREAD_CORESIZE, commandKey)));
            config.setQueueSize(instance.getInt(String.format(RATE_LIMIT_QUEUE_SIZE_CONF, commandKey)));
            config.setTimeoutInMillis(instance.getLong(String.format(RATE_LIMIT_TIMEOUTINMILLISECONDS_CONF, commandKey)));
            setThreadRateLimiter(config);

            String maxSizeEnable = String.format(HYSTRIX_MAX_SIZE_ENABLED, commandKey);
            instance.setProperty(maxSizeEnable, Boolean.toString(true));

            // Rate-limit fallbacks are read only from the command key; there is no lookup of a
            // default.
            handleFallbackConf(config, instance, HYSTRIX_THREAD_FALLBACK_TYPE,
                    HYSTRIX_THREAD_FALLBACK_VALUE, commandKey, HYSTRIX_THREAD_FALLBACK_METHOD, HystrixMode.RATELIMIT);

        } else {
            // Outside thread mode the switch is written under the default key, not under the
            // command's key.
            String maxSizeEnable = String.format(HYSTRIX_MAX_SIZE_ENABLED, default_);
            instance.setProperty(maxSizeEnable, Boolean.toString(false));
        }

        return config;
    }

    /**
     * Returns true only when the type property matches exception, value or method. For method, the
     * value is read from the method key instead of the value key. An unknown or blank type leaves
     * config unchanged and returns false.
     */
    private static boolean handleFallbackConf(HystrixConfig config, DynamicConfiguration instance,
                                              String typeStr, String valueStr, String flagStr, String methodStr, HystrixMode hystrixMode) {
        boolean flag = false;
        String fallbackType = String.format(typeStr, flagStr);
        String fallbackValue = String.format(valueStr, flagStr);

        if (hasValidKey(instance, fallbackType)) {
            String type = instance.getString(fallbackType);
            if (FallbackType.EXCEPTION.getContent().equals(type)) {
                config.addFallbackConfig(hystrixMode, new FallbackConfig(FallbackType.EXCEPTION, instance.getString(fallbackValue)));
                flag = true;
            } else if (FallbackType.VALUE.getContent().equals(type)) {
                config.addFallbackConfig(hystrixMode, new FallbackConfig(FallbackType.VALUE, instance.getString(fallbackValue)));
                flag = true;
            } else if (FallbackType.METHOD.getContent().equals(type)) {
                fallbackValue = String.format(methodStr, flagStr);
                config.addFallbackConfig(hystrixMode, new FallbackConfig(FallbackType.METHOD, instance.getString(fallbackValue)));
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Double-checked: the first check avoids locking when the cached limiter already matches. The
     * second check under the lock stops two callers from both replacing it. Callers still holding
     * permits of a replaced limiter release them to that old instance, because the controller
     * keeps its own reference to it.
     */
    private static void setThreadRateLimiter(HystrixConfig config) {
        ThreadRateLimiter threadRateLimiter = rateLimiters.getIfPresent(config.getGroupKey());
        if (needReCreate(config, threadRateLimiter)) {
            synchronized (rateLimiters) {
                threadRateLimiter = rateLimiters.getIfPresent(config.getGroupKey());
                if (needReCreate(config, threadRateLimiter)) {
                    threadRateLimiter = new ThreadRateLimiter(config.getTimeoutInMillis(), config.getCoreSize(), config.getQueueSize());
                    rateLimiters.put(config.getGroupKey(), threadRateLimiter);
                }
            }
        }
    }

    /**
     * Any difference in core size, queue size or timeout counts, and so does a missing limiter.
     * Any of these means fresh semaphores with full permits.
     */
    private static boolean needReCreate(HystrixConfig config, ThreadRateLimiter threadRateLimiter) {
        if (null == threadRateLimiter || !config.getCoreSize().equals(threadRateLimiter.coreSize) ||
                !config.getQueueSize().equals(threadRateLimiter.queueSize) ||
                !config.getTimeoutInMillis().equals(threadRateLimiter.timeoutInMillis)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * core caps how many calls run at once. queue caps how many callers may wait for a core
     * permit. Both semaphores are fair, so permits are handed out in arrival order.
     */
    public static class ThreadRateLimiter {
        public Long timeoutInMillis;
        public Integer queueSize;
        public Integer coreSize;
        public Semaphore core;
        public Semaphore queue;

        private ThreadRateLimiter(Long timeoutInMillis, Integer coreSize, Integer queueSize) {
            this.timeoutInMillis = timeoutInMillis;
            this.queueSize = queueSize;
            this.coreSize = coreSize;
            this.core = new Semaphore(coreSize, true);
            this.queue = new Semaphore(queueSize, true);
        }
    }

    /**
     * A key counts only when it is present and its value is not blank, so an empty value behaves
     * like an absent one.
     */
    public static Boolean hasValidKey(DynamicConfiguration config, String key) {
        return config.containsKey(key) && !StringUtils.isBlank(config.getString(key));
    }
}
