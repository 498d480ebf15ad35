/*
 * Logging facade for plugins at debug, trace, info, warn and error levels; trace has only the
 * plain message form, and the enabled checks let callers skip building costly messages.
 */
package com.netease.cloud.nuims.plugin.api.context.logger;

public interface LoggerContext {

    boolean isDebugEnabled();

    boolean isTraceEnabled();

    void debug(String content);

    void debug(String content, Throwable t);

    void debug(String format, Object... argArray);

    void trace(String content);

    void error(String content);

    void error(String content, Throwable t);

    void error(String format, Object... argArray);

    void warn(String content);

    void warn(String content, Throwable t);

    void warn(String format, Object... argArray);

    void info(String content);

    void info(String content, Throwable t);

    void info(String format, Object... argArray);
}
