/*
 * Sends every SLF4J logging call to two loggers with the same arguments: first the agent logger,
 * then the user logger. One message can therefore land in both the agent's output and the
 * application's output. Level checks, by contrast, ask only the agent logger. Apart from the name,
 * the only state is the two delegates set in the constructor. The factory hands out one instance
 * per class name, and each delegate still applies its own level and appender rules when called.
 */
package com.netease.cloud.nsf.agent.log.composedlog;

import org.slf4j.Logger;
import org.slf4j.Marker;

/**
 * Every logging method calls agentLogger before userLogger, so if the agent call throws, the user
 * logger never receives that message.
 */
public class ComposedLogger implements Logger {

    /**
     * Answers every isXxxEnabled check and is called first on each log call; it is not reassigned
     * after construction.
     */
    private Logger agentLogger;
    /**
     * Receives each message second, and its own level settings are never consulted by the
     * isXxxEnabled methods.
     */
    private Logger userLogger;
    /**
     * Returned by getName; the factory passes the same class name that was used to obtain both
     * delegates.
     */
    private final String name;

    /**
     * Takes no null checks, so a null delegate shows up only as a NullPointerException on the
     * first call that reaches it.
     */
    public ComposedLogger(String name, Logger agentLogger, Logger userLogger) {
        this.agentLogger = agentLogger;
        this.userLogger = userLogger;
        this.name = name;
    }

    /**
     * Returns the stored name rather than asking either delegate.
     */
    @Override
    public String getName() {
        return name;
    }
    
    /**
     * Only the agent logger's level decides. With agent TRACE off and user TRACE on, a caller that
     * guards with this check skips the message for both loggers.
     */
    @Override
    public boolean isTraceEnabled() {
        return agentLogger.isTraceEnabled();
    }

    /**
     * An unguarded call reaches both delegates whatever the agent logger's level is, and each
     * delegate filters by its own level.
     */
    @Override
    public void trace(String s) {
        agentLogger.trace(s);
        userLogger.trace(s);
    }

    @Override
    public void trace(String s, Object o) {
        agentLogger.trace(s, o);
        userLogger.trace(s, o);
    }

    @Override
    public void trace(String s, Object o, Object o1) {
        agentLogger.trace(s, o, o1);
        userLogger.trace(s, o, o1);
    }

    /**
     * The varargs array is passed through unchanged, so both delegates format from the same array
     * object.
     */
    @Override
    public void trace(String s, Object... objects) {
        agentLogger.trace(s, objects);
        userLogger.trace(s, objects);
    }

    /**
     * The same Throwable instance goes to both delegates, so its stack trace can appear in both
     * outputs.
     */
    @Override
    public void trace(String s, Throwable throwable) {
        agentLogger.trace(s, throwable);
        userLogger.trace(s, throwable);
    }

    /**
     * Marker-aware checks also ask only the agent logger; the user logger is never asked about the
     * marker.
     */
    @Override
    public boolean isTraceEnabled(Marker marker) {
        return agentLogger.isTraceEnabled(marker);
    }

    /**
     * Marker variants keep the same agent-then-user order and hand the marker unchanged to both
     * delegates.
     */
    @Override
    public void trace(Marker marker, String s) {
        agentLogger.trace(marker, s);
        userLogger.trace(marker, s);
    }

    @Override
    public void trace(Marker marker, String s, Object o) {
        agentLogger.trace(marker, s, o);
        userLogger.trace(marker, s, o);

    }

    @Override
    public void trace(Marker marker, String s, Object o, Object o1) {
        agentLogger.trace(marker, s, o, o1);
        userLogger.trace(marker, s, o, o1);
    }

    @Override
    public void trace(Marker marker, String s, Object... objects) {
        agentLogger.trace(marker, s, objects);
        userLogger.trace(marker, s, objects);
    }

    @Override
    public void trace(Marker marker, String s, Throwable throwable) {
        agentLogger.trace(marker, s, throwable);
        userLogger.trace(marker, s, throwable);
    }

