/*
 * Jersey client filter that adds an authentication token header to each Eureka request before
 * passing it down the chain. One cached token is reused until it is null or expired, and then a
 * new one is acquired from the auth service. A 401 response clears the cache so the next request
 * fetches a fresh token.
 */
package com.netease.cloud.nsf.agent.discovery.filter;

import com.netease.cloud.nsf.agent.discovery.meta.AuthToken;
import com.netease.cloud.nsf.agent.discovery.service.IEurekaAuthService;
import com.netease.cloud.nsf.agent.log.AgentLogFactory;
import com.sun.jersey.api.client.ClientHandlerException;
import com.sun.jersey.api.client.ClientRequest;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.filter.ClientFilter;

import org.slf4j.Logger;

public class EurekaClientAuthFilter extends ClientFilter {

    private Logger logger = AgentLogFactory.getLogger(EurekaClientAuthFilter.class);
    private IEurekaAuthService authService;
    /**
     * Shared by every request through this filter instance; it starts null, so the first request
     * always acquires a token.
     */
    private AuthToken authToken = null;

    public EurekaClientAuthFilter(IEurekaAuthService authService) {
        this.authService = authService;
    }

    @Override
    public ClientResponse handle(ClientRequest clientRequest) throws ClientHandlerException {
        ClientResponse response = requestWithToken(clientRequest);
        // The 401 response is still returned to the caller; only the following request will use a
        // new token.
        if (response.getStatus() == ClientResponse.Status.UNAUTHORIZED.getStatusCode()) {
            logger.error("Token is unauthorized. Set token null ...");
            authToken = null;
        }
        return response;
    }

    private ClientResponse requestWithToken(ClientRequest clientRequest) {
        // Also runs after a 401 has cleared the token, so acquisition happens at most once per
        // request.
        if (null == authToken || authToken.isExpired()) {
            logger.error("Token is null, try to request from server ...");
            authToken = authService.acquireToken();
        }
        // If acquisition fails, the request is still sent, only without the header.
        if (null == authToken || null == authToken.getTokenId()) {
            logger.error("acquire token failed ...");
        } else {
            clientRequest.getHeaders().add("X-nsf-authentication", authToken.getTokenId());
        }
        // Passes the request on to the next filter or handler and returns its response unchanged.
        ClientResponse response = getNext().handle(clientRequest);
        return response;
    }

}
