/*
 * Parses JSON text into a tree or a typed object, and creates empty JSON objects to build on.
 */
package com.netease.cloud.nuims.plugin.api.context.data;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

public interface DeserializeContext {

    JsonNode fromJson(String data);

    <T> T readObject(String json, Class<T> valueType);

    ObjectNode createJsonObject();
}
