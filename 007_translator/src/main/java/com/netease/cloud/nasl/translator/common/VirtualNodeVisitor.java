package com.netease.cloud.nasl.translator.common;

/**
 * VirtualNodeVisitor.
 * @param <T> 返回值类型
 */
public interface VirtualNodeVisitor<T> {
}
