package com.netease.cloud.nsf.agent.http.base.loadbalancer.rule;

/**
 * A Ribbon rule that filters servers by the parameters of the current call.
 */
public interface IParameterFilterRule {

    /**
     * The service of the current call on this thread, null if none is set.
     */
    String getTargetService();
}
