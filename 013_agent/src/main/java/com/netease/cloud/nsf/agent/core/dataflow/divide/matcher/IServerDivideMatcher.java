package com.netease.cloud.nsf.agent.core.dataflow.divide.matcher;

import com.netease.cloud.nsf.agent.core.model.CallOption;

/**
 * Decides whether a call falls under a rule and which version or tag it goes to. isVerMatcher and
 * isTagMatcher tell which of the two is returned.
 */
public interface IServerDivideMatcher {

    /**
     * @param callOption the call to check
     * @return true if the call matches the rule
     */
    boolean match(CallOption callOption);

    /**
     * @param newSelect set new selected target service tag or version.
     */
    String getVerOrTag(boolean newSelect);

    /**
     *
     * @return true if version rule
     */
    boolean isVerMatcher();

    /**
     *
     * @return true if tag rule
     */
    boolean isTagMatcher();
}
