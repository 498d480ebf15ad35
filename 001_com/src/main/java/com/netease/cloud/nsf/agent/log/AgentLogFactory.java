/*
 * Picks a logger for a class based on the nsf.log.mode system property. The choices are the
 * agent's own logback context, the application's SLF4J logger, or a composed logger that writes to
 * both.
 */
package com.netease.cloud.nsf.agent.log;

import ch.qos.logback.agent.LoggerContext;

import com.netease.cloud.nsf.agent.log.composedlog.ComposedLoggerFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.logback.StaticLoggerBinder;

public class AgentLogFactory {

    /**
     * Read once when the class loads, so later changes to the property have no effect; a null or
     * unrecognised value selects the application logger.
     */
    private static String mode = System.getProperty("nsf.log.mode");

    public static Logger getLogger(Class<?> clazz) {
        String className = clazz.getName();
        if ("all".equals(mode)) {
            Logger agentLogger = getAgentLogback(className);
            Logger userLogger = LoggerFactory.getLogger(className);
            return ComposedLoggerFactory.getLogger(className, agentLogger, userLogger);
        } else if ("nsf".equals(mode)) {
            return getAgentLogback(className);
        } else {
            return LoggerFactory.getLogger(className);
        }
    }

    private static Logger getAgentLogback(String name) {
        // The cast throws ClassCastException if the binder's factory is not this LoggerContext.
        LoggerContext lc = (LoggerContext) StaticLoggerBinder.getSingleton().getLoggerFactory();
        return lc.getLogger(name);
    }

}
