/*
 * Header, claim and cookie names shared across auth; TokenService writes TOKEN_KEY,
 * TOKEN_THIRD_KEY, AUTH_TYPE_KEY, AUTH_TYPE_EXPIRE_KEY, SERVICE_TOKEN_KEY,
 * SERVICE_ACCOUNT_IDENTITY and both third-party-cookie keys as JWT claims.
 */
package com.netease.cloud.nuims.auth.common.constants;

/**
 * 常量池
 *
 */
public class Constants {

    /**
     * 通用用户header
     */
    public static final String AUTHENTICATION_HEADER = "Authorization";
    public static final String TOKEN_KEY = "UserId";
    /**
     * Holds "true" or "false" as text; TokenService sets it to true only when third-party auth
     * params are present.
     */
    public static final String THIRD_PARTY_COOKIE_KEY = "IsThirdPartyCookie";
    public static final String AUTH_TYPE_KEY = "AuthType";
    public static final String THIRD_PARTY_COOKIE_BODY_KEY = "ThirdPartyCookie";

    /**
     * service token header
     */
    public static final String SERVICE_TOKEN_KEY = "ServiceAccountId";
    public static final String SERVICE_ACCOUNT_IDENTITY = "IsServiceAccount";
    public static final String AUTH_TYPE_EXPIRE_KEY = "AuthTypeTokenExpire";
    public static final String TOKEN_THIRD_KEY = "ThirdUserId";


    /**
     * token 扩展header cookie
     */
    public static final String AUTHENTICATION_EXTEND_TOKEN_COOKIE = "authorization_extend_token";
    public static final String AUTHENTICATION_EXTEND_TOKEN_KEY_COOKIE = "authorization_extend_token_key";
}
