/*
 * Wraps an intercepted call and, when it fails with NsfRuntimeException, applies the fallback
 * configured for that method. invoke catches the exception when it is thrown synchronously or, for
 * methods returning a Reactor Mono, when the Mono emits it as an error. errorHandle picks a
 * FallbackConfig from the cached Hystrix or rate-limiter configuration keyed by class and method
 * name, and handleFallback carries it out. The outcome is delivered through a gRPC StreamObserver
 * argument, a Mono, or a plain return or throw, depending on the method's shape, with FallbackUtil
 * supplying default values and fallback-method calls.
 */
package com.netease.cloud.nsf.agent.aop.plugins.fallback;

import com.netease.cloud.nsf.agent.aop.InvocationInfo;
import com.netease.cloud.nsf.agent.aop.NInterceptor;
import com.netease.cloud.nsf.agent.aop.NJoinPoint;
import com.netease.cloud.nsf.agent.aop.exception.NsfRuntimeException;
import com.netease.cloud.nsf.agent.aop.plugins.hystrix.impl.HystrixConfig;
import com.netease.cloud.nsf.agent.aop.plugins.hystrix.impl.HystrixMode;
import com.netease.cloud.nsf.agent.aop.plugins.ratelimit.impl.RateLimiterConfig;
import com.netease.cloud.nsf.agent.cachedConfig.dynamic.HystrixCachedConfig;
import com.netease.cloud.nsf.agent.cachedConfig.dynamic.RateLimiterCachedConfig;
import com.netease.cloud.nsf.agent.log.AgentLogFactory;

import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.grpc.stub.StreamObserver;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.function.Function;

import org.slf4j.Logger;

import reactor.core.publisher.Mono;

/**
 * hystrix降级、ratelimiter降级
 */
public class NsfFallbackInterceptor implements NInterceptor {

    private static Logger logger = AgentLogFactory.getLogger(NsfFallbackInterceptor.class);

    @Override
    public Object invoke(NJoinPoint joinPoint, InvocationInfo invocationInfo) throws Throwable {
        try {
            // Errors a Mono emits after it has been returned never reach the catch below, so they
            // are handled inside the chain with onErrorResume.
            if ("reactor.core.publisher.Mono".equals(invocationInfo.getMethod().getReturnType().getName())) {
                return ((Mono) joinPoint.proceed()).onErrorResume(NsfRuntimeException.class, new Function<NsfRuntimeException, Mono>() {
                    @Override
                    public Mono apply(NsfRuntimeException e) {
                        try {
                            return (Mono) errorHandle(e, invocationInfo);
                        } catch (Throwable throwable) {
                            // errorHandle rethrows when no fallback applies; turning that into
                            // Mono.error keeps the failure in the stream instead of throwing from
                            // the operator.
                            return Mono.error(throwable);
                        }
                    }
                });
            } else {
                return joinPoint.proceed();
            }
        } catch (NsfRuntimeException nre) {
            // Covers synchronous throws, including a Mono-returning method that fails before
            // producing its Mono.
            return errorHandle(nre, invocationInfo);
        }
    }

    /**
     * Chooses the fallback by error type: thread-pool rejection uses the Hystrix RATELIMIT entry,
     * NSF_RATE_LIMITED uses the rate-limiter config, and every other type uses the Hystrix
     * CIRCUITBREAKER entry. Without the matching cached config the original exception is rethrown.
     */
    public Object errorHandle(NsfRuntimeException nre, InvocationInfo invocationInfo) throws Throwable {
        String className = invocationInfo.getClassName();
        String methodName = invocationInfo.getMethodName();
        // Cache key: className "a.Svc" and methodName "get" give "a.Svc.get".
        String command = className + "." + methodName;
        if (nre.getType() == NsfRuntimeException.Type.HYSTRIX_REJECTED_THREAD_EXECUTION) {
            HystrixConfig hystrixConfig = HystrixCachedConfig.getInstance().getValue(command);
            if (hystrixConfig == null || hystrixConfig.getFallbackConfigs() == null) {
                throw  nre;
            }
            // 线程池拒绝按 Hystrix 的 RateLimit 降级
            FallbackConfig fallbackConfig = hystrixConfig.getFallbackConfigs().get(HystrixMode.RATELIMIT);
            // A map without a RATELIMIT entry yields a null config, which handleFallback treats
            // like EXCEPTION.
            return handleFallback(fallbackConfig, invocationInfo, nre);
        } else if (nre.getType() == NsfRuntimeException.Type.NSF_RATE_LIMITED) {
            RateLimiterConfig config = RateLimiterCachedConfig.getInstance().getValue(command);

            if (config == null) {
                // 没有降级配置，对外抛出异常
                throw nre;
            }
            FallbackConfig fallbackConfig = config.getFallbackConfig();
            return handleFallback(fallbackConfig, invocationInfo, nre);
        } else {
            HystrixConfig hystrixConfig = HystrixCachedConfig.getInstance().getValue(command);
            if (hystrixConfig == null || hystrixConfig.getFallbackConfigs() == null) {
                // 没有降级配置，对外抛出异常
                throw  nre;
            }
            FallbackConfig fallbackConfig = hystrixConfig.getFallbackConfigs().get(HystrixMode.CIRCUITBREAKER);
            return handleFallback(fallbackConfig, invocationInfo, nre);
        }
    }

