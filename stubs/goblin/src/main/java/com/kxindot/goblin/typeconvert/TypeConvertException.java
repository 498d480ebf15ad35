/*
 * Stand-in for the third-party library com.kxindot.goblin (no registry here serves it).
 * Written from its callers in 005_nasl, 006_nasl and 007_translator: only the members they call.
 */
package com.kxindot.goblin.typeconvert;

/**
 * A value can't be converted to the wanted type.
 */
public class TypeConvertException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public TypeConvertException(String message) {
        super(message);
    }

    public TypeConvertException(String message, Throwable cause) {
        super(message, cause);
    }
}
