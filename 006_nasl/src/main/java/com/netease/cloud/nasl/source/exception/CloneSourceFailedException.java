package com.netease.cloud.nasl.source.exception;

/**
 *  Cloning file content failed
 */
public class CloneSourceFailedException extends SourceException {

    /**
     * Default serial version id
     */
    private static final long serialVersionUID = -8610929579940029760L;

    /**
     * Instantiates a new Clone source failed exception.
     *
     * @param message the message
     * @param cause   the cause
     */
    public CloneSourceFailedException(String message, Throwable cause) {
        // The underlying failure is kept as the cause, so its stack trace stays attached.
        super(message, cause);
    }
}
