package com.netease.cloud.nuims.auth.api;

import com.netease.cloud.nuims.auth.api.bean.OauthTokenInfo;

import java.util.HashMap;

public interface OAuthTemplate {

    /**
     * 获取用户信息的url
     *
     * @return url
     */
    String getUserInfoUri();

    /**
     * 获取token的url
     *
     * @return url
     */
    String getTokenUri();

    /**
     * 获取token接口http请求头
     */
    HashMap<String, String> getAccessTokenHeaders();

    /**
     * 获取用户信息接口http请求头
     */
    HashMap<String, String> getAccessUserHeaders();

    /**
     * 获取用户信息接口http请求参数
     */
    HashMap<String, String> getAccessUserParams();

    /**
     * 获取token接口http请求体或参数
     */
    HashMap<String, String> getAccessTokenParams();

    /**
     * 获取jsonNode中存放用户名或usreId的 key值
     *
     * @return getUsername constant
     */
    String getUserNameKey();

    /**
     * 设置认证跳转时请求参数
     *
     * @param appKey      应用app
     * @param redirectUri 跳转后返回url
     * @param state       跳转状态
     */
    void setAuthorParams(String appKey, String redirectUri, String state);

    /**
     * 设置code参数
     *
     * @param code 获取code
     */
    void afterSetCode(String code);

    /**
     * 获取token信息的具体解析
     *
     * @param oauthTokenInfo 被根据请求解析后的json
     */
    void afterSetToken(OauthTokenInfo oauthTokenInfo);

    /**
     * 组成类似，https://github.com/login/oauth/authorize? client_id=''&redirect_uri=''&state=""
     *
     * @return author_absolute_url
     */
    String getAuthorAbsoluteUri();
}
