/*
 * Named component with start and stop steps.
 */
package com.netease.cloud.nsf.agent.aop;

public interface NLifecycle {
    String name();

    void start();

    void stop();
}
