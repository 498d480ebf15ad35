package com.netease.cloud.nsf.premain.util;

import java.lang.management.ManagementFactory;

/**
 * The pid of this JVM, read from the runtime name "pid@host".
 */
public class ApplicationPidUtil {

    public static String getPid() {
        String name = ManagementFactory.getRuntimeMXBean().getName();
        int at = name.indexOf('@');
        return at > 0 ? name.substring(0, at) : name;
    }
}
