/*
 * One link of an interceptor chain; joinPoint.proceed() hands control to the next link.
 */
package com.netease.cloud.nsf.agent.aop;

public interface NInterceptor {
    Object invoke(NJoinPoint joinPoint, InvocationInfo info) throws Throwable;
}
