/*
 * Supplies a lifecycle for an interceptor that is not itself an NLifecycle.
 */
package com.netease.cloud.nsf.agent.aop;

public interface LifeCycleFactory {
    NLifecycle getLifeCycle();
}
