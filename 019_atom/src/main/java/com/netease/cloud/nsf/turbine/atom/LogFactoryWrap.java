/*
 * Picks the logger implementation once per class load: the agent's log factory if its class is
 * present, otherwise plain SLF4J.
 */
package com.netease.cloud.nsf.turbine.atom;

import com.netease.cloud.nsf.agent.log.AgentLogFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LogFactoryWrap {

    private static boolean isInAgent = true;

    static {
        // Class.forName only checks that the class exists; if it is missing, every later getLogger
        // call goes through LoggerFactory.
        try {
            Class.forName("com.netease.cloud.nsf.agent.log.AgentLogFactory");
        } catch (ClassNotFoundException e) {
            isInAgent = false;
        }
    }

    public static Logger getLogger(Class clazz) {
        if (isInAgent) {
            return AgentLogFactory.getLogger(clazz);
        } else {
            return LoggerFactory.getLogger(clazz);
        }
    }
}
