/*
 * Fetches an AuthToken from an HTTP auth server using an access key pair injected from Spring
 * properties. authEnable reports the injected switch, which defaults to false.
 */
package com.netease.cloud.nsf.agent.discovery.service.impl;

import com.netease.cloud.nsf.agent.discovery.meta.AuthToken;
import com.netease.cloud.nsf.agent.discovery.service.IEurekaAuthService;
import com.netease.cloud.nsf.agent.log.AgentLogFactory;
import com.netease.cloud.nsf.agent.util.HttpCallUtil;

import java.util.Map;

import org.slf4j.Logger;
import org.springframework.beans.factory.annotation.Value;

public class EurekaAuthServiceImpl implements IEurekaAuthService {

    private Logger logger = AgentLogFactory.getLogger(EurekaAuthServiceImpl.class);

    @Value("${nsf.authority.enable}")
    private Boolean nsfAuthEnable = false;

    @Value("${nsf.authority.server}")
    private String nsfAuthServer;

    @Value("${nsf.authority.accessKey}")
    private String authAccessKey;

    @Value("${nsf.authority.secretKey}")
    private String authSecretKey;

    @Override
    public Boolean authEnable() {
        return nsfAuthEnable;
    }

    @Override
    public AuthToken acquireToken() {
        logger.debug("request token from auth server with ak=" + authAccessKey);
        // The key and secret travel as query parameters of a GET request to the server's /auth
        // path.
        String requestUrl = nsfAuthServer + "/auth?" + "Action=GenToken&Version=2018-07-26&AccessKey=" + authAccessKey + "&AccessSecret=" + authSecretKey;
        try {
            HttpCallUtil.CallRes<Map> callRes = HttpCallUtil.get(requestUrl, Map.class);
            // Only a 200 response yields a token. Other statuses and any exception are logged and
            // fall through to null, so callers must handle a null token.
            if (callRes.statusCode == 200) {
                Map<String,Object> map = callRes.data;
                AuthToken token = new AuthToken(map);
                logger.debug("get token successful: {}", token);
                return token;
            } else {
                logger.warn("get token failed {}", callRes.response);
            }
        } catch (Exception e) {
            logger.error("", e);
        }
        return null;
    }

}
