package com.netease.cloud.nuims.auth.api.enums;

/**
 * 通行证类型；由各通行证插件的实现定义
 */
public enum PassTemplateEnum {
}