    private Object handleFallback(FallbackConfig fallbackConfig, InvocationInfo invocationInfo, NsfRuntimeException nre) throws Throwable {
        // nre, as the trailing argument with no placeholder, is logged by SLF4J as the exception
        // with its stack trace.
        logger.info("method execute error: {} try fallback....", nre.getMessage(), nre);
        boolean grpc = false;
        StreamObserver response = null;
        Object[] arguments = invocationInfo.getArguments();
        boolean reactive = false;
        if ("reactor.core.publisher.Mono".equals(invocationInfo.getMethod().getReturnType().getName())) {
            reactive = true;
        }
        //如果是grpc消息，通过stream返回
        for (int i = arguments.length - 1; i >= 0; i--) {
            // Scanning from the end takes the last StreamObserver argument, where grpc-java server
            // methods place the response observer.
            if (arguments[i] instanceof io.grpc.stub.StreamObserver) {
                grpc = true;
                response = (StreamObserver) arguments[i];
                break;
            }
        }
        if (fallbackConfig == null || fallbackConfig.getFallbackType() == FallbackType.EXCEPTION) {
            if (grpc) {
                // The gRPC caller gets UNAVAILABLE described as "[TYPE]: description"; the method
                // returns null because the reply travels through the observer.
                response.onError(new StatusRuntimeException(Status.UNAVAILABLE
                        .withDescription(String.format("[%s]: %s",
                                nre.getType(), nre.getType().getDesc()))
                        .withCause(nre)
                ));
                return null;
            } else if (reactive) {
                return Mono.error(nre);
            } else {
                // 抛出异常，由调用方决定如何处理
                throw nre;
            }
        } else if (fallbackConfig != null && fallbackConfig.getFallbackType() == FallbackType.VALUE) {
            if (grpc) {
                response.onNext(null);
                response.onCompleted();
                return null;
            } else if (reactive) {
                // The default is built from the Mono's type argument: Mono<Integer> gives
                // Integer.class and Mono.just(0), while Mono<Void> gets null from FallbackUtil and
                // so Mono.empty().
                Type type = invocationInfo.getMethod().getGenericReturnType();
                if (type instanceof ParameterizedType) {
                    Type t = ((ParameterizedType)type).getActualTypeArguments()[0];
                    if (t instanceof Class) {
                        try {
                            Object value = FallbackUtil.getReturnValue(fallbackConfig.getFallbackValue(), (Class) t);
                            return value == null ? Mono.empty() : Mono.just(value);
                        } catch (Exception e) {
                            return Mono.error(e);
                        }
                    }
                }
                // A raw Mono, or a type argument that is not a plain class such as
                // Mono<List<String>>, yields no default and ends in an NSF_FALLBACK error.
                return Mono.error(new NsfRuntimeException(NsfRuntimeException.Type.NSF_FALLBACK, null));
            } else {
                try {
                    Object res = FallbackUtil.getReturnValue(fallbackConfig.getFallbackValue(), invocationInfo.getMethod());
                    return res;
                } catch (Exception e) {
                    //getReturnValue: 目前应该不会有错误
                    logger.error("do fallback error", e);
                    if (grpc) {
                        response.onError(new StatusRuntimeException(Status.UNAVAILABLE
                                .withDescription(NsfRuntimeException.Type.NSF_FALLBACK.getDesc())
                                .withCause(e))
                        );
                        return null;
                    } else {
                        throw new NsfRuntimeException(NsfRuntimeException.Type.NSF_FALLBACK, e);
                    }
                }
            }
        } else if (fallbackConfig != null && fallbackConfig.getFallbackType() == FallbackType.METHOD) {
            try {
                // For a gRPC call nothing is sent on response here when the fallback succeeds; a
                // fallback whose parameter count matches receives the original arguments, observer
                // included.
                Object res = FallbackUtil.executeFallbackMethod(fallbackConfig, invocationInfo, nre);
                return res;
            } catch (NsfRuntimeException e) {
                // 捕获执行降级方法异常
                if (grpc) {
                    response.onError(new StatusRuntimeException(Status.UNAVAILABLE
                            .withDescription(e.getType().getDesc())
                            .withCause(e)));
                    return null;
                } else {
                    throw e;
                }
            }
        } else {
            throw  nre;
        }
    }
}
