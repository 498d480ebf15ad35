/*
 * Template for plugin authenticators: getAuthInfo runs preHandle, then the subclass's doHandle,
 * marks the result successful, then runs postHandle. setPluginContext must run before getAuthParam
 * is used, because the JSON is deserialized through that context.
 */
package com.netease.cloud.nuims.auth.api;

import com.fasterxml.jackson.databind.JsonNode;
import com.netease.cloud.nuims.auth.api.bean.AuthInfo;
import com.netease.cloud.nuims.auth.api.exception.AuthException;
import com.netease.cloud.nuims.plugin.api.Plugin;
import com.netease.cloud.nuims.plugin.api.context.PluginContext;
import com.netease.cloud.nuims.plugin.api.context.PluginContextAware;
import com.netease.cloud.nuims.plugin.api.context.logger.LoggerContext;

import java.util.Map;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;

public abstract class AbstractPluginAuthService implements IAuthService, Plugin, PluginContextAware {
    protected PluginContext pluginContext;
    protected LoggerContext logger;
    
    @Override 
    public AuthInfo getAuthInfo(HttpServletRequest servletRequest, Map<String, String> parameterMap) throws AuthException {
        preHandle(parameterMap);

        // doHandle must return a non-null AuthInfo; an AuthException it throws propagates and
        // postHandle is skipped.
        AuthInfo authInfo = doHandle(servletRequest, parameterMap);
        // The result is forced to success here, so subclasses signal failure only by throwing.
        authInfo.setResult(AuthInfo.RESULT_SUCCESS);
        
        postHandle(authInfo);
        
        return authInfo;
    }
    
    /**
     * Reads the raw JSON under "auth_param", the key AuthService.logout fills; returns null when
     * the key is absent.
     */
    protected JsonNode getAuthParam(Map<String, String> parameterMap) {
        
        String json = parameterMap.get("auth_param");
        
        if(Objects.nonNull(json)) {
            return pluginContext.getDeserializeContext().fromJson(json);
        } 
        return null;
    }
    
    protected abstract AuthInfo doHandle(HttpServletRequest servletRequest, Map<String, String> parameterMap) throws AuthException;
    
    protected void preHandle(Map<String, String> parameterMap) {
        
    }

    protected void postHandle(AuthInfo authInfo) {
        
    }

    @Override
    public void setPluginContext(PluginContext pluginContext) {
        this.pluginContext = pluginContext;
        this.logger = pluginContext.getLoggerContext();
    }
}
