package com.netease.cloud.nasl.source.common;

/**
 * 代码构建器
 */
public interface CodeBuilder extends CharSequence {

    /**
     * 获取源代码 <br/>
     *  如果是方法实现、方法注释、方法签名等任何中间代码块，则获取对应的样式 <br/>
     *  如果是文件内源码，则获取完整的源代码 <br/>
     * @return 代码块
     */
    String toString();
}
