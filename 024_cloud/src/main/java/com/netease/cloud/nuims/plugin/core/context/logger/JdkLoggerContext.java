/*
 * Lets plugins write log messages through java.util.logging instead of SLF4J. debug and trace both
 * map to FINE, warn to WARNING, error to SEVERE and info to INFO. All calls go to one logger
 * created per instance and named by the simple class name.
 */
package com.netease.cloud.nuims.plugin.core.context.logger;

import com.netease.cloud.nuims.plugin.api.context.logger.LoggerContext;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * 日志上下文
 */
public class JdkLoggerContext implements LoggerContext {

    /**
     * The logger name has no package prefix, so logging.properties entries must use the bare class
     * name to change its level.
     */
    private final Logger impl = Logger.getLogger(getClass().getSimpleName());

    @Override
    public boolean isDebugEnabled() {
        // Under the default JDK logging configuration the root level is INFO, so this returns
        // false and FINE messages are dropped unless the level is lowered.
        return impl.isLoggable(Level.FINE);
    }

    @Override
    public boolean isTraceEnabled() {
        return impl.isLoggable(Level.FINE);
    }

    @Override
    public void debug(String content) {
        impl.log(Level.FINE, content);
    }

    @Override
    public void debug(String content, Throwable t) {
        // The throwable is attached to the log record, and the handler's formatter prints its
        // stack trace after the message.
        impl.log(Level.FINE, content, t);
    }

    @Override
    public void debug(String format, Object... argArray) {
        // JDK logging stores the arguments on the record and formatters substitute them through
        // MessageFormat placeholders such as {0} and {1}; a message with none of these is printed
        // as written.
        impl.log(Level.FINE, format, argArray);
    }

    @Override
    public void trace(String content) {
        impl.log(Level.FINE, content);
    }

    @Override
    public void error(String content) {
        impl.log(Level.SEVERE, content);
    }

    @Override
    public void error(String content, Throwable t) {
        impl.log(Level.SEVERE, content, t);
    }

    @Override
    public void error(String format, Object... argArray) {
        impl.log(Level.SEVERE, format, argArray);
    }

    @Override
    public void warn(String content) {
        impl.log(Level.WARNING, content);
    }

    @Override
    public void warn(String content, Throwable t) {
        impl.log(Level.WARNING, content, t);
    }

    @Override
    public void warn(String format, Object... argArray) {
        impl.log(Level.WARNING, format, argArray);
    }

    @Override
    public void info(String content) {
        impl.log(Level.INFO, content);
    }

    @Override
    public void info(String content, Throwable t) {
        impl.log(Level.INFO, content, t);
    }

    @Override
    public void info(String format, Object... argArray) {
        impl.log(Level.INFO, format, argArray);
    }
}
