/*
 * Maps the jar and pom dependency types to the text PomFile writes into a type element.
 */
package com.netease.cloud.nasl.source.application.project.build.dependency;

import com.kxindot.goblin.EnumValue;

public enum DependencyType implements EnumValue<String> {
    JAR("jar"),
    POM("pom")
    ;
    
    private String value;

    private DependencyType(String value) {
        this.value = value;
    }

    @Override
    public String value() {
        return value;
    }

}
