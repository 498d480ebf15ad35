/*
 * Wraps a reactive method call in Hystrix according to per-method settings from
 * HystrixCachedConfig. invoke looks up the config by "class.method" and records the configuration
 * class name on the InvocationInfo. It then proceeds directly, runs the call through
 * HystrixCommands, or first applies a thread-mode admission check built from two permit counters.
 * execute turns mapped Hystrix failures into NsfRuntimeException, so callers see agent error types
 * in the returned Mono.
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
import java.util.function.Consumer;
import java.util.function.Function;

import org.springframework.cloud.netflix.hystrix.HystrixCommands;

import reactor.core.publisher.Mono;
import reactor.core.publisher.SignalType;

public class ReactiveHystrixController {
    /**
     * Drops the last dotted segment, so "com.demo.OrderService.query" gives
     * "com.demo.OrderService". The command key needs at least one dot: without one, lastIndexOf
     * returns -1 and substring(0, -1) throws.
     */
    private String getConfigClassName(String command) {
        int index = command.lastIndexOf(".");
        return command.substring(0, index);
    }

    @SuppressWarnings("unchecked")
    private Mono execute(final HystrixConfig hystrixConfig, final NJoinPoint joinPoint, final InvocationInfo invocationInfo) throws Throwable {
        // joinPoint.proceed() runs as soon as execute is called, before anything subscribes. Only
        // the Mono it returns is wrapped by the Hystrix command with the configured group and
        // command names.
        return HystrixCommands.from((Mono) joinPoint.proceed())
                .groupName(hystrixConfig.getGroupKey())
                .commandName(hystrixConfig.getCommandKey())
                .toMono()
                .onErrorResume(Exception.class,
                        new Function<Exception, Mono>() {
                            @Override
                            public Mono apply(Exception e) {
                                // A HystrixRuntimeException whose failure type maps to an agent
                                // type is re-emitted as NsfRuntimeException with the same cause.
                                // When the type does not map, the cause itself is emitted.
                                // Exceptions that are not HystrixRuntimeException pass through
                                // unchanged.
                                if (e instanceof HystrixRuntimeException) {
                                    HystrixRuntimeException ex = (HystrixRuntimeException) e;
                                    HystrixRuntimeException.FailureType hystrixFailureType = ex.getFailureType();
                                    NsfRuntimeException.Type type = NsfRuntimeException.Type.fromHystrix(hystrixFailureType);
                                    if (type == null && e.getCause() instanceof NsfRuntimeException) {
                                        return Mono.error(e.getCause());
                                    } else {
                                        return Mono.error(type == null ? e.getCause() : new NsfRuntimeException(type, ex.getCause()));
                                    }
                                } else {
                                    return Mono.error(e);
                                }
                            }
                        });
    }

    @SuppressWarnings("unchecked")
    public Object invoke(final NJoinPoint joinPoint, final InvocationInfo invocationInfo) throws Throwable {
        String className = invocationInfo.getClassName();
        String methodName = invocationInfo.getMethodName();
        String configClassName = className;

        HystrixConfig hystrixConfig = HystrixCachedConfig.getInstance().getValue(className + "." + methodName);
        if (hystrixConfig != null && hystrixConfig.getEnable()) {
            configClassName = getConfigClassName(hystrixConfig.getCommandKey());
        }
        //save the config class name to the invocation info
        invocationInfo.setConfigClassName(configClassName);

        if (hystrixConfig == null || !hystrixConfig.getEnable()) {
            return joinPoint.proceed();
        } else if (!hystrixConfig.isThreadMode()) {
            return execute(hystrixConfig, joinPoint, invocationInfo);
        }

        final HystrixConfigReader.ThreadRateLimiter threadRateLimiter = HystrixConfigReader.getThreadRateLimiter(hystrixConfig);

        // A queue size of 0 skips the permit checks and runs the call directly.
        if (threadRateLimiter.queueSize == 0) {
            return execute(hystrixConfig, joinPoint, invocationInfo);
        } else if (threadRateLimiter.core.tryAcquire()) {
            return execute(hystrixConfig, joinPoint, invocationInfo).doFinally(new Consumer<SignalType>() {
                @Override
                public void accept(SignalType signalType) {
                    threadRateLimiter.core.release();
                }
            });
        } else {
            // When the core permits are all taken, this takes a queue slot and then blocks the
            // calling thread up to timeoutInMillis for a core permit. The queue slot is released
            // on both outcomes, so it only counts callers still waiting.
            if (threadRateLimiter.queue.tryAcquire()) {
                if (threadRateLimiter.core.tryAcquire(threadRateLimiter.timeoutInMillis, TimeUnit.MILLISECONDS)) {
                    threadRateLimiter.queue.release();
                    return execute(hystrixConfig, joinPoint, invocationInfo).doFinally(new Consumer<SignalType>() {
                        @Override
                        public void accept(SignalType signalType) {
                            threadRateLimiter.core.release();
                        }
                    });
                } else {
                    threadRateLimiter.queue.release();
                    // This error and the rejection below are returned directly, so execute's
                    // mapping to NsfRuntimeException is not applied to them.
                    return Mono.error(new HystrixRuntimeException(HystrixRuntimeException.FailureType.TIMEOUT, HystrixInvocationCommand.class,
                            "timeout in queue", new TimeoutException(), null));
                }
            } else {
                return Mono.error(new HystrixRuntimeException(HystrixRuntimeException.FailureType.REJECTED_THREAD_EXECUTION, HystrixInvocationCommand.class,
                        "rejected , queueSize is at rejection threshold ", new RejectedExecutionException(), null));
            }
        }
    }
}
