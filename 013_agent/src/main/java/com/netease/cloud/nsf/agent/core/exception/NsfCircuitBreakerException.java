/*
 * Unchecked exception type with an optional message and cause; extending RuntimeException lets it
 * propagate without throws clauses.
 */
package com.netease.cloud.nsf.agent.core.exception;

public class NsfCircuitBreakerException extends RuntimeException {

    public NsfCircuitBreakerException() {
    }

    public NsfCircuitBreakerException(String message) {
        super(message);
    }

    public NsfCircuitBreakerException(String message, Throwable cause) {
        super(message, cause);
    }
}
