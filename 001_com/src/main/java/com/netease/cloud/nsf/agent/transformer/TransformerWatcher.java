/*
 * Keeps a static counter that is raised and lowered through increaseWatchCount and
 * decreaseWatchCount. checkAgentState treats a count of exactly zero as healthy. Any other value,
 * positive or negative, logs the error three times and returns false.
 */
package com.netease.cloud.nsf.agent.transformer;

import com.netease.cloud.nsf.agent.log.AgentLogFactory;

import org.slf4j.Logger;

public class TransformerWatcher {
    private static Logger logger = AgentLogFactory.getLogger(TransformerWatcher.class);

    private static int transformerWatchCount = 0;

    public static boolean checkAgentState() {
        if (transformerWatchCount == 0) {
            logger.debug("NSF agent transformer seems works correctly !");
            return true;
        }
        for (int i=0; i<3; i++) {
            logger.error("Something error with transformer, the agent may not work correctly !!!");
        }
        return false;
    }

    public static void increaseWatchCount() {
        transformerWatchCount++;
    }

    public static void decreaseWatchCount() {
        transformerWatchCount--;
    }
}
