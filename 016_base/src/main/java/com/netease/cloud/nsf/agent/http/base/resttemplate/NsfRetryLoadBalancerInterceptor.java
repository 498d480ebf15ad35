/*
 * Sends intercepted RestTemplate calls through a Ribbon load balancer and retries them with Spring
 * Retry. Requests that shouldInterceptor rejects go straight down the chain; for the rest,
 * NsfRequestInfo gives the request to send and its service name and version. A per-service policy
 * from NsfLoadBalancedRetryPolicyFactory drives a RetryTemplate, and a NeverRetryPolicy is used
 * when load-balancer retry is off or no policy exists. Each attempt picks an instance, records its
 * version metadata, copies the flow color header and executes the request. A status code that the
 * policy marks as retryable becomes a RetryableErrorException so the template tries again, and
 * recovery returns that last response.
 */
package com.netease.cloud.nsf.agent.http.base.resttemplate;

import com.netease.cloud.nsf.agent.constant.NsfConfigKeys;
import com.netease.cloud.nsf.agent.core.flowcolor.GlobalContext;
import com.netease.cloud.nsf.agent.crossloaderdata.NsfCrossClassloaderData;
import com.netease.cloud.nsf.agent.http.base.auth.HttpRequestInterceptor;
import com.netease.cloud.nsf.agent.http.base.loadbalancer.rule.DataFlowParamContext;
import com.netease.cloud.nsf.agent.http.base.retryloadbalancer.NsfLoadBalancedRetryPolicyFactory;
import com.netease.cloud.nsf.agent.http.base.retryloadbalancer.RetryableErrorException;
import com.netease.cloud.nsf.agent.http.base.util.CallOptionConverter;
import com.netease.cloud.nsf.agent.util.StringUtils;
import com.netflix.niws.loadbalancer.DiscoveryEnabledServer;

import java.io.IOException;
import java.net.URI;
import java.util.Map;

import org.springframework.cloud.client.ServiceInstance;
import org.springframework.cloud.client.loadbalancer.InterceptorRetryPolicy;
import org.springframework.cloud.client.loadbalancer.LoadBalancedRetryContext;
import org.springframework.cloud.client.loadbalancer.LoadBalancerClient;
import org.springframework.cloud.client.loadbalancer.LoadBalancerRequestFactory;
import org.springframework.cloud.client.loadbalancer.LoadBalancerRetryProperties;
import org.springframework.cloud.netflix.ribbon.RibbonLoadBalancedRetryPolicy;
import org.springframework.cloud.netflix.ribbon.RibbonLoadBalancerClient;
import org.springframework.http.HttpRequest;
import org.springframework.http.client.ClientHttpRequestExecution;
import org.springframework.http.client.ClientHttpResponse;
import org.springframework.retry.RecoveryCallback;
import org.springframework.retry.RetryCallback;
import org.springframework.retry.RetryContext;
import org.springframework.retry.RetryPolicy;
import org.springframework.retry.policy.NeverRetryPolicy;
import org.springframework.retry.support.RetryTemplate;
import org.springframework.util.Assert;

/**
 * Builds on HttpRequestInterceptor, whose shouldInterceptor decides which requests take the
 * load-balanced retry path.
 */
public class NsfRetryLoadBalancerInterceptor extends HttpRequestInterceptor {

    /**
     * Picks instances and executes each attempt; it is also handed to the retry policy and the
     * policy factory.
     */
    private LoadBalancerClient loadBalancer;

    /**
     * Only isEnabled is read, as a global switch over the per-service policy.
     */
    private LoadBalancerRetryProperties lbProperties;

    /**
     * Builds a fresh Ribbon retry policy for the resolved service on every intercepted call.
     */
    private NsfLoadBalancedRetryPolicyFactory lbRetryPolicyFactory;

    /**
     * Wraps request, body and execution into a load-balancer request for each attempt.
     */
    private LoadBalancerRequestFactory requestFactory;

    public NsfRetryLoadBalancerInterceptor(LoadBalancerClient loadBalancer,
                                            LoadBalancerRetryProperties lbProperties,
                                            NsfLoadBalancedRetryPolicyFactory lbRetryPolicyFactory,
                                            LoadBalancerRequestFactory requestFactory) {
        this.loadBalancer = loadBalancer;
        this.lbRetryPolicyFactory = lbRetryPolicyFactory;
        this.lbProperties = lbProperties;
        this.requestFactory = requestFactory;
    }


