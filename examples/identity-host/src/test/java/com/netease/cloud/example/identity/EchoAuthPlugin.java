/*
 * Test plug-in named Echo that takes its greeting and version from config keys. The version text
 * is parsed on every version() call, so setting it to 2 makes the plug-in report 2, and a
 * non-numeric value throws NumberFormatException.
 */
package com.netease.cloud.example.identity;

import com.netease.cloud.nuims.auth.api.AbstractPluginAuthService;
import com.netease.cloud.nuims.auth.api.bean.AuthInfo;
import com.netease.cloud.nuims.plugin.api.annotations.ConfigKey;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/** Class-path auth plug-in for the tests; its version comes from its settings so a reload can raise it. */
public class EchoAuthPlugin extends AbstractPluginAuthService {

    @ConfigKey("greeting")
    String greeting;

    @ConfigKey("version")
    String version = "1";

    @Override
    public String name() {
        return "Echo";
    }

    @Override
    public int version() {
        return Integer.parseInt(version);
    }

    @Override
    protected AuthInfo doHandle(HttpServletRequest request, Map<String, String> parameterMap) {
        // Reads user from the parsed auth_param; a missing field gives an empty name.
        String user = getAuthParam(parameterMap).path("user").asText();
        return new AuthInfo().setUserName(user).setDisplayName(greeting + " " + user);
    }
}
