/*
 * Builds the per-service Ribbon retry policy used by the interceptor. NSF retry settings are
 * resolved first, from the service's own entry or else the default-service entry, into a
 * RetryBalancerConfig. Then Ribbon class-name system properties are written for the service, and
 * the retry counts and load-balancer settings are pushed into its RibbonLoadBalancerContext.
 * Retryable status codes are merged into the client config. The returned
 * NsfLoadBalancedRetryPolicy gets that context and client config.
 */
package com.netease.cloud.nsf.agent.http.base.retryloadbalancer;

import com.netease.cloud.nsf.agent.constant.NsfConfigKeys;
import com.netease.cloud.nsf.agent.core.retry.NsfRetryPolicy;
import com.netease.cloud.nsf.agent.core.retry.RetryManager;
import com.netease.cloud.nsf.agent.http.base.loadbalancer.LoadBalancerConfig;
import com.netease.cloud.nsf.agent.http.base.loadbalancer.LoadBalancerConfigReader;
import com.netease.cloud.nsf.agent.http.base.loadbalancer.filter.NsfServiceDiscoveryFilter;
import com.netease.cloud.nsf.agent.http.base.loadbalancer.rule.NsfRoundRobinRule;
import com.netflix.client.config.CommonClientConfigKey;
import com.netflix.client.config.IClientConfig;
import com.netflix.loadbalancer.DynamicServerListLoadBalancer;
import com.netflix.niws.loadbalancer.DiscoveryEnabledNIWSServerList;
import com.netflix.niws.loadbalancer.NIWSDiscoveryPing;

import org.springframework.cloud.client.loadbalancer.ServiceInstanceChooser;
import org.springframework.cloud.netflix.ribbon.RibbonLoadBalancedRetryPolicy;
import org.springframework.cloud.netflix.ribbon.RibbonLoadBalancerContext;
import org.springframework.cloud.netflix.ribbon.SpringClientFactory;

public class NsfLoadBalancedRetryPolicyFactory {

    /**
     * Supplies the per-service Ribbon context and client config, both looked up by service id.
     */
    private SpringClientFactory clientFactory;

    public NsfLoadBalancedRetryPolicyFactory(SpringClientFactory clientFactory) {
        this.clientFactory = clientFactory;
    }

    /**
     * Resolves the NSF settings for the service, then delegates to the three-argument overload.
     */
    public RibbonLoadBalancedRetryPolicy create(String serviceId, ServiceInstanceChooser loadBalanceChooser) {
        RetryBalancerConfig retryBalancerConfig = getConfig(serviceId);
        return create(serviceId, loadBalanceChooser, retryBalancerConfig);
    }

    public RibbonLoadBalancedRetryPolicy create(String serviceId, ServiceInstanceChooser loadBalanceChooser, RetryBalancerConfig retryBalancerConfig) {
        // Written before the context lookup below, so a client context created by that lookup can
        // see them; later calls overwrite them with the same values.
        System.setProperty(serviceId + ".ribbon.NFLoadBalancerClassName", DynamicServerListLoadBalancer.class.getName());
        System.setProperty(serviceId + ".ribbon.NIWSServerListClassName", DiscoveryEnabledNIWSServerList.class.getName());
        System.setProperty(serviceId + ".ribbon.NFLoadBalancerRuleClassName", NsfRoundRobinRule.class.getName());
        System.setProperty(serviceId + ".ribbon.NFLoadBalancerPingClassName", NIWSDiscoveryPing.class.getName());
        System.setProperty(serviceId + ".ribbon.NIWSServerListFilterClassName", NsfServiceDiscoveryFilter.class.getName());
        RibbonLoadBalancerContext lbContext = clientFactory.getLoadBalancerContext(serviceId);
        // Retry counts are applied to the context first, then LoadBalancerConfig applies the
        // service's load-balancer settings to the same context.
        retryBalancerConfig.update(lbContext);
        LoadBalancerConfig loadBalancerConfig = LoadBalancerConfigReader.getConfig(serviceId);
        loadBalancerConfig.update(lbContext);
        IClientConfig iClientConfig = clientFactory.getClientConfig(serviceId);

        // A value already in the client config wins, and the NSF codes ("500" by default) are only
        // the fallback; the result is written back for the policy to read.
        String retryStatusCode = iClientConfig.getPropertyAsString(RibbonLoadBalancedRetryPolicy.RETRYABLE_STATUS_CODES, retryBalancerConfig.getRetryableStatusCodes());
        iClientConfig.set(RibbonLoadBalancedRetryPolicy.RETRYABLE_STATUS_CODES, retryStatusCode);
        // An empty default leaves RetryBalancerConfig at its own "get" default, since its setter
        // ignores empty input.
        String retryMethod = iClientConfig.getPropertyAsString(new CommonClientConfigKey<String>("okToRetryHttpMethodsByNsf") {
        }, "");
        retryBalancerConfig.setOkToRetryHttpMethodsByNsf(retryMethod);
        // Retrying all operations stays off unless the client config turns it on.
        boolean retryAll = iClientConfig.getPropertyAsBoolean(new CommonClientConfigKey<String>("okToRetryOnAllOperations") {
        }, false);
        retryBalancerConfig.setOkToRetryOnAllOperations(retryAll);

        // Also parses the codes into the config's integer list, for example "500,503" becomes
        // [500, 503].
        retryBalancerConfig.setRetryableStatusCodes(retryStatusCode);

        return new NsfLoadBalancedRetryPolicy(serviceId, lbContext, loadBalanceChooser, iClientConfig);
    }

    /**
     * Falls back to the default-service policy when the service has none or has it disabled.
     * Example: service disabled, default enabled with sameRetry 1 gives an enabled config with one
     * same-instance retry. If neither policy exists, retries stay off with zero counts.
     */
    public RetryBalancerConfig getConfig(String serviceId) {
        NsfRetryPolicy nsfRetryPolicy = RetryManager.getRetryPolicyByMethod(serviceId);
        if (nsfRetryPolicy == null || !nsfRetryPolicy.enable) {
            nsfRetryPolicy = RetryManager.getRetryPolicyByMethod(NsfConfigKeys.DEFAULT_SERVICE_NAME);
        }
        RetryBalancerConfig config = new RetryBalancerConfig();
        if (nsfRetryPolicy == null) {
            return config;
        }
        config.setRetryEnabled(nsfRetryPolicy.enable);
        config.setMaxAutoRetries(nsfRetryPolicy.sameRetry);
        config.setMaxAutoRetriesNextServer(nsfRetryPolicy.differentRetry);
        return config;
    }
}
