/*
 * Hystrix properties strategy that, on each request for command or thread-pool properties, creates
 * an NsfHystrixCommandProperties or NsfHystrixThreadPoolProperties from the given key and builder,
 * so those reads go through the dynamic configuration.
 */
package com.netease.cloud.nsf.agent.aop.plugins.hystrix.impl;

import com.netflix.hystrix.HystrixCommandKey;
import com.netflix.hystrix.HystrixCommandProperties;
import com.netflix.hystrix.HystrixThreadPoolKey;
import com.netflix.hystrix.HystrixThreadPoolProperties;
import com.netflix.hystrix.strategy.properties.HystrixPropertiesStrategy;

public class NsfHystrixProperties extends HystrixPropertiesStrategy {

    @Override
    public HystrixCommandProperties getCommandProperties(HystrixCommandKey commandKey, HystrixCommandProperties.Setter builder) {
        return new NsfHystrixCommandProperties(commandKey,builder);
    }

    @Override
    public HystrixThreadPoolProperties getThreadPoolProperties(HystrixThreadPoolKey threadPoolKey, HystrixThreadPoolProperties.Setter builder) {
        return new NsfHystrixThreadPoolProperties(threadPoolKey,builder);
    }
}
