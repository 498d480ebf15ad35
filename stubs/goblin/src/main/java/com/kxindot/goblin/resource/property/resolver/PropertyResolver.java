/*
 * Stand-in for the third-party library com.kxindot.goblin (no registry here serves it).
 * Written from its callers in 005_nasl, 006_nasl and 007_translator: only the members they call.
 */
package com.kxindot.goblin.resource.property.resolver;

/**
 * Parses a property's text into a value of one type.
 */
@FunctionalInterface
public interface PropertyResolver<T> {

    T resolve(String text);
}
