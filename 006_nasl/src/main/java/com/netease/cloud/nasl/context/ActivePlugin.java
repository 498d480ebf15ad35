/*
 * Describes a plugin activated in the context by an id and a numeric timestamp.
 */
package com.netease.cloud.nasl.context;

/**
 * 激活插件 <br>
 */
public interface ActivePlugin {

    String getId();

    long getTimestamp();
}
