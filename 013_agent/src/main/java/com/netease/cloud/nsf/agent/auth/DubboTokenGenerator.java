/*
 * Supplies the service authentication token and the list of reachable services through one shared
 * authentication service, and reads a retry count once from a system property when the class
 * loads.
 */
package com.netease.cloud.nsf.agent.auth;

import com.netease.cloud.nsf.agent.constant.NsfConfigKeys;
import com.netease.cloud.nsf.agent.log.AgentLogFactory;
import com.netease.cloud.nsf.agent.meta.AuthenticationInfo;
import com.netease.cloud.nsf.agent.service.IServiceAuthenticationService;
import com.netease.cloud.nsf.agent.service.impl.ServiceAuthenticationServiceImpl;

import java.util.List;

import org.slf4j.Logger;

public class DubboTokenGenerator {
    private static final Logger logger = AgentLogFactory.getLogger(DubboTokenGenerator.class);
    private static IServiceAuthenticationService iServiceAuthenticationService;
    static {
        iServiceAuthenticationService = new ServiceAuthenticationServiceImpl();
    }

    private static int retry;

    static {
        // Integer.valueOf throws NumberFormatException both for a missing (null) property and for
        // non-numeric text, so either case falls back to 3 and logs the raw value.
        String retryString = System.getProperty(NsfConfigKeys.NSF_AUTHORITY_RETRY);
        try {
            retry = Integer.valueOf(retryString);
        } catch (NumberFormatException e) {
            retry = 3;
            logger.error("Can Not Convert Retry Parameter {}, It Will Be Default To 3", retryString);
        }
    }

    public static String getToken() {
        AuthenticationInfo info;
        // Any non-zero retry, negative values included, requests authentication with the flag
        // true; only 0 passes false.
        if (retry != 0) {
            info = iServiceAuthenticationService.getServiceAuthentication(true);
        } else {
            info = iServiceAuthenticationService.getServiceAuthentication(false);
        }
        return info.getTokenId();
    }

    public static int getRetry() {
        return retry;
    }

    public static List<String> getReachableServiceName() {
        return iServiceAuthenticationService.getAuthServices();
    }
}
