/*
 * Holds a token id taken from an auth server response map and treats it as expired one day after
 * the object is built, by the local clock, not by any time the server sends.
 */
package com.netease.cloud.nsf.agent.discovery.meta;

import java.util.Map;

public class AuthToken {
    public static final String TOKEN_KEY = "X-nsf-authentication";
    /**
     * 1000 * 60 * 60 * 24 = 86,400,000 ms; the trailing L makes the product a long.
     */
    public static final long ONE_DAY = 1000 * 60 * 60 * 24L;

    private String tokenId;
    private Long expirationTime;

    public AuthToken(Map<String, Object> resMap) {
        this.tokenId = (String) resMap.get("TokenId");
        this.expirationTime = System.currentTimeMillis() + ONE_DAY;
    }

    public String getTokenId() {
        return tokenId;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() >= this.expirationTime;
    }

    @Override
    public String toString() {
        return "AuthToken{" +
                "tokenId='" + tokenId + '\'' +
                ", expirationTime=" + expirationTime +
                '}';
    }
}
