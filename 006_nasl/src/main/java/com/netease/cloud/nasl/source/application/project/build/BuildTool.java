/*
 * Lists the two build tools; of matches a name ignoring case and throws NoSuchElementException
 * when nothing, including null, matches.
 */
package com.netease.cloud.nasl.source.application.project.build;

import java.util.Arrays;

/**
 * 构建工具
 * 
 */
public enum BuildTool {
    MAVEN,
    GRADLE;
    
    public static BuildTool of(String value) {
        return Arrays.stream(BuildTool.values())   
                     .filter(e -> e.name().equalsIgnoreCase(value))
                     .findFirst()
                     .get();
    }
    
}
