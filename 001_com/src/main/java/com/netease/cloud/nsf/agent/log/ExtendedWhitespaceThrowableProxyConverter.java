/*
 * Renders exceptions with logback's extended converter and puts a line separator before and after
 * the result, so the stack trace starts on its own line and stays apart from the next entry.
 */
package com.netease.cloud.nsf.agent.log;

import ch.qos.logback.classic.pattern.ExtendedThrowableProxyConverter;
import ch.qos.logback.classic.spi.IThrowableProxy;
import ch.qos.logback.core.CoreConstants;

public class ExtendedWhitespaceThrowableProxyConverter extends ExtendedThrowableProxyConverter
{

    @Override
    protected String throwableProxyToString(IThrowableProxy tp)
    {
        return new StringBuilder(CoreConstants.LINE_SEPARATOR)
                .append(super.throwableProxyToString(tp))
                .append(CoreConstants.LINE_SEPARATOR)
                .toString();
    }
}
