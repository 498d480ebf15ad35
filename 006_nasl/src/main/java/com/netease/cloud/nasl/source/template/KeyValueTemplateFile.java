package com.netease.cloud.nasl.source.template;

/**
 * 键值型模板文件
 *
 */
public interface KeyValueTemplateFile {

    /**
     * 获取模型值
     *
     * @param key 键
     * @return 值
     */
    Object get(Object key);

    /**
     * 存放值，如果存在相同键，则覆盖旧值
     *
     * @param key   键
     * @param value 值
     * @return 旧值，不存在则返回null
     */
    Object put(String key, Object value);

}
