/*
 * Mutable result of one authentication whose setters return this so calls chain, as in
 * AuthInfo.ofSuccess().setUserName(n).setUserId(n).
 */
package com.netease.cloud.nuims.auth.api.bean;

import java.util.Map;

public class AuthInfo {

    public static final String RESULT_SUCCESS = "success";

    /**
     * Only RESULT_SUCCESS counts in isSuccess; any other string or null means not successful.
     */
    private String result;
    private String userId;
    private String userName;
    private String displayName;
    private String authParam;
    private Map<String, String> extendResult;
    /**
     * Boxed, so it stays null unless a caller sets it.
     */
    private Boolean isAdminUser;

    /**
     * Shortcut for a result already marked success; every other field starts null.
     */
    public static AuthInfo ofSuccess() {
        AuthInfo authInfo = new AuthInfo();
        authInfo.result = RESULT_SUCCESS;
        return authInfo;
    }

    /**
     * Compares from the constant side, so a null result yields false rather than an exception.
     */
    public boolean isSuccess() {
        return RESULT_SUCCESS.equals(result);
    }

    public String getResult() {
        return result;
    }

    public AuthInfo setResult(String result) {
        this.result = result;
        return this;
    }

    public String getAuthParam() {
        return authParam;
    }

    public AuthInfo setAuthParam(String authParam) {
        this.authParam = authParam;
        return this;
    }

    public String getUserName() {
        return userName;
    }

    public AuthInfo setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public AuthInfo setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getDisplayName() {
        return displayName;
    }

    public AuthInfo setDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    public Map<String, String> getExtendResult() {
        return extendResult;
    }

    public AuthInfo setExtendResult(Map<String, String> extendResult) {
        this.extendResult = extendResult;
        return this;
    }

    public Boolean getAdminUser() {
        return isAdminUser;
    }

    public AuthInfo setAdminUser(Boolean adminUser) {
        isAdminUser = adminUser;
        return this;
    }

    @Override
    public String toString() {
        // Prints result, userId, userName and extendResult only; displayName, authParam and the
        // admin flag are left out.
        return "AuthInfo{" +
                "result='" + result + '\'' +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", extendResult=" + extendResult +
                '}';
    }
}
