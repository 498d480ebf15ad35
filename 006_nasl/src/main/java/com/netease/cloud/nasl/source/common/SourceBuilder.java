package com.netease.cloud.nasl.source.common;

/**
 * 资源构建器接口
 *
 * @param <T> 构建资源类型
 */
public interface SourceBuilder<T> {

    /**
     * 构建指定代码或代码段
     *
     * @return {@link T} 源代码类型
     */
    T build();
}
