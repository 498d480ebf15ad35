package com.netease.cloud.nasl.source.template;

import freemarker.template.Template;

/**
 * Freemarker 模板文件
 *
 */
public interface FreemarkerSourceTemplate extends SourceTemplate {

    /**
     * 获取模板
     * @return freemarker模板
     */
    Template getTemplate();

}
