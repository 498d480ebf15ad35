package com.netease.cloud.nasl.source.exception;

/**
 *  Duplicate Source File Exception
 */
public class DuplicateSourceFileException extends SourceException {

    /**
     * Default serial version id
     */
    private static final long serialVersionUID = -1664080859289870625L;

    /**
     * Instantiates a new Duplicate source file exception.
     */
    public DuplicateSourceFileException() {
    }

    /**
     * Instantiates a new Duplicate source file exception.
     *
     * @param message the message
     */
    public DuplicateSourceFileException(String message) {
        // Carries only a message; no constructor here takes a cause, so wrapped failures cannot be
        // chained.
        super(message);
    }
}
