package com.netease.cloud.nasl.source.exception;

/**
 * java代码构建异常
 */
public class JavaCodeBuildException extends JavaSourceBuildException {

    /**
     * Default serial version id
     */
    private static final long serialVersionUID = -190054150912323179L;

    /**
     * Instantiates a new Java code build exception.
     *
     * @param message the message
     * @param cause   the cause
     */
    public JavaCodeBuildException(String message, Throwable cause) {
        // As a subclass of JavaSourceBuildException, this is also caught by handlers for that type
        // or SourceException; each constructor only forwards to the parent.
        super(message, cause);
    }

    /**
     * Instantiates a new Java code build exception.
     *
     * @param message the message
     */
    public JavaCodeBuildException(String message) {
        super(message);
    }

    /**
     * Instantiates a new Java code build exception.
     *
     * @param cause the cause
     */
    public JavaCodeBuildException(Throwable cause) {
        super(cause);
    }
}
