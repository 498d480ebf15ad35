package com.netease.cloud.nsf.agent.meta;

import java.util.List;

/**
 * A token or token check as answered by the auth server. code holds the HTTP status (200 = ok) or
 * the agent's own error code; expirationTime is in epoch milliseconds.
 */
public class AuthenticationInfo {

    private String requestId;
    private String tokenId;
    private String message;
    private long expirationTime;
    private Integer code;
    private List<String> serviceName;
    /**
     * Set when the call to the auth server failed, rather than being answered.
     */
    private boolean authError;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(long expirationTime) {
        this.expirationTime = expirationTime;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public List<String> getServiceName() {
        return serviceName;
    }

    public void setServiceName(List<String> serviceName) {
        this.serviceName = serviceName;
    }

    public boolean isAuthError() {
        return authError;
    }

    public void setAuthError(boolean authError) {
        this.authError = authError;
    }
}
