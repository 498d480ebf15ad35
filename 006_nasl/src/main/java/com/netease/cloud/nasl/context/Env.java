/*
 * Lists the two publish environments, each with a lookup code and a readable description.
 */
package com.netease.cloud.nasl.context;

import java.util.Arrays;

/**
 * enum Env <br>
 */
public enum Env {

    DEV("dev", "开发环境"),
    ONLINE("online", "生产环境"),
    ;

    private String value;

    private String description;

    Env(String value, String description) {
        this.value = value;
        this.description = description;
    }

    public String value() {
        return value;
    }

    public String description() {
        return description;
    }

    public static Env of(String env) {
        // Matches the code exactly. An unknown or null code finds nothing, and Optional.get then
        // throws NoSuchElementException.
        return Arrays.stream(Env.values()).filter(e -> e.value.equals(env)).findFirst().get();
    }
}