    /**
     * The debug methods mirror the trace ones: the enabled check goes to the agent logger, and the
     * writes go to both.
     */
    @Override
    public boolean isDebugEnabled() {
        return agentLogger.isDebugEnabled();
    }

    @Override
    public void debug(String s) {
        agentLogger.debug(s);
        userLogger.debug(s);
    }

    @Override
    public void debug(String s, Object o) {
        agentLogger.debug(s, o);
        userLogger.debug(s, o);
    }

    @Override
    public void debug(String s, Object o, Object o1) {
        agentLogger.debug(s, o, o1);
        userLogger.debug(s, o, o1);
    }

    @Override
    public void debug(String s, Object... objects) {
        agentLogger.debug(s, objects);
        userLogger.debug(s, objects);

    }

    @Override
    public void debug(String s, Throwable throwable) {
        agentLogger.debug(s, throwable);
        userLogger.debug(s, throwable);
    }

    @Override
    public boolean isDebugEnabled(Marker marker) {
        return agentLogger.isDebugEnabled(marker);
    }

    @Override
    public void debug(Marker marker, String s) {
        agentLogger.debug(marker, s);
        userLogger.debug(marker, s);
    }

    @Override
    public void debug(Marker marker, String s, Object o) {
        agentLogger.debug(marker, s, o);
        userLogger.debug(marker, s, o);

    }

    @Override
    public void debug(Marker marker, String s, Object o, Object o1) {
        agentLogger.debug(marker, s, o, o1);
        userLogger.debug(marker, s, o, o1);
    }

    @Override
    public void debug(Marker marker, String s, Object... objects) {
        agentLogger.debug(marker, s, objects);
        userLogger.debug(marker, s, objects);
    }

    @Override
    public void debug(Marker marker, String s, Throwable throwable) {
        agentLogger.debug(marker, s, throwable);
        userLogger.debug(marker, s, throwable);
    }

    /**
     * Info level follows the same pattern: isInfoEnabled asks the agent logger alone, and each
     * info call goes to the agent logger first, then the user logger.
     */
    @Override
    public boolean isInfoEnabled() {
        return agentLogger.isInfoEnabled();
    }

    @Override
    public void info(String s) {
        agentLogger.info(s);
        userLogger.info(s);
    }

    @Override
    public void info(String s, Object o) {
        agentLogger.info(s, o);
        userLogger.info(s, o);
    }

    @Override
    public void info(String s, Object o, Object o1) {
        agentLogger.info(s, o, o1);
        userLogger.info(s, o, o1);
    }

    @Override
    public void info(String s, Object... objects) {
        agentLogger.info(s, objects);
        userLogger.info(s, objects);
    }

    @Override
    public void info(String s, Throwable throwable) {
        agentLogger.info(s, throwable);
        userLogger.info(s, throwable);
    }

    @Override
    public boolean isInfoEnabled(Marker marker) {
        return agentLogger.isInfoEnabled(marker);
    }

    @Override
    public void info(Marker marker, String s) {
        agentLogger.info(marker, s);
        userLogger.info(marker, s);
    }

    @Override
    public void info(Marker marker, String s, Object o) {
        agentLogger.info(marker, s, o);
        userLogger.info(marker, s, o);
    }

    @Override
    public void info(Marker marker, String s, Object o, Object o1) {
        agentLogger.info(marker, s, o, o1);
        userLogger.info(marker, s, o, o1);

    }

    @Override
    public void info(Marker marker, String s, Object... objects) {
        agentLogger.info(marker, s, objects);
        userLogger.info(marker, s, objects);
    }

    @Override
    public void info(Marker marker, String s, Throwable throwable) {
        agentLogger.info(marker, s, throwable);
        userLogger.info(marker, s, throwable);

    }

