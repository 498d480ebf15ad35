/*
 * Lists the Maven dependency scopes, each with the lowercase text that PomFile writes into a scope
 * element.
 */
package com.netease.cloud.nasl.source.application.project.build.dependency;

import com.kxindot.goblin.EnumValue;

public enum DependencyScope implements EnumValue<String> {
    COMPLIE("compile"),
    RUNTIME("runtime"),
    TEST("test"),
    IMPORT("import"),
    SYSTEM("system");

    private String value;
    
    private DependencyScope(String value) {
        this.value = value;
    }
    
    @Override
    public String value() {
        return value;
    }

}
