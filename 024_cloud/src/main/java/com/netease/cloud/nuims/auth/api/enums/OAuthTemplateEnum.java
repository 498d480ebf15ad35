/*
 * Named OAuth providers, each with a value string and a description.
 */
package com.netease.cloud.nuims.auth.api.enums;

public enum OAuthTemplateEnum {

    BAIDU("Baidu", "主登录"),
    NETEASE("Netease", "netease认证"),
    GITHUB("Github", "github认证"),
    WECHAT("Wechat", "微信认证"),
    ;

    /**
     * value is the display key, e.g. GITHUB.getValue() returns "Github".
     */
    private String value;
    private String desc;

    OAuthTemplateEnum(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }

}
