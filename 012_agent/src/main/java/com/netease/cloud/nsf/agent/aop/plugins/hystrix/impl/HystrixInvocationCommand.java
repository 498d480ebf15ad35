package com.netease.cloud.nsf.agent.aop.plugins.hystrix.impl;

import com.netease.cloud.nsf.agent.aop.NJoinPoint;
import com.netflix.hystrix.HystrixCommand;
import com.netflix.hystrix.HystrixCommandGroupKey;
import com.netflix.hystrix.HystrixCommandKey;

/**
 * Runs the rest of the interceptor chain as one Hystrix command. Its settings come from the
 * properties strategy (NsfHystrixProperties) by command key; the thread pool is the group's.
 */
public class HystrixInvocationCommand extends HystrixCommand<Object> {

    private final NJoinPoint joinPoint;

    public HystrixInvocationCommand(String group, String command, NJoinPoint joinPoint) {
        super(Setter.withGroupKey(HystrixCommandGroupKey.Factory.asKey(group))
                .andCommandKey(HystrixCommandKey.Factory.asKey(command)));
        this.joinPoint = joinPoint;
    }

    @Override
    protected Object run() throws Exception {
        try {
            return joinPoint.proceed();
        } catch (Exception | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }
}
