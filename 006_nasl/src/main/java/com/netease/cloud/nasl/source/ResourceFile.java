package com.netease.cloud.nasl.source;

/**
 * resource file <br>
 */
public interface ResourceFile extends Source {

    /**
     * 获取没有扩展名的文件名称
     *
     * @return
     */
    String getName();

    /**
     * 获取扩展名
     *
     * @return
     */
    String getExtension();

    /**
     * 获取完整文件名称
     *
     * @return
     */
    String getFileName();

}
