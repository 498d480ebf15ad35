/*
 * Returns a new Logger on each call and ignores the class argument.
 */
package com.netease.cloud.nsf.premain.log;

public class LoggerFactory {

    public static Logger getLogger(Class<?> clazz) {
        return new Logger();
    }

}
