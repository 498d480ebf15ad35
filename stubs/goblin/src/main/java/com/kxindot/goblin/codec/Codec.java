/*
 * Stand-in for the third-party library com.kxindot.goblin (no registry here serves it).
 * Written from its callers in 005_nasl, 006_nasl and 007_translator: only the members they call.
 */
package com.kxindot.goblin.codec;

/**
 * Entry to the encoders.
 */
public final class Codec {

    private Codec() {
    }

    public static Zip zip() {
        return new Zip();
    }
}
