/*
 * Builds a RateLimiterConfig for a command key from DynamicConfiguration. It returns null when
 * neither that key nor the literal key default has its nsfSet flag true. Keys take the form
 * nsfLimiter.command.<key>.<field>. When the method flag is set, every field comes from the method
 * keys and none from the defaults. Limit, slot and unit are then turned into a rate per second and
 * a burst length in seconds.
 */
package com.netease.cloud.nsf.agent.aop.plugins.ratelimit.impl;

import com.netease.cloud.nsf.agent.aop.DynamicConfiguration;
import com.netease.cloud.nsf.agent.aop.plugins.fallback.FallbackConfig;
import com.netease.cloud.nsf.agent.aop.plugins.fallback.FallbackType;
import com.netease.cloud.nsf.agent.util.StringUtils;

/**
 * @Description NsfRateLimiterConfigReader
 */
public class RateLimiterConfigReader {
    private final static String SPLIT = ".";

    private final static String default_ = "default";
    private final static String INNER_LIMITER_CMD = "nsfLimiter.command";
    private final static String NSF_SET = "nsfSet";

    private final static String RATE_LIMIT_LIMIT = "limit";
    private final static String RATE_LIMIT_UNIT = "unit";
    private final static String RATE_LIMIT_SLOT = "slot";
    private final static String RATE_LIMIT_QUEUE_SIZE = "queueSize";
    private final static String RATE_LIMIT_TIMEOUTINMILLISECONDS = "timeoutInMilliseconds";

    /**
     * For example, DEFAULT_RATE_LIMIT_LIMIT is nsfLimiter.command.default.limit.
     */
    private final static String DEFAULT_RATE_LIMIT_LIMIT = INNER_LIMITER_CMD + SPLIT + default_ + SPLIT + RATE_LIMIT_LIMIT;
    private final static String DEFAULT_RATE_LIMIT_SLOT = INNER_LIMITER_CMD + SPLIT + default_ + SPLIT + RATE_LIMIT_SLOT;
    private final static String DEFAULT_RATE_LIMIT_UNIT = INNER_LIMITER_CMD + SPLIT + default_ + SPLIT + RATE_LIMIT_UNIT;
    private final static String DEFAULT_RATE_LIMIT_SET = INNER_LIMITER_CMD + SPLIT + default_ + SPLIT + NSF_SET;
    private final static String DEFAULT_RATE_LIMIT_QUEUE_SIZE = INNER_LIMITER_CMD + SPLIT + default_ + SPLIT + RATE_LIMIT_QUEUE_SIZE;
    private final static String DEFAULT_RATE_LIMIT_TIMEOUTINMILLISECONDS = INNER_LIMITER_CMD + SPLIT + default_ + SPLIT + RATE_LIMIT_TIMEOUTINMILLISECONDS;

    /**
     * Templates filled with String.format, with either the command key or default in place of %s.
     */
    private final static String RATE_LIMIT_FALLBACK_VALUE = INNER_LIMITER_CMD + SPLIT + "%s" + SPLIT + "fallbackValue";
    private final static String RATE_LIMIT_FALLBACK_TYPE = INNER_LIMITER_CMD + SPLIT + "%s" + SPLIT + "fallbackType";
    private final static String RATE_LIMIT_FALLBACK_METHOD = INNER_LIMITER_CMD + SPLIT + "%s" + SPLIT + "fallbackMethod";


