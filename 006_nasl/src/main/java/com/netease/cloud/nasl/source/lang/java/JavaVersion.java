/*
 * Enumerates JDK language levels 8, 11, 17 and 21.
 */
package com.netease.cloud.nasl.source.lang.java;

/**
 * JDK语言版本
 *
 */
public enum JavaVersion {

    JV_8,
    JV_11,
    JV_17,
    JV_21,
}
