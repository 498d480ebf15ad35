/*
 * Decides whether a call under a command key may run, keeping one Guava token bucket and one
 * waiting queue per key in a bounded cache. A limiter is built on first use and is rebuilt when
 * the config's rate, queue size or timeout differ from the cached ones. When nobody is waiting, a
 * caller first tries an immediate token. Otherwise it takes a queue slot and waits up to the
 * timeout, and it is refused when no slot is free.
 */
package com.netease.cloud.nsf.agent.aop.plugins.ratelimit.impl;

import com.netease.cloud.nsf.agent.log.AgentLogFactory;
import com.netease.cloud.thirdparty.com.google.common.cache.Cache;
import com.netease.cloud.thirdparty.com.google.common.cache.CacheBuilder;
import com.netease.cloud.thirdparty.com.google.common.util.concurrent.RateLimiter;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;

/**
 * @Description RateLimiterController
 */
public class RateLimiterController {

    private static final Logger logger = AgentLogFactory.getLogger(RateLimiterController.class);

    /**
     * 缓存 API 的 ratelimiter 最多保存一万个api接口，超过会被淘汰
     */
    public static final Cache<String, NsfRateLimiter> rateLimiters = CacheBuilder
            .newBuilder()
            .expireAfterAccess(1, TimeUnit.DAYS)
            .maximumSize(10000)
            .concurrencyLevel(128)
            .build();

    /**
     * 限流开关，部署jar包时默认是开
     */
    private static int TrafficControlSwitch = 1;

    /**
     * 获取令牌，判断当前接口是否仍有限流容量，并进行排队中
     */
    public static boolean getToken(String apiKey, RateLimiterConfig config) {
        // 1. 判断是否需要进行限流规则
        // 2. 总开关是否打开
        if (TrafficControlSwitch == 0) {
            return true;
        }
        // A zero rate, as left by an unknown unit, refuses the call before any limiter is built.
        if (0 == config.getPermitPerSeconds()) {
            return false;
        }

        logger.debug("apiKey:" + apiKey + ", config:" + config.toString());

        NsfRateLimiter nsfRateLimiter = rateLimiters.getIfPresent(apiKey);
        // The check is repeated under the cache's lock so that concurrent callers seeing the same
        // change build only one limiter. The replacement drops the old limiter's stored tokens and
        // queue.
        if (needReCreate(config, nsfRateLimiter)) {
            synchronized (rateLimiters) {
                nsfRateLimiter = rateLimiters.getIfPresent(apiKey);
                if (needReCreate(config, nsfRateLimiter)) {
                    RateLimiter rateLimiter = getRateLimiter(config.getPermitPerSeconds(), config.getMaxBurstSeconds());
                    nsfRateLimiter = NsfRateLimiter.of(rateLimiter, config.getTimeoutInMillis(), config.getQueueSize());
                    rateLimiters.put(apiKey, nsfRateLimiter);
                }
            }
        }

        // A caller that finds others waiting skips the immediate try and queues behind them. With
        // queueSize 0 the queue always looks empty and the semaphore never grants a slot, so only
        // an immediate token lets a call through.
        if (nsfRateLimiter.queueEmpty()) {
            // 1. 队列为空，直接判断是否有令牌
            if (nsfRateLimiter.rateLimiter.tryAcquire()) {
                return true;
            }

            // 2. 无拿到令牌，进入队列，看队列是否有容量
            if (nsfRateLimiter.semaphore.tryAcquire()) {
                return execute(nsfRateLimiter);
            }
            return false;
        } else {
            // 3. 队列中仍有结点，排队等待
            if (nsfRateLimiter.semaphore.tryAcquire()) {
                return execute(nsfRateLimiter);
            }
            return false;
        }
    }


    /**
     * Waits up to timeoutInMillis for a token and frees the queue slot in finally, whether or not
     * a token came.
     */
    private static boolean execute(NsfRateLimiter nsfRateLimiter) {
        try {
            return nsfRateLimiter.rateLimiter.tryAcquire(nsfRateLimiter.timeoutInMillis, TimeUnit.MILLISECONDS);
        } finally {
            nsfRateLimiter.semaphore.release();
        }

    }

    /**
     * 修改限流配置后，需要进行重新赋值
     */
    private static boolean needReCreate(RateLimiterConfig config, NsfRateLimiter nsfRateLimiter) {
        // A missing entry, or one whose reflective creation returned null, needs a new limiter.
        if (null == nsfRateLimiter || nsfRateLimiter.rateLimiter == null) {
            return true;
        } else {
            if (config.getPermitPerSeconds() != nsfRateLimiter.rateLimiter.getRate()
                    || config.getQueueSize() != nsfRateLimiter.queueSize
                    || config.getTimeoutInMillis() != nsfRateLimiter.timeoutInMillis) {
                return true;
            } else {
                return false;
            }
        }
    }


    /**
     * 根据给定的 rate 每秒限流和maxBurstSeconds 最大突发
     * 通过反射 new SmoothBursty(SleepingStopwatch.createFromSystemTimer(), maxBurstSeconds);
     *
     * @param permitsPerSecond QPS
     * @param maxBurstSeconds  最大突发秒数
     * @return 创建失败时为 null
     */
    private static RateLimiter getRateLimiter(double permitsPerSecond, long maxBurstSeconds) {
        // SmoothBursty stores up to maxBurstSeconds times the rate in unused permits: at 2 per
        // second with 60 burst seconds, an idle limiter can grant up to 120 at once. Because the
        // first declared constructor is taken, this relies on that class declaring just one.
        RateLimiter result = null;
        try {
            Class<?> sleepingStopwatchClass = Class.forName("com.netease.cloud.thirdparty.com.google.common.util.concurrent.RateLimiter$SleepingStopwatch");
            Method createStopwatchMethod = sleepingStopwatchClass.getDeclaredMethod("createFromSystemTimer");
            createStopwatchMethod.setAccessible(true);
            Object stopwatch = createStopwatchMethod.invoke(null);


            Class<?> burstyRateLimiterClass = Class.forName("com.netease.cloud.thirdparty.com.google.common.util.concurrent.SmoothRateLimiter$SmoothBursty");
            Constructor<?> burstyRateLimiterConstructor = burstyRateLimiterClass.getDeclaredConstructors()[0];
            burstyRateLimiterConstructor.setAccessible(true);
            result = (RateLimiter) burstyRateLimiterConstructor.newInstance(stopwatch, maxBurstSeconds);
            result.setRate(permitsPerSecond);
        } catch (Exception e) {
            logger.error("流控时获取RateLimiter异常！", e);
        }

        return result;
    }

    /**
     * Bundles a key's token bucket with its wait settings. The fair semaphore holds one permit per
     * waiting slot, so queueEmpty is true while no permit is taken.
     */
    private static class NsfRateLimiter {
        public RateLimiter rateLimiter;
        public Long timeoutInMillis;
        public Integer queueSize;
        public Semaphore semaphore;


        public static NsfRateLimiter of(RateLimiter rateLimiter, Long timeout, Integer queueSize) {
            return new NsfRateLimiter(rateLimiter, timeout, queueSize);
        }

        private NsfRateLimiter(RateLimiter rateLimiter, Long timeoutInMillis, Integer queueSize) {
            this.rateLimiter = rateLimiter;
            this.timeoutInMillis = timeoutInMillis;
            this.queueSize = queueSize;
            this.semaphore = new Semaphore(queueSize, true);
        }

        public boolean queueEmpty() {
            return semaphore.availablePermits() == queueSize;
        }

    }


}
