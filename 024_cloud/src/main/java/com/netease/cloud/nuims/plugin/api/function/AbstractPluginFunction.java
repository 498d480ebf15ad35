package com.netease.cloud.nuims.plugin.api.function;

import com.netease.cloud.nuims.plugin.api.Plugin;

/**
 * 函数插件的服务类型
 */
public abstract class AbstractPluginFunction implements Plugin {
}
