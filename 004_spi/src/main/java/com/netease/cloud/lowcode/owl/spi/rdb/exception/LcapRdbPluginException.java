/*
 * Unchecked exception for plugin failures, so callers need not declare it; it can be built from a
 * message, a cause, or both.
 */
package com.netease.cloud.lowcode.owl.spi.rdb.exception;

public class LcapRdbPluginException extends RuntimeException {
    public LcapRdbPluginException(final String msg) {
        super(msg);
    }

    public LcapRdbPluginException(final Throwable e) {
        super(e);
    }

    public LcapRdbPluginException(final String msg, final Throwable e) {
        super(msg, e);
    }
}
