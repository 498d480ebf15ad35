/*
 * Defines the beans that make WebClient calls load balanced, retried and authenticated, active
 * when WebClient and Mono are on the classpath. The authentication service gets its own plain
 * WebClient, and the custom exchange filter function is built from the retry policy factory, the
 * load balancer client and that service. The @Primary deferring filter resolves that function
 * lazily, and the @LoadBalanced builder is where Spring Cloud attaches it.
 */
package com.netease.cloud.nsf.agent.webflux.configuration;

import com.netease.cloud.nsf.agent.http.base.retryloadbalancer.NsfLoadBalancedRetryPolicyFactory;
import com.netease.cloud.nsf.agent.log.AgentLogFactory;
import com.netease.cloud.nsf.agent.webflux.auth.ReactiveServiceAuthenticationService;
import com.netease.cloud.nsf.agent.webflux.webclient.NsfReactiveRetryLoadBalancerExchangeFilterFunction;

import java.util.Collections;
import java.util.List;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.springframework.beans.factory.ObjectProvider;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.cloud.client.loadbalancer.LoadBalanced;
import org.springframework.cloud.client.loadbalancer.LoadBalancerClient;
import org.springframework.cloud.client.loadbalancer.LoadBalancerRequestFactory;
import org.springframework.cloud.client.loadbalancer.LoadBalancerRetryProperties;
import org.springframework.cloud.client.loadbalancer.reactive.DeferringLoadBalancerExchangeFilterFunction;
import org.springframework.cloud.client.loadbalancer.reactive.ReactiveLoadBalancer;
import org.springframework.cloud.client.loadbalancer.reactive.ReactorLoadBalancerExchangeFilterFunction;
import org.springframework.cloud.loadbalancer.annotation.LoadBalancerClientSpecification;
import org.springframework.cloud.loadbalancer.support.LoadBalancerClientFactory;
import org.springframework.cloud.netflix.ribbon.SpringClientFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.springframework.web.reactive.function.client.WebClient;

import reactor.core.publisher.Mono;

@Configuration
@ConditionalOnClass({WebClient.class, Mono.class})
public class WebfluxWebClientConfiguration {
    private Logger logger = AgentLogFactory.getLogger(this.getClass());

    @PostConstruct
    public void init() {
        logger.debug("nsf-agent configuration: PostConstruct WebfluxWebClientConfiguration");
    }
    // Built from the static builder rather than the @LoadBalanced one below, so token requests
    // sent through it do not pass through the load-balancing filter and its token header logic.
    @Bean
    WebClient authWebClient() {
        return WebClient.builder().build();
    }

    @Bean
    public ReactiveServiceAuthenticationService reactiveServiceAuthenticationService(WebClient authWebClient) {
        return new ReactiveServiceAuthenticationService(authWebClient);
    }

    @Bean
    public NsfLoadBalancedRetryPolicyFactory nsfLoadBalancedRetryPolicyFactory(SpringClientFactory clientFactory) {
        return new NsfLoadBalancedRetryPolicyFactory(clientFactory);
    }

    // When no LoadBalancerClientSpecification beans exist, the factory gets an empty list instead
    // of null.
    @Bean
    public LoadBalancerClientFactory loadBalancerClientFactory(ObjectProvider<List<LoadBalancerClientSpecification>> configurations) {
        LoadBalancerClientFactory clientFactory = new LoadBalancerClientFactory();
        clientFactory.setConfigurations(configurations.getIfAvailable(Collections::emptyList));
        return clientFactory;
    }

    // Declared as ReactorLoadBalancerExchangeFilterFunction although it returns the NSF subclass,
    // so the deferring filter below, which asks for that type, resolves to the retrying
    // implementation.
    @Bean
    public ReactorLoadBalancerExchangeFilterFunction loadBalancerExchangeFilterFunction(
            ReactiveLoadBalancer.Factory loadBalancerFactory,
            LoadBalancerClient loadBalancer,
            LoadBalancerRetryProperties lbProperties,
            LoadBalancerRequestFactory requestFactory,
            NsfLoadBalancedRetryPolicyFactory nsfLoadBalancedRetryPolicyFactory,
            ReactiveServiceAuthenticationService reactiveServiceAuthenticationService) {
        return new NsfReactiveRetryLoadBalancerExchangeFilterFunction(loadBalancerFactory,loadBalancer,lbProperties,requestFactory,nsfLoadBalancedRetryPolicyFactory,reactiveServiceAuthenticationService);
    }

    // Marked @Primary so it is picked where several load-balancer exchange filter functions could
    // be injected; it looks the function up from the provider when first used rather than at
    // startup.
    @Bean
    @Primary
    DeferringLoadBalancerExchangeFilterFunction<ReactorLoadBalancerExchangeFilterFunction> reactorDeferringLoadBalancerExchangeFilterFunction(
            ObjectProvider<ReactorLoadBalancerExchangeFilterFunction> exchangeFilterFunctionProvider) {
        return new DeferringLoadBalancerExchangeFilterFunction<>(exchangeFilterFunctionProvider);
    }

    // @LoadBalanced lets Spring Cloud's load-balancer setup add the exchange filter to this
    // builder, so WebClients built from it resolve service names given as hosts.
    @Bean
    @LoadBalanced
    WebClient.Builder webClientBuilder() {
        return WebClient.builder();
    }

}
