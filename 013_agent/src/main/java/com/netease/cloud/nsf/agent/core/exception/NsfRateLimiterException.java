/*
 * Unchecked exception with an optional message and no cause constructor.
 */
package com.netease.cloud.nsf.agent.core.exception;

public class NsfRateLimiterException extends RuntimeException {

    public NsfRateLimiterException() {
    }

    public NsfRateLimiterException(String message) {
        super(message);
    }
}
