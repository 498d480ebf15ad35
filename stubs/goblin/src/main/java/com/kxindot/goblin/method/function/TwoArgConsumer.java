/*
 * Stand-in for the third-party library com.kxindot.goblin (no registry here serves it).
 * Written from its callers in 005_nasl, 006_nasl and 007_translator: only the members they call.
 */
package com.kxindot.goblin.method.function;

/**
 * A method of an owner that takes two arguments, e.g. {@code (owner, a, b) -> owner.m(a, b)}.
 */
@FunctionalInterface
public interface TwoArgConsumer<O, A, B> {

    void accept(O owner, A first, B second);
}
