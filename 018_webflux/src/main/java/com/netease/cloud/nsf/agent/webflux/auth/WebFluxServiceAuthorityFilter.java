package com.netease.cloud.nsf.agent.webflux.auth;

import com.netease.cloud.nsf.agent.config.GlobalConfigManager;
import com.netease.cloud.nsf.agent.constant.NsfConfigKeys;
import com.netease.cloud.nsf.agent.log.AgentLogFactory;

import org.slf4j.Logger;
import org.springframework.http.HttpStatus;
import org.springframework.web.server.ServerWebExchange;
import org.springframework.web.server.WebFilter;
import org.springframework.web.server.WebFilterChain;

import reactor.core.publisher.Mono;

/**
 * Server side of the service auth for WebFlux: unless access is globally permitted, the token in the
 * X-nsf-authentication header must pass the auth server's check, else the request is answered 401 (which the
 * caller's exchange filter answers with a refreshed token).
 */
public class WebFluxServiceAuthorityFilter implements WebFilter {

    private static final Logger logger = AgentLogFactory.getLogger(WebFluxServiceAuthorityFilter.class);

    private final ReactiveServiceAuthenticationService reactiveServiceAuthenticationService;

    public WebFluxServiceAuthorityFilter(ReactiveServiceAuthenticationService reactiveServiceAuthenticationService) {
        this.reactiveServiceAuthenticationService = reactiveServiceAuthenticationService;
    }

    @Override
    public Mono<Void> filter(ServerWebExchange exchange, WebFilterChain chain) {
        if (GlobalConfigManager.isAuthorityAccessPermission()) {
            return chain.filter(exchange);
        }
        String token = exchange.getRequest().getHeaders().getFirst(NsfConfigKeys.AUTHORITY_REQUEST_HEADER);
        return reactiveServiceAuthenticationService.verifyAuthentication(token).flatMap(info -> {
            if (Integer.valueOf(200).equals(info.getCode())) {
                return chain.filter(exchange);
            }
            logger.error("Service Authentication Failed, Message = {} ", info.getMessage());
            exchange.getResponse().setStatusCode(HttpStatus.UNAUTHORIZED);
            return exchange.getResponse().setComplete();
        });
    }
}
