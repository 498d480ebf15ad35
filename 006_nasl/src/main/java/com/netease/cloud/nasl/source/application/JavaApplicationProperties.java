/*
 * Declares property access keyed by an optional morph and a name. Every default overload passes
 * null as the morph, so the shorter forms act on the unqualified property set. Replication copies
 * one property, or all properties, from a source morph into a destination morph.
 */
package com.netease.cloud.nasl.source.application;

public interface JavaApplicationProperties {

    default Object getProperty(String name) {
        return getProperty(null, name);
    }

    Object getProperty(String morph, String name);

    default <T> T getProperty(String name, Class<T> type) {
        return getProperty(null, name, type);
    }

    <T> T getProperty(String morph, String name, Class<T> type);

    default void addProperty(String name, Object value) {
        addProperty(null, name, value);
    }

    void addProperty(String morph, String name, Object value);

    default void removeProperty(String name) {
        removeProperty(null, name);
    }

    void removeProperty(String morph, String name);

    default void removeProperties() {
        removeProperties(null);
    }

    void removeProperties(String morph);

    /**
     * Passes null as the source morph, so the named property is copied from the unqualified set
     * into destProfile.
     */
    default void replicateProperty(String destProfile, String name) {
        replicateProperty(destProfile, name, null);
    }

    void replicateProperty(String destMorph, String property, String sourceMorph);

    default void replicateProperties(String destProfile) {
        replicateProperties(destProfile, null);
    }

    void replicateProperties(String destMorph, String sourceMorph);

}
