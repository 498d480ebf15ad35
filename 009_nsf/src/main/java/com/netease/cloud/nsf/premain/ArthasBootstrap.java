package com.netease.cloud.nsf.premain;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs the Arthas that the agent bundles (arthas-core.jar beside the agent jar) in a new JVM with
 * the given arguments, e.g. "-pid 1234 -telnet-port 3658 ...", and waits for it.
 */
public class ArthasBootstrap {

    public static void main(String[] args) throws Exception {
        File agentJar = new File(ArthasBootstrap.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        File arthasCore = new File(agentJar.getParentFile(), "arthas-core.jar");
        List<String> command = new ArrayList<String>();
        command.add(new File(System.getProperty("java.home"), "bin" + File.separator + "java").getAbsolutePath());
        command.add("-jar");
        command.add(arthasCore.getAbsolutePath());
        command.addAll(Arrays.asList(args));
        int exitCode = new ProcessBuilder(command).inheritIO().start().waitFor();
        if (exitCode != 0) {
            System.exit(exitCode);
        }
    }
}
