package com.netease.cloud.nasl.extension;

/**
 * NASL拓展点
 * 实现该点，并在{@link ExtensionPlugin}上标识，将被NASL系统加载
 * <br>
 *
 * @see NamingExtension
 */
public interface ExtensionPoint extends Extension {

    /**
     * 拓展点顺序
     *
     * @return
     */
    default int order() {
        // The default is the lowest int, so any overriding value compares at or above it.
        return Integer.MIN_VALUE;
    }
}
