/*
 * Contract for generated MyBatis XML elements: an identifier plus rendered content.
 */
package com.netease.cloud.nasl.source.framework.mybatis.element;

public interface MybatisElement {
    String getId();
    String getContent();
}
