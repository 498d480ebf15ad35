package com.netease.cloud.nasl.source.common;

/**
 * 代码构建器的通用实现
 */
public class PlainSourceCodeBuilder extends PlainCodeBuilder<PlainSourceCodeBuilder> {

    /**
     * 自定义初始化容量
     *
     * @param capacity 容量
     */
    public PlainSourceCodeBuilder(int capacity) {
        super(capacity);
    }

    /**
     * 自身对象
     *
     * @return {@link PlainSourceCodeBuilder} 自身
     */
    @Override
    protected PlainSourceCodeBuilder self() {
        // Returning this keeps every chained call working on the same buffer.
        return this;
    }
}
