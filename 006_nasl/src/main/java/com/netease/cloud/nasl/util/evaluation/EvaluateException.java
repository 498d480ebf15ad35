/*
 * Unchecked exception for placeholder evaluation failures; MapEvaluator wraps type conversion
 * errors in it, keeping the cause.
 */
package com.netease.cloud.nasl.util.evaluation;

public class EvaluateException extends RuntimeException {

    private static final long serialVersionUID = -5561376485876076030L;

    public EvaluateException(String message, Throwable cause) {
        super(message, cause);
    }

    public EvaluateException(String message) {
        super(message);
    }

    public EvaluateException(Throwable cause) {
        super(cause);
    }
}
