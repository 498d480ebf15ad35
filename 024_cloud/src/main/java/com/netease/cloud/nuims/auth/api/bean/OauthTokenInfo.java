/*
 * Jackson maps the access_token field of an OAuth token response onto accessToken, readable
 * through its getter.
 */
package com.netease.cloud.nuims.auth.api.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * OAuth token 接口的应答
 */
public class OauthTokenInfo {

    @JsonProperty("access_token")
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
