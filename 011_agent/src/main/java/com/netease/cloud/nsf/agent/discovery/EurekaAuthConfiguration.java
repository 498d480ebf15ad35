/*
 * Wires Eureka client authentication. The optional-args bean adds a filter that attaches a token
 * to each Eureka HTTP request, and the token comes from the auth-service bean declared here. A
 * separate named RestTemplate is also exposed.
 */
package com.netease.cloud.nsf.agent.discovery;

import com.netease.cloud.nsf.agent.discovery.filter.EurekaClientAuthFilter;
import com.netease.cloud.nsf.agent.discovery.service.IEurekaAuthService;
import com.netease.cloud.nsf.agent.discovery.service.impl.EurekaAuthServiceImpl;
import com.netflix.discovery.DiscoveryClient;
import com.sun.jersey.api.client.filter.ClientFilter;

import java.util.ArrayList;
import java.util.List;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.client.RestTemplate;

@Configuration
public class EurekaAuthConfiguration {

    @Bean
    public DiscoveryClient.DiscoveryClientOptionalArgs discoveryClientOptionalArgs(
            IEurekaAuthService eurekaAuthService) {
        // Spring Cloud's Eureka client takes these args, so the filter list set here sits in the
        // chain of every request it sends.
        DiscoveryClient.DiscoveryClientOptionalArgs args = new DiscoveryClient.DiscoveryClientOptionalArgs();
        List<ClientFilter> filterList = new ArrayList<>();
        filterList.add(new EurekaClientAuthFilter(eurekaAuthService));
        args.setAdditionalFilters(filterList);
        return args;
    }

    @Bean
    public IEurekaAuthService eurekaAuthService() {
        return new EurekaAuthServiceImpl();
    }

    /**
     * A plain RestTemplate under a fixed bean name, so it can be injected by name apart from any
     * other RestTemplate in the context.
     */
    @Bean(name = "nsfAuthRestTemplate")
    RestTemplate eurekaAuthClient() {
        RestTemplate restTemplate = new RestTemplate();
        return restTemplate;
    }

}
