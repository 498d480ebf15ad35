/*
 * Base for OAuth plugins that adds appKey and appSecret fields, filled from plugin config keys of
 * those names.
 */
package com.netease.cloud.nuims.auth.api;

import com.netease.cloud.nuims.plugin.api.annotations.ConfigKey;

public abstract class AbstractOauthPluginAuthService extends AbstractPluginAuthService implements OAuthTemplate {
    @ConfigKey(value = "appKey")
    protected String appKey;
    @ConfigKey(value = "appSecret")
    protected String appSecret;
}
