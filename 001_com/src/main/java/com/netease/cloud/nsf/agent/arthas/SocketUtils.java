package com.netease.cloud.nsf.agent.arthas;

/**
 * Hands on to arthas-common's SocketUtils.
 */
public class SocketUtils {

    /**
     * The pid of the process listening on the TCP port, or -1 when none is found.
     */
    public static int findTcpListenProcess(int port) {
        return com.taobao.arthas.common.SocketUtils.findTcpListenProcess(port);
    }
}
