/*
 * Unchecked, so source-model code can throw it without declaring it; the four constructors mirror
 * RuntimeException's and pass message and cause straight through.
 */
package com.netease.cloud.nasl.source.exception;

/**
 * Base of the source model's exceptions
 */
public class SourceException extends RuntimeException {

    /**
     * Default serial version id
     */
    private static final long serialVersionUID = 4311398237218003816L;

    public SourceException() {
    }

    public SourceException(String message) {
        super(message);
    }

    public SourceException(String message, Throwable cause) {
        super(message, cause);
    }

    public SourceException(Throwable cause) {
        super(cause);
    }
}
