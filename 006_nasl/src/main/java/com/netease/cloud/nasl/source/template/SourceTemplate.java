package com.netease.cloud.nasl.source.template;

import com.netease.cloud.nasl.source.application.catalog.Catalog;

/**
 * 源码模板文件
 *
 */
public interface SourceTemplate {

    /**
     * 获取源码文件名称（不包含扩展名）
     *
     * @return 源码文件名称（不包含扩展名）
     */
    String getName();

    /**
     * 获取源码文件名称（包含扩展名）
     *
     * @return 源码文件名称（包含扩展名）
     */
    String getFileName();

    /**
     * 获取源码模板路径
     *
     * @return 源码模板路径
     */
    String getPath();

    /**
     * 获取源码模板版本
     *
     * @return 源码模板版本
     */
    String getVersion();

    /**
     * 获取模板所在目录
     *
     * @return 模板所在目录
     */
    Catalog getCatalog();

    /**
     * 获取类加载器
     *
     * @return 类加载器
     */
    ClassLoader getClassLoader();

}
