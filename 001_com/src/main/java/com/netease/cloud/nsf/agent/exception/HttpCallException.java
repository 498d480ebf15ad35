/*
 * Unchecked exception for a failed HTTP call, built from either a message or a wrapped cause.
 */
package com.netease.cloud.nsf.agent.exception;

public class HttpCallException extends RuntimeException {

    public HttpCallException(String errorMessage) {
        super(errorMessage);
    }

    public HttpCallException(Throwable t) {
        super(t);
    }
}
