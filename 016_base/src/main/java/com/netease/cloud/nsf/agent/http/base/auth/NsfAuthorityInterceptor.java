/*
 * Adds the service token header to outgoing RestTemplate calls that are not marked disabled. From
 * each response it also records whether the next token lookup must ask for a fresh token.
 */
package com.netease.cloud.nsf.agent.http.base.auth;

import com.netease.cloud.nsf.agent.constant.NsfConfigKeys;
import com.netease.cloud.nsf.agent.meta.AuthenticationInfo;
import com.netease.cloud.nsf.agent.service.IServiceAuthenticationService;

import java.io.IOException;

import org.springframework.http.HttpRequest;
import org.springframework.http.HttpStatus;
import org.springframework.http.client.ClientHttpRequestExecution;
import org.springframework.http.client.ClientHttpResponse;

/**
 * Puts this service's token on each outgoing call (the RestTemplate counterpart of the token that
 * the WebClient filter adds). A 401 / 403 answer makes the next call fetch a fresh token.
 */
public class NsfAuthorityInterceptor extends HttpRequestInterceptor {

    private final IServiceAuthenticationService authenticationService;

    /**
     * Shared by all threads that use this interceptor and rewritten after every call: a 401 or 403
     * sets it and any other status clears it. For example, a 403 makes the next call pass true,
     * and a 200 after that ends the refresh.
     */
    private volatile boolean refresh = false;

    public NsfAuthorityInterceptor(IServiceAuthenticationService authenticationService) {
        this.authenticationService = authenticationService;
    }

    @Override
    public ClientHttpResponse intercept(HttpRequest request, byte[] body, ClientHttpRequestExecution execution)
            throws IOException {
        if (!shouldInterceptor(request)) {
            return execution.execute(request, body);
        }
        AuthenticationInfo info = authenticationService.getServiceAuthentication(refresh);
        // Without a token id the call is still sent, just without the header.
        if (info != null && info.getTokenId() != null) {
            request.getHeaders().set(NsfConfigKeys.AUTHORITY_REQUEST_HEADER, info.getTokenId());
        }
        ClientHttpResponse response = execution.execute(request, body);
        int status = response.getRawStatusCode();
        refresh = status == HttpStatus.UNAUTHORIZED.value() || status == HttpStatus.FORBIDDEN.value();
        return response;
    }
}
