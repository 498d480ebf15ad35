package com.netease.cloud.nsf.agent.http.base.configuration;

import com.netease.cloud.nsf.agent.core.manager.InformerManager;
import com.netease.cloud.nsf.agent.http.base.auth.NsfAuthorityInterceptor;
import com.netease.cloud.nsf.agent.http.base.feign.NsfFeignClient;
import com.netease.cloud.nsf.agent.http.base.filter.ServletGlobalContextFilter;
import com.netease.cloud.nsf.agent.http.base.resttemplate.NsfRetryLoadBalancerInterceptor;
import com.netease.cloud.nsf.agent.http.base.retryloadbalancer.NsfLoadBalancedRetryPolicyFactory;
import com.netease.cloud.nsf.agent.http.base.ribbon.NsfRibbonLoadBalancerClient;
import com.netease.cloud.nsf.agent.service.impl.ServiceAuthenticationServiceImpl;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.PostConstruct;

import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnWebApplication;
import org.springframework.cloud.client.loadbalancer.LoadBalancerClient;
import org.springframework.cloud.client.loadbalancer.LoadBalancerRequestFactory;
import org.springframework.cloud.client.loadbalancer.LoadBalancerRetryProperties;
import org.springframework.cloud.client.loadbalancer.RestTemplateCustomizer;
import org.springframework.cloud.netflix.ribbon.SpringClientFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.web.client.RestTemplate;

/**
 * The agent's HTTP client side in a Spring Cloud (Ribbon) application: its Ribbon client (rule and
 * server filter of the agent), the retry / colour interceptor and the token interceptor on every
 * &#64;LoadBalanced RestTemplate (in place of Spring Cloud's own), and a Feign client that goes
 * through the same interceptors, and in a servlet web application the filter that takes the flow
 * colour of each request. The control plane's route, divide, colour, load balancing and
 * retry settings are subscribed here. Bean names differ from Spring Cloud's and from the WebFlux part's
 * (nsf.type=springboot2.2 imports both), the retry policy factory is injected by name.
 */
@Configuration
@ConditionalOnClass(name = {"org.springframework.web.client.RestTemplate",
        "org.springframework.cloud.netflix.ribbon.RibbonLoadBalancerClient",
        "org.springframework.retry.support.RetryTemplate"})
public class HttpClientConfiguration {

    @PostConstruct
    public void init() {
        InformerManager.doSubcribe();
    }

    @Bean
    public LoadBalancerClient nsfRibbonLoadBalancerClient(SpringClientFactory clientFactory) {
        return new NsfRibbonLoadBalancerClient(clientFactory);
    }

    @Bean
    public NsfLoadBalancedRetryPolicyFactory httpNsfLoadBalancedRetryPolicyFactory(SpringClientFactory clientFactory) {
        return new NsfLoadBalancedRetryPolicyFactory(clientFactory);
    }

    @Bean
    public NsfRetryLoadBalancerInterceptor nsfRetryLoadBalancerInterceptor(LoadBalancerClient loadBalancerClient,
                                                                           LoadBalancerRetryProperties properties,
                                                                           NsfLoadBalancedRetryPolicyFactory httpNsfLoadBalancedRetryPolicyFactory,
                                                                           LoadBalancerRequestFactory requestFactory) {
        return new NsfRetryLoadBalancerInterceptor(loadBalancerClient, properties,
                httpNsfLoadBalancedRetryPolicyFactory, requestFactory);
    }

    @Bean
    public NsfAuthorityInterceptor nsfAuthorityInterceptor(ApplicationContext applicationContext) {
        return new NsfAuthorityInterceptor(new ServiceAuthenticationServiceImpl(applicationContext));
    }

    @Bean
    public RestTemplateCustomizer nsfRestTemplateCustomizer(final NsfRetryLoadBalancerInterceptor retryInterceptor,
                                                         final NsfAuthorityInterceptor authorityInterceptor) {
        return new RestTemplateCustomizer() {
            @Override
            public void customize(RestTemplate restTemplate) {
                List<ClientHttpRequestInterceptor> list = new ArrayList<>(restTemplate.getInterceptors());
                if (!list.contains(retryInterceptor)) {
                    list.add(retryInterceptor);
                    list.add(authorityInterceptor);
                }
                restTemplate.setInterceptors(list);
            }
        };
    }

    /**
     * In a servlet web application: the flow colour and "nsf-biz-" headers of each request, for the
     * calls that it makes.
     */
    @Configuration
    @ConditionalOnWebApplication(type = ConditionalOnWebApplication.Type.SERVLET)
    static class ServletFilterConfiguration {

        @Bean
        public ServletGlobalContextFilter nsfGlobalContextFilter() {
            return new ServletGlobalContextFilter();
        }
    }

    @Configuration
    @ConditionalOnClass(name = "feign.Client")
    static class FeignClientConfiguration {

        @Bean
        public NsfFeignClient nsfFeignClient(NsfRetryLoadBalancerInterceptor retryInterceptor,
                                          NsfAuthorityInterceptor authorityInterceptor) {
            RestTemplate restTemplate = new RestTemplate();
            List<ClientHttpRequestInterceptor> list = new ArrayList<>();
            list.add(retryInterceptor);
            list.add(authorityInterceptor);
            restTemplate.setInterceptors(list);
            return new NsfFeignClient(restTemplate);
        }
    }
}
