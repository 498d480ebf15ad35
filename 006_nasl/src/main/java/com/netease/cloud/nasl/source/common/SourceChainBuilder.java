package com.netease.cloud.nasl.source.common;

/**
 * 链式资源构建器接口
 *
 * @param <B> 类型
 * @param <T> 实体类型
 */
public interface SourceChainBuilder<B, T> extends SourceBuilder<T> {

    /**
     * 自身对象
     * 
     * @return B 链式构造器类型
     */
    B self();
}
