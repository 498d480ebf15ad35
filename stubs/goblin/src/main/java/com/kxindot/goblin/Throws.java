/*
 * Stand-in for the third-party library com.kxindot.goblin (no registry here serves it).
 * Written from its callers in 005_nasl, 006_nasl and 007_translator: only the members they call.
 */
package com.kxindot.goblin;

import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Throws exceptions built from a constructor reference and a formatted message.
 */
public final class Throws {

    private Throws() {
    }

    public static <E extends RuntimeException> void threx(Supplier<E> exception) {
        throw exception.get();
    }

    public static <E extends RuntimeException> void threx(Function<String, E> exception, String format, Object... args) {
        throw exception.apply(Objects.stringFormat(format, args));
    }

    public static <E extends RuntimeException> void threx(Function<Throwable, E> exception, Throwable cause) {
        throw exception.apply(cause);
    }

    /** Rethrows the throwable as it is, checked or not, without declaring it. */
    public static void silentThrex(Throwable e) {
        Throws.<RuntimeException>sneaky(e);
    }

    /** Rethrows the throwable wrapped in a RuntimeException with the formatted message. */
    public static void silentThrex(Throwable e, String format, Object... args) {
        throw new RuntimeException(Objects.stringFormat(format, args), e);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneaky(Throwable e) throws T {
        throw (T) e;
    }
}
