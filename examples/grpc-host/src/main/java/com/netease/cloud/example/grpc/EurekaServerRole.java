package com.netease.cloud.example.grpc;

import javax.servlet.Filter;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.cloud.netflix.eureka.server.EnableEurekaServer;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Profile;

/**
 * Profile "eureka": the Eureka server, which, like a registry behind the platform's gateway, answers 401 to
 * requests without the agent's token header.
 */
@Configuration
@Profile("eureka")
@EnableEurekaServer
public class EurekaServerRole {

    @Bean
    public FilterRegistrationBean<Filter> tokenRequired() {
        FilterRegistrationBean<Filter> registration = new FilterRegistrationBean<>((request, response, chain) -> {
            if (((HttpServletRequest) request).getHeader("X-nsf-authentication") == null) {
                ((HttpServletResponse) response).sendError(HttpServletResponse.SC_UNAUTHORIZED);
                // Returning without calling chain.doFilter stops the request here, so the registry
                // never handles it.
                return;
            }
            chain.doFilter(request, response);
        });
        // Only Eureka's REST paths are filtered, so other URLs on this server stay open.
        registration.addUrlPatterns("/eureka/*");
        return registration;
    }
}
