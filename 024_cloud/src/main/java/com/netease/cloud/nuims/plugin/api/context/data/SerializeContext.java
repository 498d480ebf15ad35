/*
 * Turns any object into JSON text for plugins.
 */
package com.netease.cloud.nuims.plugin.api.context.data;

public interface SerializeContext {

    String toJsonString(Object object);
}
