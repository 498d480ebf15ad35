/*
 * Turns any object into a JSON string for plugins through JsonUtil, keeping no state.
 */
package com.netease.cloud.nuims.plugin.core.context.data;

import com.netease.cloud.nuims.plugin.api.context.data.SerializeContext;
import com.netease.cloud.nuims.utils.JsonUtil;

/**
 * 序列化扩展插件上下文
 */
public class GenericSerializeContext implements SerializeContext {

    @Override
    public String toJsonString(Object object) {
        return JsonUtil.toJsonString(object);
    }
}
