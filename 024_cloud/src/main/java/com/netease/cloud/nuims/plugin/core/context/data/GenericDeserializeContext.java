/*
 * Gives plugins JSON parsing, typed reading and empty object creation by delegating each call to
 * the static helpers in JsonUtil, so no state is kept and one instance can serve every plugin.
 */
package com.netease.cloud.nuims.plugin.core.context.data;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.netease.cloud.nuims.plugin.api.context.data.DeserializeContext;
import com.netease.cloud.nuims.utils.JsonUtil;

/**
 * 反序列化扩展插件上下文
 */
public class GenericDeserializeContext implements DeserializeContext {

    @Override
    public JsonNode fromJson(String data) {
        return JsonUtil.readJsonNode(data);
    }

    @Override
    public <T> T readObject(String json, Class<T> valueType) {
        return JsonUtil.readObject(json, valueType);
    }

    @Override
    public ObjectNode createJsonObject() {
        return JsonUtil.createJsonObject();
    }
}