    public static RateLimiterConfig getConfig(String commandKey) {
        DynamicConfiguration dynamicConfiguration = DynamicConfiguration.getInstance();

        // 1.看当前接口是否有方法级的配置
        boolean methodLimitSet = false;
        boolean globalLimitSet = false;
        // The flag is read only when its key exists and is not blank, so a blank value counts as
        // unset.
        if (hasValidKey(dynamicConfiguration, INNER_LIMITER_CMD + SPLIT + commandKey + SPLIT + NSF_SET)) {
            methodLimitSet = dynamicConfiguration.getBoolean(INNER_LIMITER_CMD + SPLIT + commandKey + SPLIT + NSF_SET, false);
        }

        // 判断全局是否进行限流
        // 一个都没有设置，就不部署限流包
        if (hasValidKey(dynamicConfiguration, DEFAULT_RATE_LIMIT_SET)) {
            globalLimitSet = dynamicConfiguration.getBoolean(DEFAULT_RATE_LIMIT_SET, false);
        }
        // Null means no limit applies to this key.
        if (!methodLimitSet && !globalLimitSet) {
            return null;
        }

        // These values remain for any field missing from the chosen key set, and a missing unit
        // leaves the derived rate at 0.
        long limit = 0L;
        long slot = 0L;
        int queueSize = 0;
        long timeoutInMilliseconds = 0L;
        String unit = "";
        FallbackConfig fallbackConfig = null;

        // 部署限流组件，开始限流
        // 方法级别优于全局
        if (methodLimitSet) {
            limit = dynamicConfiguration.getLong(INNER_LIMITER_CMD + SPLIT + commandKey + SPLIT + RATE_LIMIT_LIMIT, Long.valueOf(0));
            slot = dynamicConfiguration.getLong(INNER_LIMITER_CMD + SPLIT + commandKey + SPLIT + RATE_LIMIT_SLOT, Long.valueOf(0));
            unit = dynamicConfiguration.getString(INNER_LIMITER_CMD + SPLIT + commandKey + SPLIT + RATE_LIMIT_UNIT, "");
            queueSize = dynamicConfiguration.getInt(INNER_LIMITER_CMD + SPLIT + commandKey + SPLIT + RATE_LIMIT_QUEUE_SIZE, 0);
            timeoutInMilliseconds = dynamicConfiguration.getLong(INNER_LIMITER_CMD + SPLIT + commandKey + SPLIT + RATE_LIMIT_TIMEOUTINMILLISECONDS, Long.valueOf(0));
            fallbackConfig = getFallbackConfig(dynamicConfiguration, RATE_LIMIT_FALLBACK_TYPE, RATE_LIMIT_FALLBACK_VALUE, commandKey);
        } else if (globalLimitSet) {
            limit = dynamicConfiguration.getLong(DEFAULT_RATE_LIMIT_LIMIT, Long.valueOf(0));
            slot = dynamicConfiguration.getLong(DEFAULT_RATE_LIMIT_SLOT, Long.valueOf(0));
            unit = dynamicConfiguration.getString(DEFAULT_RATE_LIMIT_UNIT, "");
            queueSize = dynamicConfiguration.getInt(DEFAULT_RATE_LIMIT_QUEUE_SIZE, 0);
            timeoutInMilliseconds = dynamicConfiguration.getInt(DEFAULT_RATE_LIMIT_TIMEOUTINMILLISECONDS, 0);
            // Global fallback keys are looked up with default as the key, for example
            // nsfLimiter.command.default.fallbackType.
            fallbackConfig = getFallbackConfig(dynamicConfiguration, RATE_LIMIT_FALLBACK_TYPE, RATE_LIMIT_FALLBACK_VALUE, default_);
        }

        RateLimiterConfig config = new RateLimiterConfig(commandKey, limit, slot, unit, timeoutInMilliseconds, queueSize);
        config.setFallbackConfig(fallbackConfig);

        // 计算 permitPerSeconds & maxBurstSeconds
        if ("second".equals(unit)) {
            config.setPermitPerSeconds(((double) limit) / slot);
            config.setMaxBurstSeconds(slot);
        } else if ("minute".equals(unit)) {
            config.setPermitPerSeconds(((double) limit) / slot / 60);
            config.setMaxBurstSeconds(slot * 60);
        } else if ("hour".equals(unit)) {
            config.setPermitPerSeconds(((double) limit) / slot / 60 / 60);
            config.setMaxBurstSeconds(slot * 60 * 60);
        } else if ("day".equals(unit)) {
            config.setPermitPerSeconds(((double) limit) / slot / 60 / 60 / 24);
            config.setMaxBurstSeconds(slot * 60 * 60 * 24);
        }


        return config;
    }

    /**
     * Chooses the fallback kind by comparing the type value with each FallbackType's content.
     * METHOD reads the method-name key in place of the value key, and an absent or unknown type
     * returns null.
     */
    private static FallbackConfig getFallbackConfig(DynamicConfiguration dynamicConfiguration, String format1, String format2, String key) {
        String type = dynamicConfiguration.getString(String.format(format1, key));
        String value = dynamicConfiguration.getString(String.format(format2, key));
        if (FallbackType.EXCEPTION.getContent().equals(type)) {
            return new FallbackConfig(FallbackType.EXCEPTION, value);
        }
        if (FallbackType.VALUE.getContent().equals(type)) {
            return new FallbackConfig(FallbackType.VALUE, value);
        }
        if (FallbackType.METHOD.getContent().equals(type)) {
            return new FallbackConfig(FallbackType.METHOD, dynamicConfiguration.getString(String.format(RATE_LIMIT_FALLBACK_METHOD, key)));
        }
        return null;
    }

    public static Boolean hasValidKey(DynamicConfiguration dynamicConfiguration, String key) {
        return dynamicConfiguration.containsKey(key) && !StringUtils.isBlank(dynamicConfiguration.getString(key));
    }
}
