/*
 * Project-level hooks whose defaults return null. Each receives the name or image address that
 * would otherwise be used.
 */
package com.netease.cloud.nasl.extension;

/**
 * project extension <br>
 */
public interface ProjectExtension extends ExtensionPoint {

    default String getName(String applicationName) {
        return null;
    }

    default String getDockerImageAddress(String defaultImageAddress) {
        return null;
    }
}
