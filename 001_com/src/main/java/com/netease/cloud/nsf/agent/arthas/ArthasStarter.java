package com.netease.cloud.nsf.agent.arthas;

import com.netease.cloud.nsf.agent.log.AgentLogFactory;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;

/**
 * Starts Arthas in a separate JVM of the same Java installation, e.g. with
 * "-jar arthas-core.jar -pid ..." to attach it to this process.
 */
public class ArthasStarter {

    private static final Logger logger = AgentLogFactory.getLogger(ArthasStarter.class);

    /**
     * The started process, or null when it could not be started.
     */
    public static Process start(List<String> args) {
        List<String> command = new ArrayList<String>();
        command.add(new File(System.getProperty("java.home"), "bin" + File.separator + "java").getAbsolutePath());
        command.addAll(args);
        try {
            return new ProcessBuilder(command).inheritIO().start();
        } catch (IOException e) {
            logger.error("failed start arthas", e);
            return null;
        }
    }
}
