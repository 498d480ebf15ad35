/*
 * Dubbo RPC filter for the com.alibaba.dubbo API that authenticates each invocation. The token is
 * read from the "token" attachment and checked by ServiceAuthenticationServiceImpl, unless
 * GlobalConfigManager permits all access.
 */
package com.netease.cloud.nsf.agent.filter;

import com.alibaba.dubbo.rpc.Filter;
import com.alibaba.dubbo.rpc.Invocation;
import com.alibaba.dubbo.rpc.Invoker;
import com.alibaba.dubbo.rpc.Result;
import com.alibaba.dubbo.rpc.RpcException;
import com.netease.cloud.nsf.agent.config.GlobalConfigManager;
import com.netease.cloud.nsf.agent.log.AgentLogFactory;
import com.netease.cloud.nsf.agent.meta.AuthenticationInfo;
import com.netease.cloud.nsf.agent.service.IServiceAuthenticationService;
import com.netease.cloud.nsf.agent.service.impl.ServiceAuthenticationServiceImpl;

import org.slf4j.Logger;

public class DubboAuthorityFilter implements Filter {
    private static final Logger logger = AgentLogFactory.getLogger(DubboAuthorityFilter.class);
    /**
     * One static service instance is shared by every filter instance and every call.
     */
    private static IServiceAuthenticationService iServiceAuthenticationService = new ServiceAuthenticationServiceImpl();

    @Override
    public Result invoke(Invoker<?> invoker, Invocation invocation) throws RpcException {
        // unless access is globally permitted, verify the token from the dubbo attachments
        // and refuse the call if it is not authorized

        String requestToken = invocation.getAttachment("token");
        // When access is globally permitted, the token is never checked, so calls with a missing
        // token pass through.
        if (!GlobalConfigManager.isAuthorityAccessPermission()) {
            AuthenticationInfo info = iServiceAuthenticationService.verifyAuthentication(requestToken);
            // Only code 200 counts as success. Any other code aborts the call, and a code of 403
            // with message "denied" becomes the exception text "403;denied".
            if (200 != info.getCode()) {
                // failed , refuse the access
                logger.error("Service Authentication Failed, Message = {} ", info.getMessage());
                throw new RpcException(info.getCode() + ";" + info.getMessage());
            }
        }
        return invoker.invoke(invocation);
    }
}
