/*
 * Load-balances and retries WebClient calls by treating the request host as a service name and
 * running each attempt inside a Spring Retry RetryTemplate. Each attempt picks an instance through
 * the blocking LoadBalancerClient, rewrites the URL to that instance, and waits for the response.
 * A status the Ribbon policy marks as retryable is thrown as ReactorRetryableErrorException, so
 * the template tries again. Once retries run out, the recovery callback hands back that last
 * response, and any other error is rethrown. A request whose enhance header says "disabled" skips
 * all of this and goes straight to the next exchange function.
 */
package com.netease.cloud.nsf.agent.webflux.webclient;

import com.netease.cloud.nsf.agent.constant.NsfConfigKeys;
import com.netease.cloud.nsf.agent.core.flowcolor.GlobalContext;
import com.netease.cloud.nsf.agent.core.model.CallOption;
import com.netease.cloud.nsf.agent.crossloaderdata.NsfCrossClassloaderData;
import com.netease.cloud.nsf.agent.http.base.loadbalancer.rule.DataFlowParamContext;
import com.netease.cloud.nsf.agent.http.base.retryloadbalancer.NsfLoadBalancedRetryPolicyFactory;
import com.netease.cloud.nsf.agent.log.AgentLogFactory;
import com.netease.cloud.nsf.agent.util.StringUtils;
import com.netflix.niws.loadbalancer.DiscoveryEnabledServer;

import java.net.URI;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.springframework.cloud.client.ServiceInstance;
import org.springframework.cloud.client.loadbalancer.InterceptorRetryPolicy;
import org.springframework.cloud.client.loadbalancer.LoadBalancedRetryContext;
import org.springframework.cloud.client.loadbalancer.LoadBalancerClient;
import org.springframework.cloud.client.loadbalancer.LoadBalancerRequestFactory;
import org.springframework.cloud.client.loadbalancer.LoadBalancerRetryProperties;
import org.springframework.cloud.client.loadbalancer.LoadBalancerUriTools;
import org.springframework.cloud.client.loadbalancer.reactive.ReactiveLoadBalancer;
import org.springframework.cloud.client.loadbalancer.reactive.ReactorLoadBalancerExchangeFilterFunction;
import org.springframework.cloud.netflix.ribbon.RibbonLoadBalancedRetryPolicy;
import org.springframework.cloud.netflix.ribbon.RibbonLoadBalancerClient;
import org.springframework.http.HttpStatus;
import org.springframework.retry.RecoveryCallback;
import org.springframework.retry.RetryCallback;
import org.springframework.retry.RetryContext;
import org.springframework.retry.RetryPolicy;
import org.springframework.retry.policy.NeverRetryPolicy;
import org.springframework.retry.support.RetryTemplate;
import org.springframework.util.MultiValueMap;
import org.springframework.web.reactive.function.client.ClientRequest;
import org.springframework.web.reactive.function.client.ClientResponse;
import org.springframework.web.reactive.function.client.ExchangeFunction;

import reactor.core.publisher.Mono;

@Deprecated
public class NsfRetryLoadBalancerExchangeFilterFunction extends ReactorLoadBalancerExchangeFilterFunction {

    private static final Logger logger = AgentLogFactory.getLogger(NsfRetryLoadBalancerExchangeFilterFunction.class);

    /**
     * These collaborators are set once in the constructor; everything specific to one request
     * lives in locals that the retry callbacks capture.
     */
    private LoadBalancerClient loadBalancer;
    private LoadBalancerRetryProperties lbProperties;
    private LoadBalancerRequestFactory requestFactory;
    private NsfLoadBalancedRetryPolicyFactory lbRetryPolicyFactory;

    public NsfRetryLoadBalancerExchangeFilterFunction(
            ReactiveLoadBalancer.Factory<org.springframework.cloud.client.ServiceInstance> loadBalancerFactory,
            LoadBalancerClient loadBalancer, LoadBalancerRetryProperties lbProperties,
            LoadBalancerRequestFactory requestFactory, NsfLoadBalancedRetryPolicyFactory lbRetryPolicyFactory) {
        // The parent receives the reactive factory, but filter below chooses instances through the
        // blocking loadBalancer field.
        super(loadBalancerFactory);
        this.loadBalancer = loadBalancer;
        this.lbProperties = lbProperties;
        this.requestFactory = requestFactory;
        this.lbRetryPolicyFactory = lbRetryPolicyFactory;
    }

    /**
     * Copies the method, headers, cookies, attributes and body onto a fresh request aimed at the
     * resolved URI; the headers cast works because HttpHeaders is a MultiValueMap.
     */
    private ClientRequest buildClientRequest(ClientRequest request, URI uri) {
        return ClientRequest.create(request.method(), uri)
                .headers(httpHeaders -> httpHeaders.addAll((MultiValueMap<String, String>) request.headers()))
                .cookies(cookies -> cookies.addAll(request.cookies()))
                .attributes(attributes -> attributes.putAll(request.attributes()))
                .body(request.body()).build();
    }

    /**
     * Returns false only if some value of the enhance header equals "disabled", ignoring case, so
     * ["on", "DISABLED"] gives false. A missing or empty header gives true.
     */
    private boolean shouldInterceptor(ClientRequest request){
        boolean interceptor = true;
        List<String> enhanceHeader = request.headers().get(NsfConfigKeys.NSF_ENHANCE_HEADER);
        if (enhanceHeader != null && enhanceHeader.size() > 0) {
            for(String value : enhanceHeader){
                if("disabled".equalsIgnoreCase(value)){
                    interceptor = false;
                    break;
                }
            }
        }
        return interceptor;
    }

