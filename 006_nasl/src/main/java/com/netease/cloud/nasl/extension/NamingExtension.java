package com.netease.cloud.nasl.extension;

import com.netease.cloud.nasl.source.application.catalog.Catalog;

/**
 * NASL命名拓展<br>
 */
public interface NamingExtension extends ExtensionPoint {

    /**
     * 解析文件名称
     *
     * @param fileName 文件名称
     * @param catalog  文件所属目录
     * @return
     */
    String resolveFileName(String fileName, Catalog catalog);
}
