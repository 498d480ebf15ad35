/*
 * Keeps one composed logger per class name so repeated lookups return the same instance.
 */
package com.netease.cloud.nsf.agent.log.composedlog;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.slf4j.Logger;

public class ComposedLoggerFactory
{

    private static final ConcurrentMap<String, ComposedLogger> loggers = new ConcurrentHashMap<String, ComposedLogger>();

    /**
     * The first call for a name wins, and later calls ignore the delegates they pass in. A null
     * className makes the map throw NullPointerException.
     */
    public static Logger getLogger(String className, Logger agentLogger, Logger userLogger) {

        ComposedLogger logger = loggers.get(className);
        if (logger == null) {
            ComposedLogger newLogger = new ComposedLogger(className, agentLogger, userLogger);
            // If two threads race, both receive whichever logger was stored first, and the other
            // one is discarded.
            logger = loggers.putIfAbsent(className, newLogger);
            if (logger == null) {
                logger = newLogger;
            }
        }


        return logger;
    }

}
