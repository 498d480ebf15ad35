package com.netease.cloud.nasl.extension;

/**
 * NASL拓展
 * 自定义NASL行为拓展对接平台
 * <br>
 *
 * @see ExtensionPoint
 * @see ExtensionPlugin
 */
public interface Extension {
}
