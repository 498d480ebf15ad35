/*
 * Stand-in for the third-party library com.kxindot.goblin (no registry here serves it).
 * Written from its callers in 005_nasl, 006_nasl and 007_translator: only the members they call.
 */
package com.kxindot.goblin;

/**
 * An enum constant that carries a value.
 */
public interface EnumValue<T> {

    T value();
}
