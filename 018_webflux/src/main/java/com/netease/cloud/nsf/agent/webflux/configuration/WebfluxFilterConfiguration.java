/*
 * Registers the agent's two WebFlux filters as Spring beans, but only when WebClient, WebFilter
 * and Mono are all on the classpath. The authority filter receives the
 * ReactiveServiceAuthenticationService bean defined in WebfluxWebClientConfiguration, so both
 * configurations need to be loaded together.
 */
package com.netease.cloud.nsf.agent.webflux.configuration;

import com.netease.cloud.nsf.agent.http.base.filter.WebFluxGlobalContextFilter;
import com.netease.cloud.nsf.agent.log.AgentLogFactory;
import com.netease.cloud.nsf.agent.webflux.auth.ReactiveServiceAuthenticationService;
import com.netease.cloud.nsf.agent.webflux.auth.WebFluxServiceAuthorityFilter;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.reactive.function.client.WebClient;
import org.springframework.web.server.WebFilter;

import reactor.core.publisher.Mono;

@Configuration
@ConditionalOnClass({WebClient.class, WebFilter.class, Mono.class})
public class WebfluxFilterConfiguration {

    private Logger logger = AgentLogFactory.getLogger(this.getClass());

    // Only logs at debug level once the bean is built, so the agent log shows that this
    // conditional configuration was applied.
    @PostConstruct
    public void init() {
        logger.debug("nsf-agent configuration: PostConstruct WebfluxFilterConfiguration");
    }

    @Bean
    WebFluxServiceAuthorityFilter webFluxServiceAuthorityFilter(ReactiveServiceAuthenticationService reactiveServiceAuthenticationService) {
        return new WebFluxServiceAuthorityFilter(reactiveServiceAuthenticationService);
    }

    @Bean
    WebFluxGlobalContextFilter webFluxGlobalContextFilter() {
        return new WebFluxGlobalContextFilter();
    }

}
