/*
 * Contract for comparable versions that can also be checked for compatibility. Redeclaring the
 * Object methods adds no obligation, because Object already supplies them.
 */
package com.netease.cloud.nasl.context;

/**
 * NASL版本<br>
 */
public interface Version extends Comparable<Version> {

    boolean compatible(Version another);

    int hashCode();

    boolean equals(Object another);

    boolean deepEquals(Object another);

    int compareTo(Version another);

    String toString();
}
