package com.netease.cloud.nuims.plugin.api;

/**
 * 插件：以 name() 注册，version() 高于已加载版本时重新加载
 */
public interface Plugin {

    String name();

    int version();
}
