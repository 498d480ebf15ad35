/*
 * Unchecked exception for NASL node serialization failures; the four constructors pass a message
 * and a cause straight to RuntimeException, so callers need no throws clause.
 */
package com.netease.cloud.nasl.util.json;

/**
 * Exception thrown if there are errors serializing NASL nodes.
 */
public class NaslSerializeException extends RuntimeException {
    private static final long serialVersionUID = 8704001771580493682L;

    public NaslSerializeException() {
        super();
    }

    public NaslSerializeException(String message, Throwable cause) {
        super(message, cause);
    }

    public NaslSerializeException(String message) {
        super(message);
    }

    public NaslSerializeException(Throwable cause) {
        super(cause);
    }
}
