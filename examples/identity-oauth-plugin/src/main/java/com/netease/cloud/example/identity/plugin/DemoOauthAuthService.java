/*
 * Logs a user in with an OAuth 2 authorization code: doHandle takes the code from auth_param,
 * POSTs it with the app credentials to the token endpoint, then GETs the user endpoint with the
 * returned token and maps its "login" field to the user. The steps hand data on through fields:
 * afterSetCode fills the code that getAccessTokenParams reads, and afterSetToken fills the token
 * that getAccessUserHeaders reads. Separately, setAuthorParams stores the values that
 * getAuthorAbsoluteUri joins into the authorize URL returned by getAuthPageUrl.
 */
package com.netease.cloud.example.identity.plugin;

import com.fasterxml.jackson.databind.JsonNode;
import com.netease.cloud.nuims.auth.api.AbstractOauthPluginAuthService;
import com.netease.cloud.nuims.auth.api.bean.AuthInfo;
import com.netease.cloud.nuims.auth.api.bean.OauthTokenInfo;
import com.netease.cloud.nuims.auth.api.exception.AuthException;
import com.netease.cloud.nuims.auth.api.exception.AuthIncorrectCredentialsException;
import com.netease.cloud.nuims.plugin.api.annotations.ConfigKey;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Example auth plug-in: OAuth 2 authorization-code login against the provider at {@code serverUrl}.
 * The client sends {@code auth_param={"code":"..."}}; the plug-in swaps the code for a token and reads the user.
 * Settings (plugin.list.DemoOAuth.config.*): appKey, appSecret, serverUrl. The OAuthTemplate steps keep the code
 * and token in fields, so one login runs at a time.
 */
public class DemoOauthAuthService extends AbstractOauthPluginAuthService {

    /**
     * Base of every endpoint: for a serverUrl of S the URLs are S/authorize, S/token and S/user.
     */
    @ConfigKey("serverUrl")
    protected String serverUrl;

    /**
     * Holds the code only between afterSetCode and the token request within one doHandle call.
     */
    private String code;
    /**
     * Set by afterSetToken and read by getAccessUserHeaders in the same doHandle call.
     */
    private String accessToken;
    /**
     * redirectUri and state are set only by setAuthorParams and read only by getAuthorAbsoluteUri.
     */
    private String redirectUri;
    private String state;

    @Override
    public String name() {
        return "DemoOAuth";
    }

    @Override
    public int version() {
        return 1;
    }

    /**
     * Synchronized on the instance so one call's code and token are not replaced by another's
     * between the steps. There are three failures: a missing code throws AuthException, a token
     * response without an access token throws AuthIncorrectCredentialsException with the raw body,
     * and a user reply without "login" throws AuthIncorrectCredentialsException.
     */
    @Override
    protected synchronized AuthInfo doHandle(HttpServletRequest request, Map<String, String> parameterMap) throws AuthException {
        JsonNode authParam = getAuthParam(parameterMap);
        // hasNonNull rejects both an absent code and a JSON null code.
        if (authParam == null || !authParam.hasNonNull("code")) {
            throw new AuthException("auth_param.code is required");
        }
        // Must run before getAccessTokenParams, which reads the code from the field.
        afterSetCode(authParam.get("code").asText());
        String tokenJson = pluginContext.getClientContext().doPost(getTokenUri(), getAccessTokenParams(), getAccessTokenHeaders());
        OauthTokenInfo tokenInfo = pluginContext.getDeserializeContext().readObject(tokenJson, OauthTokenInfo.class);
        if (tokenInfo.getAccessToken() == null) {
            throw new AuthIncorrectCredentialsException("code refused: " + tokenJson);
        }
        // Must run before getAccessUserHeaders builds the Bearer header from the field.
        afterSetToken(tokenInfo);
        JsonNode user = pluginContext.getDeserializeContext()
                .fromJson(pluginContext.getClientContext().doGet(getUserInfoUri(), getAccessUserParams(), getAccessUserHeaders()));
        // path gives a missing node for an absent field, and asText(null) then returns null, so a
        // reply without "login" ends in the refusal below.
        String userName = user.path(getUserNameKey()).asText(null);
        if (userName == null) {
            throw new AuthIncorrectCredentialsException("token refused");
        }
        // The login becomes both user id and user name; a reply without "name" gives an empty
        // display name, since a missing node's text is "".
        return AuthInfo.ofSuccess().setUserId(userName).setUserName(userName).setDisplayName(user.path("name").asText());
    }

    @Override
    public String getAuthPageUrl() {
        return getAuthorAbsoluteUri();
    }

    @Override
    public String getUserInfoUri() {
        return serverUrl + "/user";
    }

    @Override
    public String getTokenUri() {
        return serverUrl + "/token";
    }

    @Override
    public HashMap<String, String> getAccessTokenHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        return headers;
    }

    @Override
    public HashMap<String, String> getAccessUserHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + accessToken);
        return headers;
    }

    @Override
    public HashMap<String, String> getAccessUserParams() {
        return new HashMap<>();
    }

    @Override
    public HashMap<String, String> getAccessTokenParams() {
        HashMap<String, String> params = new HashMap<>();
        // appKey and appSecret are the configured fields; the code comes from afterSetCode.
        params.put("client_id", appKey);
        params.put("client_secret", appSecret);
        params.put("code", code);
        return params;
    }

    @Override
    public String getUserNameKey() {
        return "login";
    }

    @Override
    public void setAuthorParams(String appKey, String redirectUri, String state) {
        // Overwrites the configured appKey, so later token requests send this client id.
        this.appKey = appKey;
        this.redirectUri = redirectUri;
        this.state = state;
    }

    @Override
    public void afterSetCode(String code) {
        this.code = code;
    }

    @Override
    public void afterSetToken(OauthTokenInfo oauthTokenInfo) {
        this.accessToken = oauthTokenInfo.getAccessToken();
    }

    @Override
    public String getAuthorAbsoluteUri() {
        // For serverUrl S, appKey k, redirectUri r and state s this gives
        // S/authorize?client_id=k&redirect_uri=r&state=s, with each value joined as given.
        return serverUrl + "/authorize?client_id=" + appKey + "&redirect_uri=" + redirectUri + "&state=" + state;
    }
}