    @Override
    public ClientHttpResponse intercept(final HttpRequest request, final byte[] body,
                                        final ClientHttpRequestExecution execution) throws IOException {


        // Requests not selected here get no balancing and no retry.
        if (!shouldInterceptor(request)) {
            return execution.execute(request, body);
        }

        // Every later step uses the HttpRequest held by NsfRequestInfo rather than the incoming
        // one.
        NsfRequestInfo nsfRequestInfo = new NsfRequestInfo(request);
        HttpRequest nsfRequest = nsfRequestInfo.getHttpRequest();
        final URI originalUri = nsfRequest.getURI();
        final String serviceName = nsfRequestInfo.getServiceName();
        final String serviceVersion = nsfRequestInfo.getServiceVersion();
        final String serviceFullName = nsfRequestInfo.getServiceFullName();
        // Set before any instance is chosen, so it is in place for every attempt below.
        DataFlowParamContext.set(CallOptionConverter.convert(request), serviceName, serviceVersion);
        Assert.state(serviceName != null, "Request URI does not contain a valid hostname: " + originalUri);
        // Created per call, so changed NSF retry settings for the service apply from the next
        // request on.
        final RibbonLoadBalancedRetryPolicy retryPolicy = lbRetryPolicyFactory.create(serviceName, loadBalancer);
        RetryTemplate template = new RetryTemplate();
        template.setThrowLastExceptionOnExhausted(true);
        RetryPolicy policy;
        // Both the global switch and a non-null policy are needed; otherwise NeverRetryPolicy lets
        // the callback run once.
        if (lbProperties.isEnabled() && retryPolicy != null) {
            policy = new InterceptorRetryPolicy(nsfRequest, retryPolicy, loadBalancer, serviceName);
        } else {
            policy = new NeverRetryPolicy();
        }
        template.setRetryPolicy(policy);

        // Read once on the calling thread, outside the callback, so every attempt sends the same
        // color.
        final String color = GlobalContext.getFlowColor();
        RetryCallback<ClientHttpResponse, IOException> retryCallback = new RetryCallback<ClientHttpResponse, IOException>() {
            @Override
            public ClientHttpResponse doWithRetry(RetryContext context) throws IOException {
                ServiceInstance serviceInstance = null;
                // On a retry the policy's context may already hold an instance; it is reused, and
                // only when there is none does the load balancer choose one.
                if (context instanceof LoadBalancedRetryContext) {
                    LoadBalancedRetryContext lbContext = (LoadBalancedRetryContext) context;
                    serviceInstance = lbContext.getServiceInstance();
                }
                if (serviceInstance == null) {
                    serviceInstance = loadBalancer.choose(serviceName);
                }

                // 记录本次调用的服务及其实例版本
                if (serviceInstance != null && serviceInstance instanceof RibbonLoadBalancerClient.RibbonServer) {
                    // Requires the Ribbon server to be a DiscoveryEnabledServer; the recorded
                    // version is whatever the instance metadata holds under "version".
                    DiscoveryEnabledServer server = (DiscoveryEnabledServer) ((RibbonLoadBalancerClient.RibbonServer) serviceInstance).getServer();
                    Map<String, String> metadata = server.getInstanceInfo().getMetadata();
                    NsfCrossClassloaderData.addServiceCallInfo(serviceName, metadata.get("version"));
                }

                // 传递染色信息
                if (!StringUtils.isEmpty(color)) {
                    // HttpHeaders.set replaces any earlier value, so repeated attempts on the same
                    // request do not stack the header.
                    nsfRequest.getHeaders().set(NsfConfigKeys.FLOW_COLOR_HEADER, color);
                }

                long startTime = System.nanoTime();
                // A new load-balancer request is built for each attempt from the same request,
                // body and execution.
                ClientHttpResponse response = loadBalancer.execute(serviceName, serviceInstance,
                        requestFactory.createRequest(nsfRequest, body, execution));
                int statusCode = response.getStatusCode().value();
                // Checked against the retryable codes that the factory wrote into the client
                // config, for example "500" by default, so a 500 response makes flag true.
                boolean flag = retryPolicy.retryableStatusCode(statusCode);
                String instanceName = serviceInstance.getHost() + ":" + serviceInstance.getPort();
                if (flag) {

                    // The response travels inside the exception so that recovery can still return
                    // it once retries are exhausted.
                    throw new RetryableErrorException(serviceName, statusCode, response);
                }
                return response;
            }
        };

        RecoveryCallback<ClientHttpResponse> recoveryCallback = new RecoveryCallback<ClientHttpResponse>() {
            @Override
            public ClientHttpResponse recover(RetryContext context) throws Exception {
                // When retries run out on a retryable status, the caller gets the last response as
                // a normal result; any other failure, such as an I/O error, is rethrown unchanged.
                Throwable lastThrowable = context.getLastThrowable();
                if (lastThrowable instanceof RetryableErrorException) {
                    return ((RetryableErrorException) lastThrowable).getResponse();
                }
                throw (Exception) lastThrowable;
            }
        };

        return template.execute(retryCallback, recoveryCallback);
    }
}