    @Override
    public Mono<ClientResponse> filter(ClientRequest request, ExchangeFunction next) {
        if(!shouldInterceptor(request)){
            // This is the bypass path: the untouched request gets no instance selection, context
            // setup or retry.
            return next.exchange(request);
        }
        URI originalUrl = request.url();
        String serviceName = originalUrl.getHost();

        // No host in the URI: answer with 400 Bad Request
        if (serviceName == null) {
            String message = String.format(
                    "Request URI does not contain a valid hostname: %s", originalUrl.toString());
            logger.warn(message);
            return Mono.just(ClientResponse
                    .create(HttpStatus.BAD_REQUEST)
                    .body(message).build());
        }
        // The headers and service name go into DataFlowParamContext before the retry policy is
        // created and before any instance is chosen below.
        DataFlowParamContext.set(new CallOption(null, request.headers()),
                serviceName, null);
        RibbonLoadBalancedRetryPolicy retryPolicy = lbRetryPolicyFactory.create(serviceName,
                loadBalancer);
        RetryTemplate template = new RetryTemplate();
        template.setThrowLastExceptionOnExhausted(true);
        // Retries are turned off globally or no policy exists for this service: NeverRetryPolicy
        // allows exactly one attempt. Otherwise InterceptorRetryPolicy wraps the Ribbon policy and
        // supplies a LoadBalancedRetryContext.
        RetryPolicy interceptorRetryPolicy = !lbProperties.isEnabled() || retryPolicy == null
                ? new NeverRetryPolicy()
                : new InterceptorRetryPolicy(HttpRequestAdaptor.of(request), retryPolicy, loadBalancer,
                serviceName);
        template.setRetryPolicy(interceptorRetryPolicy);

        // The flow color is read once on the calling thread, and every attempt reuses that value.
        String color = GlobalContext.getFlowColor();

        RetryCallback<Mono<ClientResponse>, RuntimeException> retryCallback = new RetryCallback<Mono<ClientResponse>, RuntimeException>() {
            @Override
            public Mono<ClientResponse> doWithRetry(RetryContext context) {
                // On retries the policy will choose the server and set it in the context
                // and extract the server and update the request being made
                ServiceInstance serviceInstance = null;
                // On a retry the policy may already have stored the next instance in the
                // load-balanced context; that instance is used instead of a new choice.
                if (context instanceof LoadBalancedRetryContext) {
                    LoadBalancedRetryContext lbContext = (LoadBalancedRetryContext) context;
                    serviceInstance = lbContext.getServiceInstance();
                }
                // On the first attempt, or with NeverRetryPolicy, no instance is stored yet, so
                // one is chosen here.
                if (serviceInstance == null) {
                    serviceInstance = loadBalancer.choose(serviceName);
                }
                // record the version of the called service instance
                if(serviceInstance != null && serviceInstance instanceof RibbonLoadBalancerClient.RibbonServer){
                    DiscoveryEnabledServer server = (DiscoveryEnabledServer)((RibbonLoadBalancerClient.RibbonServer)serviceInstance).getServer();
                    Map<String, String> metadata = server.getInstanceInfo().getMetadata();
                    NsfCrossClassloaderData.addServiceCallInfo(serviceName, metadata.get("version"));
                }

                // The color header is written to the original request, so buildClientRequest
                // copies it into each attempt's request.
                if (!StringUtils.isEmpty(color)) {
                    request.headers().add(NsfConfigKeys.FLOW_COLOR_HEADER, color);
                }

                // reconstructURI puts the chosen instance's location into the original URL and
                // keeps its path and query.
                ClientRequest newRequest = buildClientRequest(request,
                        LoadBalancerUriTools.reconstructURI(serviceInstance, originalUrl));

                Mono<ClientResponse> responseFuture = next.exchange(newRequest);
                // Blocking gives the retry loop the real status code, so all attempts run
                // synchronously on the thread that called filter.
                ClientResponse response = responseFuture.block();

                // Retry on status codes the policy marks as retryable
                int statusCode = response.statusCode().value();
                // If the policy lists 503, a 503 response is thrown and the template retries; a
                // 404 that is not listed is returned as is.
                if (retryPolicy != null && retryPolicy.retryableStatusCode(statusCode)) {
                    throw new ReactorRetryableErrorException(serviceName, statusCode, response);
                }

                return Mono.just(response);
            }
        };

        // Handle a successful (non-retryable status) or recovered response
        RecoveryCallback recoveryCallback = new RecoveryCallback<Mono<ClientResponse>>() {
            @Override
            public Mono<ClientResponse> recover(RetryContext context) throws Exception {
                Throwable throwable = context.getLastThrowable();

                // In the case a status error was received, pass through the final response on retries exhausted
                if (throwable instanceof ReactorRetryableErrorException) {
                    // With retries exhausted on a retryable status, the caller gets that last
                    // response instead of an error.
                    return Mono.just(((ReactorRetryableErrorException) throwable).getResponse());
                } else {
                    // Anything other than a retryable-status exception, such as a connection
                    // failure, propagates out of execute.
                    throw (Exception) throwable;
                }
            }
        };

        // The result is whichever Mono the last successful attempt or the recovery callback
        // produced; that Mono already holds the response.
        return (Mono<ClientResponse>) template.execute(retryCallback, recoveryCallback);
    }
}
