/*
 * Runs an intercepted blocking call either directly or inside a HystrixInvocationCommand, guided
 * by the HystrixConfig cached under "class.method". Thread-mode configs first pass through the
 * ThreadRateLimiter semaphores that HystrixConfigReader stored under the group key. Hystrix
 * failures are turned into NsfRuntimeException when their type maps to one; otherwise the
 * underlying cause is rethrown.
 */
package com.netease.cloud.nsf.agent.aop.plugins.hystrix.impl;

import com.netease.cloud.nsf.agent.aop.InvocationInfo;
import com.netease.cloud.nsf.agent.aop.NJoinPoint;
import com.netease.cloud.nsf.agent.aop.exception.NsfRuntimeException;
import com.netease.cloud.nsf.agent.cachedConfig.dynamic.HystrixCachedConfig;
import com.netflix.hystrix.exception.HystrixRuntimeException;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class HystrixController {

    /**
     * Drops the last dot-separated segment, so "com.a.Foo.bar" gives "com.a.Foo". A key with no
     * dot makes substring throw.
     */
    private String getConfigClassName(String command) {
        int index = command.lastIndexOf(".");
        return command.substring(0, index);
    }


    public Object invoke(NJoinPoint joinPoint, InvocationInfo invocationInfo) throws Throwable {
        String className = invocationInfo.getClassName();
        String methodName = invocationInfo.getMethodName();

        String configClassName = className;
        HystrixConfig hystrixConfig = HystrixCachedConfig.getInstance().getValue(className + "." + methodName);

        if (hystrixConfig != null && hystrixConfig.getEnable()) {
            configClassName = getConfigClassName(hystrixConfig.getCommandKey());
        }
        // Set before any branch, so calls without an enabled config also carry a class name.
        invocationInfo.setConfigClassName(configClassName);


        try {
            if (hystrixConfig != null && hystrixConfig.getEnable()) {
                if (!hystrixConfig.isThreadMode()) {
                    return new HystrixInvocationCommand(hystrixConfig.getGroupKey(), hystrixConfig.getCommandKey(), joinPoint).execute();
                } else {
                    HystrixConfigReader.ThreadRateLimiter threadRateLimiter = HystrixConfigReader.getThreadRateLimiter(hystrixConfig);
                    // A queue size of 0 skips both semaphores, so the limiter puts no cap on
                    // concurrency.
                    if (threadRateLimiter.queueSize == 0) {
                        return new HystrixInvocationCommand(hystrixConfig.getGroupKey(), hystrixConfig.getCommandKey(), joinPoint).execute();
                    } else {
                        // A non-blocking attempt for a core slot; the permit is returned in
                        // finally, whatever the command does.
                        if (threadRateLimiter.core.tryAcquire()) {
                            try {
                                return new HystrixInvocationCommand(hystrixConfig.getGroupKey(), hystrixConfig.getCommandKey(), joinPoint).execute();
                            } finally {
                                threadRateLimiter.core.release();
                            }
                        } else {
                            // A queue permit is held only while waiting and is returned as soon as
                            // a core permit arrives or the wait times out. With core 2, queue 1
                            // and timeout 100, a third concurrent caller waits up to 100 ms and a
                            // fourth is rejected at once.
                            if (threadRateLimiter.queue.tryAcquire()) {
                                if (threadRateLimiter.core.tryAcquire(threadRateLimiter.timeoutInMillis, TimeUnit.MILLISECONDS)) {
                                    threadRateLimiter.queue.release();
                                    try {
                                        return new HystrixInvocationCommand(hystrixConfig.getGroupKey(), hystrixConfig.getCommandKey(), joinPoint).execute();
                                    } finally {
                                        threadRateLimiter.core.release();
                                    }
                                } else {
                                    threadRateLimiter.queue.release();
                                    // Thrown inside the try, so the catch below also maps this
                                    // timeout and the rejection further down.
                                    throw new HystrixRuntimeException(HystrixRuntimeException.FailureType.TIMEOUT, HystrixInvocationCommand.class,
                                            "timeout in queue",
                                            new TimeoutException(), null);
                                }
                            } else {
                                throw new HystrixRuntimeException(HystrixRuntimeException.FailureType.REJECTED_THREAD_EXECUTION, HystrixInvocationCommand.class,
                                        "rejected , queueSize is at rejection threshold ",
                                        new RejectedExecutionException(), null);
                            }
                        }

                    }
                }
            } else {
                return joinPoint.proceed();
            }
        } catch (HystrixRuntimeException e) {
            // Catches both the exceptions thrown by execute() and the ones this method throws
            // itself for limiter timeouts and rejections.
            HystrixRuntimeException.FailureType hystrixFailureType = e.getFailureType();

            // map known hystrix failure types to NSF exceptions, otherwise rethrow the underlying cause
            NsfRuntimeException.Type type = NsfRuntimeException.Type.fromHystrix(hystrixFailureType);
            if (type != null) {
                throw new NsfRuntimeException(type, e.getCause());
            } else {
                // An unmapped failure type is unwrapped, so callers see the original exception
                // rather than the Hystrix wrapper.
                throw e.getCause();
            }
        }
    }
}
