/*
 * Applies rate limiting around an intercepted method. It looks up a limiter config under
 * className.methodName and asks RateLimiterController for a token under the config's command. A
 * missing config means the call is not limited. A refusal throws NsfRuntimeException of type
 * NSF_RATE_LIMITED.
 */
package com.netease.cloud.nsf.agent.aop.plugins.ratelimit;

import com.netease.cloud.nsf.agent.aop.InvocationInfo;
import com.netease.cloud.nsf.agent.aop.NInterceptor;
import com.netease.cloud.nsf.agent.aop.NJoinPoint;
import com.netease.cloud.nsf.agent.aop.exception.NsfRuntimeException;
import com.netease.cloud.nsf.agent.aop.plugins.ratelimit.impl.RateLimiterConfig;
import com.netease.cloud.nsf.agent.aop.plugins.ratelimit.impl.RateLimiterController;
import com.netease.cloud.nsf.agent.cachedConfig.dynamic.RateLimiterCachedConfig;

import reactor.core.publisher.Mono;

public class NsfRateLimitInterceptor implements NInterceptor {

    @Override
    public Object invoke(NJoinPoint joinPoint,
                         InvocationInfo invocationInfo) throws Throwable {
        String className = invocationInfo.getClassName();
        String methodName = invocationInfo.getMethodName();
        String commandkey = className + "." + methodName;

        // 获取限流配置
        RateLimiterConfig config = RateLimiterCachedConfig.getInstance().getValue(commandkey);
        // Only a declared return type named exactly reactor.core.publisher.Mono takes this path.
        // Here the method runs at once to obtain the Mono, and the token check runs when that Mono
        // is subscribed, once per subscription.
        if ("reactor.core.publisher.Mono".equals(invocationInfo.getMethod().getReturnType().getName())) {
            return ((Mono) joinPoint.proceed()).doFirst(() -> {
                if (null != config) {
                    boolean tokenGot = RateLimiterController.getToken(config.getCommand(), config);
                    if (!tokenGot) {
                        throw new NsfRuntimeException(NsfRuntimeException.Type.NSF_RATE_LIMITED, null);
                    }
                }
            });
        } else {
            // Here the check runs before proceed(), so a refused call never reaches the method.
            if (null != config) {
                boolean tokenGot = RateLimiterController.getToken(config.getCommand(), config);
                if (!tokenGot) {
                    throw new NsfRuntimeException(NsfRuntimeException.Type.NSF_RATE_LIMITED, null);
                }
            }
            return joinPoint.proceed();
        }
    }
}
