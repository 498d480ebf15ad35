package com.netease.cloud.nsf.agent.config;

/**
 * Thrown when the agent's configuration is unusable.
 */
public class ConfigException extends RuntimeException {

    public ConfigException(String message) {
        super(message);
    }
}
