package com.netease.cloud.nasl.source.exception;

/**
 *  Java source build exception
 */
public class JavaSourceBuildException extends SourceException {

    /**
     * Default serial version id
     */
    private static final long serialVersionUID = 9079333440370590146L;

    /**
     * Instantiates a new Java source build exception.
     */
    public JavaSourceBuildException() {
    }

    /**
     * Instantiates a new Java source build exception.
     *
     * @param message the message
     * @param cause   the cause
     */
    public JavaSourceBuildException(String message, Throwable cause) {
        // All four constructors only forward to SourceException, so message and cause handling is
        // decided there. JavaCodeBuildException relies on the same forwarding forms.
        super(message, cause);
    }

    /**
     * Instantiates a new Java source build exception.
     *
     * @param message the message
     */
    public JavaSourceBuildException(String message) {
        super(message);
    }

    /**
     * Instantiates a new Java source build exception.
     *
     * @param cause the cause
     */
    public JavaSourceBuildException(Throwable cause) {
        super(cause);
    }
}