    /**
     * Warn methods behave like the other levels, with the check on the agent logger and writes to
     * both delegates.
     */
    @Override
    public boolean isWarnEnabled() {
        return agentLogger.isWarnEnabled();
    }

    @Override
    public void warn(String s) {
        agentLogger.warn(s);
        userLogger.warn(s);
    }

    @Override
    public void warn(String s, Object o) {
        agentLogger.warn(s, o);
        userLogger.warn(s, o);

    }

    /**
     * Declaring this varargs overload before the two-argument one changes nothing. Java prefers
     * the fixed-arity warn(String, Object, Object) for two arguments whatever the declaration
     * order.
     */
    @Override
    public void warn(String s, Object... objects) {
        agentLogger.warn(s, objects);
        userLogger.warn(s, objects);
    }

    @Override
    public void warn(String s, Object o, Object o1) {
        agentLogger.warn(s, o, o1);
        userLogger.warn(s, o, o1);
    }

    @Override
    public void warn(String s, Throwable throwable) {
        agentLogger.warn(s, throwable);
        userLogger.warn(s, throwable);
    }

    @Override
    public boolean isWarnEnabled(Marker marker) {
        return agentLogger.isWarnEnabled(marker);
    }

    @Override
    public void warn(Marker marker, String s) {
        agentLogger.warn(marker, s);
        userLogger.warn(marker, s);

    }

    @Override
    public void warn(Marker marker, String s, Object o) {
        agentLogger.warn(marker, s, o);
        userLogger.warn(marker, s, o);
    }

    @Override
    public void warn(Marker marker, String s, Object o, Object o1) {
        agentLogger.warn(marker, s, o, o1);
        userLogger.warn(marker, s, o, o1);
    }

    @Override
    public void warn(Marker marker, String s, Object... objects) {
        agentLogger.warn(marker, s, objects);
        userLogger.warn(marker, s, objects);
    }

    @Override
    public void warn(Marker marker, String s, Throwable throwable) {
        agentLogger.warn(marker, s, throwable);
        userLogger.warn(marker, s, throwable);

    }

    /**
     * Error level uses the same pattern: an enabled check on the agent logger only, and each call
     * sent to both delegates.
     */
    @Override
    public boolean isErrorEnabled() {
        return agentLogger.isErrorEnabled();
    }

    @Override
    public void error(String s) {
        agentLogger.error(s);
        userLogger.error(s);
    }

    @Override
    public void error(String s, Object o) {
        agentLogger.error(s, o);
        userLogger.error(s, o);
    }

    @Override
    public void error(String s, Object o, Object o1) {
        agentLogger.error(s, o, o1);
        userLogger.error(s, o, o1);
    }

    @Override
    public void error(String s, Object... objects) {
        agentLogger.error(s, objects);
        userLogger.error(s, objects);
    }

    @Override
    public void error(String s, Throwable throwable) {
        agentLogger.error(s, throwable);
        userLogger.error(s, throwable);
    }

    @Override
    public boolean isErrorEnabled(Marker marker) {
        return agentLogger.isErrorEnabled(marker);
    }

    @Override
    public void error(Marker marker, String s) {
        agentLogger.error(marker, s);
        userLogger.error(marker, s);
    }

    @Override
    public void error(Marker marker, String s, Object o) {
        agentLogger.error(marker, s, o);
        userLogger.error(marker, s, o);
    }

    @Override
    public void error(Marker marker, String s, Object o, Object o1) {
        agentLogger.error(marker, s, o, o1);
        userLogger.error(marker, s, o, o1);
    }

    @Override
    public void error(Marker marker, String s, Object... objects) {
        agentLogger.error(marker, s, objects);
        userLogger.error(marker, s, objects);
    }

    /**
     * Like every other overload, this one runs both delegates on the caller's thread, one after
     * the other, before returning.
     */
    @Override
    public void error(Marker marker, String s, Throwable throwable) {
        agentLogger.error(marker, s, throwable);
        userLogger.error(marker, s, throwable);
    }
}
