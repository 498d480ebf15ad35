/*
 * Builds the default chain in the order rate limit, Hystrix, metric, fallback. RootNInterceptor
 * nests them so that fallback runs outermost and rate limiting runs closest to the real call.
 */
package com.netease.cloud.nsf.agent.aop.factory;

import com.netease.cloud.nsf.agent.aop.NInterceptor;
import com.netease.cloud.nsf.agent.aop.plugins.fallback.NsfFallbackInterceptor;
import com.netease.cloud.nsf.agent.aop.plugins.hystrix.NsfHystrixInterceptor;
import com.netease.cloud.nsf.agent.aop.plugins.metric.NsfMetricInterceptor;
import com.netease.cloud.nsf.agent.aop.plugins.ratelimit.NsfRateLimitInterceptor;

import java.util.ArrayList;
import java.util.List;

public class DefaultNInterceptorFactory extends NInterceptorFactory {

    @Override
    public List<NInterceptor> getInterceptors() {
        ArrayList<NInterceptor> interceptors = new ArrayList<NInterceptor>();
        interceptors.add(new NsfRateLimitInterceptor());
        interceptors.add(new NsfHystrixInterceptor());
        // The metric interceptor is one shared instance and is left out while INSTANCE is null;
        // every other interceptor is created anew on each call.
        if (NsfMetricInterceptor.INSTANCE != null) {
            interceptors.add(NsfMetricInterceptor.INSTANCE);
        }
        interceptors.add(new NsfFallbackInterceptor());
        return interceptors;
    }
}
