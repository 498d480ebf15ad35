package com.netease.cloud.nasl.source.exception;

/**
 * 源模板未发现
 */
public class SourceTemplateNotFoundException extends SourceException {

    /** Default serial version id */
    private static final long serialVersionUID = 6753970890903899638L;

    /**
     * Instantiates a new Source template not found exception.
     *
     * @param message the message
     */
    public SourceTemplateNotFoundException(String message) {
        // Message only; there is no form that carries a cause.
        super(message);
    }
}
