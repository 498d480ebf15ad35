package com.netease.cloud.nsf.agent.http.base.retryloadbalancer;

import com.netflix.client.config.CommonClientConfigKey;
import com.netflix.client.config.IClientConfig;

import org.springframework.cloud.client.loadbalancer.LoadBalancedRetryContext;
import org.springframework.cloud.client.loadbalancer.ServiceInstanceChooser;
import org.springframework.cloud.netflix.ribbon.RibbonLoadBalancedRetryPolicy;
import org.springframework.cloud.netflix.ribbon.RibbonLoadBalancerContext;
import org.springframework.http.HttpMethod;

/**
 * Ribbon's retry policy (retry counts from the context's retry handler, retryable status codes from
 * the client config), with the methods that may be retried taken from the agent's settings in the
 * client config: "okToRetryHttpMethodsByNsf" (comma list, "get" by default) or
 * "okToRetryOnAllOperations".
 */
public class NsfLoadBalancedRetryPolicy extends RibbonLoadBalancedRetryPolicy {

    private final RetryBalancerConfig retryConfig = new RetryBalancerConfig();

    public NsfLoadBalancedRetryPolicy(String serviceId, RibbonLoadBalancerContext context,
                                      ServiceInstanceChooser loadBalanceChooser, IClientConfig clientConfig) {
        super(serviceId, context, loadBalanceChooser, clientConfig);
        retryConfig.setOkToRetryHttpMethodsByNsf(clientConfig.getPropertyAsString(
                new CommonClientConfigKey<String>("okToRetryHttpMethodsByNsf") {
                }, ""));
        retryConfig.setOkToRetryOnAllOperations(clientConfig.getPropertyAsBoolean(
                new CommonClientConfigKey<String>("okToRetryOnAllOperations") {
                }, false));
    }

    @Override
    public boolean canRetry(LoadBalancedRetryContext context) {
        HttpMethod method = context.getRequest() == null ? null : context.getRequest().getMethod();
        return retryConfig.isOkToRetryOnAllOperations()
                || (method != null && retryConfig.retryableHttpMethod(method.name()));
    }
}
