/*
 * String constants used by the premain code: dotted configuration keys, file names of logback
 * jars, a logback config file and agent jars, the log mode words, and names for dependency groups.
 * Every field is a public static String.
 */
package com.netease.cloud.nsf.premain.constant;

public class PremainNsfConfigKey {
    public static String NSF_BOOT_CLASS = "nsf.boot";
    public static String CONF_NSF_APPLICATION_TYPE = "nsf.type";
    public static String NSF_CONFIG_FILE = "nsf.config.propfile";
    public static String NSF_LOGGER_LOGBACK_CLASSIC = "logback-classic.jar";
    public static String NSF_LOGGER_LOGBACK_CORE = "logback-core.jar";
    public static String NSF_LOGGER_LOGGER_PROPERTIES = "logback_nsf_agent.xml";
    public static String NSF_LOG_MODE = "nsf.log.mode";
    public static String NSF_LOG_PATH = "nsf.log.path";
    /**
     * This is the same string that Logger reads through System.getProperty to decide whether debug
     * lines are printed.
     */
    public static String NSF_LOG_LEVEL = "nsf.log.level";
    public static String NSF_LOG_TIME_PATTERN = "nsf.log.timePattern";
    public static String NSF_LOG_MAXFILESIZE = "nsf.log.maxFileSize";
    public static String NSF_LOG_TOTALSIZECAP = "nsf.log.totalSizeCap";
    public static String NSF_LOG_MAXHISTORY = "nsf.log.maxHistory";
    
    /**
     * These are jar file names, not dotted keys like the constants above.
     */
    public static String NSF_APOLLO_JAR = "nsf-agent-apollo.jar";
    public static String NSF_RPC_JAR = "nsf-agent-rpc.jar";
    public static String NSF_AOP_JAR = "nsf-agent-aop.jar";
    public static String NSF_AOP_METRIC_BOOT_2_JAR = "nsf-agent-aop-metric-boot2.jar";
    public static String NSF_META_JAR = "nsf-agent-meta.jar";
    
    public static String LOG_ALL_MODE = "all";
    public static String LOG_NSF_MODE = "nsf";
    public static String LOG_USER_MODE = "user";

    /**
     * These are names of dependency groups and are written as plain words rather than dotted keys.
     */
    public static String USER_DEP="userDeps";
    public static String AGENT_ONLY_DEP="agentOnlyDeps";
    public static String EXTRA_DEP="extraDeps";

}
