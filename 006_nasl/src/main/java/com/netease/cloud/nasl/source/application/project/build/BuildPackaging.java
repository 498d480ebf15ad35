/*
 * Enumerates the two packaging kinds, each exposing a capitalized label string through the
 * EnumValue value method.
 */
package com.netease.cloud.nasl.source.application.project.build;

import com.kxindot.goblin.EnumValue;

public enum BuildPackaging implements EnumValue<String> {
    JAR ("Jar"),
    WAR ("War");
    
    private String value;

    private BuildPackaging(String value) {
        this.value = value;
    }
    
    @Override
    public String value() {
        return value;
    }
}
