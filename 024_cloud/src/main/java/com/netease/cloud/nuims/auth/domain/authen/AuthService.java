/*
 * Routes authentication and logout by auth type. An empty type or "Normal" goes to
 * NormalAuthService; any other type goes to a plugin found through PluginAuthServiceSelector.
 * Plugins are looked up on each call, with an optional config map passed to the loader, and a type
 * with no plugin raises AuthException.
 */
package com.netease.cloud.nuims.auth.domain.authen;

import com.netease.cloud.nuims.auth.api.IAuthService;
import com.netease.cloud.nuims.auth.api.bean.AuthInfo;
import com.netease.cloud.nuims.auth.api.exception.AuthException;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class AuthService {

    @Resource
    private NormalAuthService normalAuthService;

    @Resource
    private PluginAuthServiceSelector pluginAuthServiceSelector;

    public static final String ENTERPRISE_AUTH_INFO = "enterprise_auth_info";

    public static final String ENTERPRISE_SESSION_TOKNE_EXPIRE = "enterprise_token_maxage";

    public static final String LINK_AUTH_TYPE = "link_auth_type";
    
    public static final String LINK_ROLE_NAME = "link_role_name";

    public static final String LINK_BIND_DOMAIN_NAME = "link_bind_domain_name";


    /**
     * configKeysMap is handed to the plugin loader's getService and is ignored on the normal path.
     */
    public AuthInfo auth(HttpServletRequest request, String authType, Map<String, String> configKeysMap,
            Map<String, String> paramsMap) throws AuthException {
        IAuthService targetAuthService = findTargetService(authType, configKeysMap);

        return targetAuthService.getAuthInfo(request, paramsMap);
    }

    public AuthInfo auth(HttpServletRequest request, String authType, Map<String, String> paramsMap)
            throws AuthException {
        IAuthService targetAuthService = findTargetService(authType, null);

        return targetAuthService.getAuthInfo(request, paramsMap);
    }

    /**
     * Wraps authParam under "auth_param", the key AbstractPluginAuthService.getAuthParam reads;
     * the normal service keeps the interface default and returns true.
     */
    public boolean logout(HttpServletRequest request, String authType, String authParam) throws AuthException {
        IAuthService targetAuthService = findTargetService(authType, null);

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("auth_param", authParam);

        return targetAuthService.logout(request, paramsMap);
    }

    /**
     * Null-safe lookup: returns null when there is no extend map or no such key.
     */
    public String getExtendInfo(AuthInfo authInfo, String extendName) {
        if (Objects.nonNull(authInfo.getExtendResult()) && authInfo.getExtendResult().containsKey(extendName)) {
            return authInfo.getExtendResult().get(extendName);
        }
        return null;
    }

    private IAuthService findTargetService(String authType, Map<String, String> configKeysMap) throws AuthException {
        if(StringUtils.isEmpty(authType) || NormalAuthService.NAME.equals(authType)) {
            return normalAuthService;
        }

        return getPluginAuthService(authType, configKeysMap);
    }

    /**
     * Checks only the plugin loader's service map; it does not consult NormalAuthService.
     */
    public boolean containService(String type) {
        return pluginAuthServiceSelector.getAuthService().getServiceHashMap().containsKey(type);
    }

    /**
     * Example: type "Github" with no plugin registered under it gives a null service and the error
     * "Github not supported!".
     */
    public IAuthService getPluginAuthService(String type, Map<String, String> paramsMap) throws AuthException {
        IAuthService service = (IAuthService) pluginAuthServiceSelector.getAuthService().getService(type, paramsMap);
        if(Objects.isNull(service)) {
            throw new AuthException(type + " not supported!");
        }
        return service;
    }
}
