/*
 * Marks a pass-style authenticator that reports its PassTemplateEnum type.
 */
package com.netease.cloud.nuims.auth.api;

import com.netease.cloud.nuims.auth.api.enums.PassTemplateEnum;

public interface PassAuthTemplate {

    /**
     * 返回通行证类型
     */
    PassTemplateEnum name();
}
