package com.netease.cloud.nasl.source;

import java.io.InputStream;

/**
 * source file <br>
 */
public interface Source extends Cloneable {

    /**
     * 获取文件输入流
     *
     * @return
     */
    InputStream getSourceStream();
}
