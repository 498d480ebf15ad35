/*
 * Lets plugins write log messages through SLF4J: each level method passes its arguments straight
 * to one logger made when the object is created. Because that logger is an instance field, every
 * context object and every plugin using it share the same logger name.
 */
package com.netease.cloud.nuims.plugin.core.context.logger;

import com.netease.cloud.nuims.plugin.api.context.logger.LoggerContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 日志上下文
 */
public class GenericLoggerContext implements LoggerContext {

    /**
     * Named by the bare simple class name with no package, so level settings must target that
     * short name; a subclass would log under its own simple name.
     */
    private final Logger impl = LoggerFactory.getLogger(getClass().getSimpleName());

    @Override
    public boolean isDebugEnabled() {
        return impl.isDebugEnabled();
    }

    @Override
    public boolean isTraceEnabled() {
        return impl.isDebugEnabled();
    }

    @Override
    public void debug(String content) {
        // The message is passed as a format string, so any literal "{}" in the content is treated
        // by SLF4J as a placeholder.
        impl.debug(content);
    }

    @Override
    public void debug(String content, Throwable t) {
        impl.debug(content, t);
    }

    @Override
    public void debug(String format, Object... argArray) {
        // SLF4J fills each "{}" in order from argArray, and if the last element is a Throwable
        // with no placeholder left for it, SLF4J logs it as the exception.
        impl.debug(format, argArray);
    }

    @Override
    public void trace(String content) {
        impl.trace(content);
    }

    @Override
    public void error(String content) {
        impl.error(content);
    }

    @Override
    public void error(String content, Throwable t) {
        impl.error(content, t);
    }

    @Override
    public void error(String format, Object... argArray) {
        impl.error(format, argArray);
    }

    @Override
    public void warn(String content) {
        impl.warn(content);
    }

    @Override
    public void warn(String content, Throwable t) {
        impl.warn(content, t);
    }

    @Override
    public void warn(String format, Object... argArray) {
        impl.warn(format, argArray);
    }

    @Override
    public void info(String content) {
        impl.info(content);
    }

    @Override
    public void info(String content, Throwable t) {
        impl.info(content, t);
    }

    @Override
    public void info(String format, Object... argArray) {
        impl.info(format, argArray);
    }
}
