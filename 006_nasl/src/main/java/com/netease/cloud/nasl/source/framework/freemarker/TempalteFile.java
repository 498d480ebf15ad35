package com.netease.cloud.nasl.source.framework.freemarker;

/**
 * Tempalte 模板文件
 */
public class TempalteFile  {
}
