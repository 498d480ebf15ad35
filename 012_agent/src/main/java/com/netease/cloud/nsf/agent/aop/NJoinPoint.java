/*
 * Continuation of an intercepted call; proceed runs the rest of the chain.
 */
package com.netease.cloud.nsf.agent.aop;

public interface NJoinPoint {
    Object proceed() throws Throwable;
}
