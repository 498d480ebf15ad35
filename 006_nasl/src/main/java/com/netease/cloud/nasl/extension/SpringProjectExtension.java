/*
 * Extends the project hooks with Spring Boot project settings: JVM options, group and artifact
 * ids, base package, Boot version, dependencies and properties. Every default returns null, so an
 * implementation overrides only the values it supplies.
 */
package com.netease.cloud.nasl.extension;

import com.netease.cloud.nasl.source.application.project.build.dependency.Dependency;
import com.netease.cloud.nasl.source.framework.spring.SpringBootVersion;

import java.util.List;
import java.util.Map;

public interface SpringProjectExtension extends ProjectExtension {

    default String getJavaOpts() {
        return null;
    }

    default String getGroupId() {
        return null;
    }

    default String getArtifactId() {
        return null;
    }

    default String getBasePackage() {
        return null;
    }

    /**
     * Receives the default version as an enum but answers with a String.
     */
    default String getSpringBootVersion(SpringBootVersion defaultVersion) {
        return null;
    }

    default List<Dependency> getDependencies() {
        return null;
    }

    /**
     * Receives a searcher so the implementation can read existing property values while building
     * its map, either as text or converted to a given type.
     */
    default Map<String, String> getSpringProperties(SpringPropertySearcher searcher) {
        return null;
    }

    /**
     * Lookup passed into getSpringProperties, with a plain and a typed variant.
     */
    interface SpringPropertySearcher {
        String searchProperty(String key);

        <T> T searchProperty(String key, Class<T> clazz);
    }

}
