/*
 * A minimal console logger for the premain stage. Each level prints one line to standard output,
 * prefixed with a tag and the level. Debug lines appear only when the nsf.log.level system
 * property equals "debug", ignoring case.
 */
package com.netease.cloud.nsf.premain.log;

public class Logger {

    public static String NSF_LOG_LEVEL_DEBUG = "debug";

    public static String NSF_LOG_LEVEL = "nsf.log.level";

    private static String LOG_PREFIX = "[NSF PREMAIN]";

    private static String WARN_PREFIX = "  WARN -> ";

    private static String INFO_PREFIX = "  INFO -> ";

    private static String ERR_PREFIX = " ERROR -> ";

    private static String DBG_PREFIX = " DEBUG -> ";

    public void debug(final String message) {
        // The property is read on every call, so a change at runtime takes effect at once. An
        // unset property gives null, which never matches.
        if (NSF_LOG_LEVEL_DEBUG.equalsIgnoreCase(System.getProperty(NSF_LOG_LEVEL))) {
            System.out.println(LOG_PREFIX + DBG_PREFIX + message);
        }
    }

    public void info(final String message) {
        System.out.println(LOG_PREFIX + INFO_PREFIX + message);
    }

    public void warn(final String message) {
        System.out.println(LOG_PREFIX + WARN_PREFIX + message);
    }

    public void error(final String message) {
        System.out.println(LOG_PREFIX + ERR_PREFIX + message);
    }

    public void error(final String message, Exception e) {
        System.out.println(LOG_PREFIX + ERR_PREFIX + message);
        // Only toString of the exception is printed, with no stack trace.
        if (e != null) {
            System.out.println(e.toString());
        }
    }
}
