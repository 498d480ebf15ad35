/*
 * Contract every authenticator implements: getAuthInfo resolves the caller's identity from the
 * request and parameters, while logout defaults to success and getAuthPageUrl to null.
 */
package com.netease.cloud.nuims.auth.api;

import com.netease.cloud.nuims.auth.api.bean.AuthInfo;
import com.netease.cloud.nuims.auth.api.exception.AuthException;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public interface IAuthService {

    AuthInfo getAuthInfo(HttpServletRequest request, Map<String, String> parameterMap) throws AuthException;
    
    /**
     * 第三方登出，默认返回true
     */
    default boolean logout(HttpServletRequest request, Map<String, String> parameterMap) { return true; }

    /**
     * 获取第三方登录页面URL
     */
    default String getAuthPageUrl(){ return null; }

}
