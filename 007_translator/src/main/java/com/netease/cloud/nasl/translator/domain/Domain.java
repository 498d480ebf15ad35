/*
 * The set of keys that translators and the agent route work by; BASIC is the agent's default.
 */
package com.netease.cloud.nasl.translator.domain;

public enum Domain {
    APP, AOP, PROCESS, INTEGRATION, AUTH, DATA_MODEL, DATA_QUERY, FRONTEND, BASIC, OLD_PROCESS
}
