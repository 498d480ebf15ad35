/*
 * Replaces Spring Cloud's reactive load-balancer filter for WebClient with one that picks an
 * instance through the injected LoadBalancerClient, adds flow color and a service token, and
 * retries by status code. filter nests three retry layers: same-instance retries for retryable
 * responses and IOExceptions, token refresh retries for 401 and 403, and new-instance retries once
 * the same-instance budget is spent. Failing responses travel as exceptions carrying the response,
 * and when retries run out the recovery step unwraps them and returns the last response instead of
 * an error.
 */
package com.netease.cloud.nsf.agent.webflux.webclient;

import com.netease.cloud.nsf.agent.constant.NsfConfigKeys;
import com.netease.cloud.nsf.agent.core.flowcolor.GlobalContext;
import com.netease.cloud.nsf.agent.core.model.CallOption;
import com.netease.cloud.nsf.agent.crossloaderdata.NsfCrossClassloaderData;
import com.netease.cloud.nsf.agent.http.base.loadbalancer.rule.DataFlowParamContext;
import com.netease.cloud.nsf.agent.http.base.retryloadbalancer.NsfLoadBalancedRetryPolicyFactory;
import com.netease.cloud.nsf.agent.http.base.retryloadbalancer.RetryBalancerConfig;
import com.netease.cloud.nsf.agent.log.AgentLogFactory;
import com.netease.cloud.nsf.agent.util.StringUtils;
import com.netease.cloud.nsf.agent.webflux.auth.ReactiveServiceAuthenticationService;
import com.netflix.loadbalancer.Server;
import com.netflix.niws.loadbalancer.DiscoveryEnabledServer;

import java.io.IOException;
import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;

import org.slf4j.Logger;
import org.springframework.cloud.client.ServiceInstance;
import org.springframework.cloud.client.loadbalancer.LoadBalancerClient;
import org.springframework.cloud.client.loadbalancer.LoadBalancerRequestFactory;
import org.springframework.cloud.client.loadbalancer.LoadBalancerRetryProperties;
import org.springframework.cloud.client.loadbalancer.LoadBalancerUriTools;
import org.springframework.cloud.client.loadbalancer.reactive.ReactiveLoadBalancer;
import org.springframework.cloud.client.loadbalancer.reactive.ReactorLoadBalancerExchangeFilterFunction;
import org.springframework.cloud.netflix.ribbon.RibbonLoadBalancerClient;
import org.springframework.http.HttpStatus;
import org.springframework.web.reactive.function.client.ClientRequest;
import org.springframework.web.reactive.function.client.ClientResponse;
import org.springframework.web.reactive.function.client.ExchangeFunction;

import reactor.core.publisher.Mono;
import reactor.retry.RetryExhaustedException;
import reactor.util.retry.RetrySpec;

public class NsfReactiveRetryLoadBalancerExchangeFilterFunction extends ReactorLoadBalancerExchangeFilterFunction {
    private static final Logger logger = AgentLogFactory.getLogger(NsfReactiveRetryLoadBalancerExchangeFilterFunction.class);

    private LoadBalancerClient loadBalancer;
    private LoadBalancerRetryProperties lbProperties;
    private LoadBalancerRequestFactory requestFactory;
    private NsfLoadBalancedRetryPolicyFactory lbRetryPolicyFactory;
    private ReactiveServiceAuthenticationService reactiveServiceAuthenticationService;

    /**
     * Instantiates a new Nsf reactive retry load balancer exchange filter function.
     *
     * @param loadBalancerFactory              the load balancer factory
     * @param loadBalancer                     the load balancer
     * @param lbProperties                     the lb properties
     * @param requestFactory                   the request factory
     * @param lbRetryPolicyFactory             the lb retry policy factory
     * @param reactiveServiceAuthenticationService the service authentication service
     */
    public NsfReactiveRetryLoadBalancerExchangeFilterFunction(ReactiveLoadBalancer.Factory<ServiceInstance> loadBalancerFactory,
                                                              LoadBalancerClient loadBalancer,
                                                              LoadBalancerRetryProperties lbProperties,
                                                              LoadBalancerRequestFactory requestFactory,
                                                              NsfLoadBalancedRetryPolicyFactory lbRetryPolicyFactory,
                                                              ReactiveServiceAuthenticationService reactiveServiceAuthenticationService) {
        // The reactive factory only goes to the superclass; filter below chooses instances through
        // loadBalancer instead.
        super(loadBalancerFactory);
        this.loadBalancer=loadBalancer;
        this.lbProperties=lbProperties;
        this.requestFactory=requestFactory;
        this.lbRetryPolicyFactory=lbRetryPolicyFactory;
        this.reactiveServiceAuthenticationService = reactiveServiceAuthenticationService;
    }

    /**
     * Copies method, headers, cookies, attributes and body of the original request onto a new
     * request for the resolved instance URI; later header additions go onto this copy.
     */
    private ClientRequest buildClientRequest(ClientRequest request, URI uri) {
        return new NsfClientRequestBuilder(request.method(), uri)
                .headers(headers -> headers.addAll(request.headers()))
                .cookies(cookies -> cookies.addAll(request.cookies()))
                .attributes(attributes -> attributes.putAll(request.attributes()))
                .body(request.body())
                .build();
    }

    /**
     * Returns false only when some value of the enhance header equals disabled, ignoring case;
     * with no such header every request is intercepted.
     */
    private boolean shouldInterceptor(ClientRequest request) {
        boolean interceptor = true;
        List<String> headers = request.headers().get(NsfConfigKeys.NSF_ENHANCE_HEADER);
        if (headers != null && headers.size() > 0) {
            for (String value : headers) {
                if ("disabled".equalsIgnoreCase(value)) {
                    interceptor = false;
                    break;
                }
            }
        }
        return interceptor;
    }

    @Override
    public Mono<ClientResponse> filter(ClientRequest request, ExchangeFunction next) {
        // Opted-out requests go straight to the next exchange function with no load balancing,
        // retry or token.
        if (!shouldInterceptor(request))
            return next.exchange(request);

        final URI originalUrl = request.url();
        final String serviceName = originalUrl.getHost();
        // URI.getHost is null when no host can be parsed, for example a host containing an
        // underscore; the caller then gets a 400 response carrying the message rather than an
        // error.
        if (serviceName == null) {
            String message = String.format("Request URI does not contain a valid hostname: %s", originalUrl.toString());
            logger.warn(message);
            return Mono.just(ClientResponse.create(HttpStatus.BAD_REQUEST)
                    .body(message).build());
        }

        // Stores a call option built from the request headers, with the service name, in
        // DataFlowParamContext ahead of instance selection.
        DataFlowParamContext.set(new CallOption(null, request.headers()), serviceName, null);

        RetryBalancerConfig retryBalancerConfig = lbRetryPolicyFactory.getConfig(serviceName);
        lbRetryPolicyFactory.create(serviceName, loadBalancer, retryBalancerConfig);

        // Defaults to 3; an unset or non-numeric property makes Integer.valueOf throw
        // NumberFormatException, and the default stays.
        int authRetryCount = 3;
        String retryString = System.getProperty(NsfConfigKeys.NSF_AUTHORITY_RETRY);
        try {
            authRetryCount = Integer.valueOf(retryString);
        } catch (NumberFormatException nfe) {
            //ignore
        }

        // Each spec allows max retries, that is max + 1 attempts, for errors its filter accepts;
        // other errors pass through unchanged, and once the count is used up the last failure is
        // wrapped in a RetryExhaustedException, which is what nextServerRetry and recovery look
        // for.
        RetrySpec authRetry = RetrySpec.max(authRetryCount)
                .filter(e -> e instanceof ReactorAuthErrorException)
                .onRetryExhaustedThrow(((spec, retrySignal) -> new RetryExhaustedException(retrySignal.failure())));
        RetrySpec sameServerRetry = RetrySpec.max(retryBalancerConfig.getMaxAutoRetries())
                .filter(e -> e instanceof ReactorRetryableErrorException || e instanceof IOException)
                .onRetryExhaustedThrow(((retryBackoffSpec, retrySignal) -> new RetryExhaustedException(retrySignal.failure())));
        // Resubscribes the whole chain from Mono.fromSupplier, so each retry calls
        // loadBalancer.choose again. Example: maxAutoRetries 1 and maxAutoRetriesNextServer 1
        // allow 2 calls on the first instance and 2 on the next chosen one, 4 in all, before a
        // retryable status is given up.
        RetrySpec nextServerRetry = RetrySpec.max(retryBalancerConfig.getMaxAutoRetriesNextServer())
                .filter(e -> e instanceof RetryExhaustedException && e.getCause() instanceof ReactorRetryableErrorException)
                .onRetryExhaustedThrow(((spec, retrySignal) -> new RetryExhaustedException(retrySignal.failure())));
        // Read once when filter runs and captured by callAction, which runs later on subscription
        // and on each resubscription.
        final String color = GlobalContext.getFlowColor();
        // An exhausted next-server retry wraps another RetryExhaustedException whose cause is the
        // retryable error, while an exhausted auth retry passes nextServerRetry unchanged with the
        // auth error as its direct cause; both yield the stored response. Anything else, such as
        // NsfNoInstanceException or exhausted IOException retries, stays an error.
        Function<Throwable, Mono<ClientResponse>> recovery = e -> {
            Throwable origin = e.getCause();
            if (origin instanceof RetryExhaustedException) {
                origin = origin.getCause();
            }
            if (origin instanceof ReactorRetryableErrorException) {
                return Mono.just(((ReactorRetryableErrorException) origin).getResponse());
            } else if (origin instanceof ReactorAuthErrorException) {
                return Mono.just(((ReactorAuthErrorException) origin).getResponse());
            } else {
                return Mono.error(e);
            }
        };
        // Throwing inside doOnNext turns the response into an error signal, which is how the retry
        // specs see status codes. 401 and 403 always raise the auth error; other statuses raise
        // the retryable error only when the method may be retried (or all operations may) and the
        // status is retryable, otherwise the response passes through.
        Consumer<ClientResponse> responsHandle = res -> {
            HttpStatus status = res.statusCode();
            // workaround: handle auth errors.
            if (status == HttpStatus.UNAUTHORIZED || status == HttpStatus.FORBIDDEN) {
                // the exception carries the response so it can still be returned once retries are exhausted
                throw new ReactorAuthErrorException(serviceName, status.value(), res);
            } else {
                boolean canRetry = (retryBalancerConfig.isOkToRetryOnAllOperations() || retryBalancerConfig.retryableHttpMethod(request.method().name()))
                        && retryBalancerConfig.retryableStatusCode(status.value());
                if (canRetry) {
                    throw new ReactorRetryableErrorException(serviceName, status.value(), res);
                }
            }
        };

        // Runs once per chosen instance, including each next-server retry, and builds a fresh copy
        // of the original request each time.
        Function<ServiceInstance, Mono<ClientResponse>> callAction = serviceInstance -> {
            // 记录inbound时的服务版本，方便做上下游endpoint之间的匹配
            if (serviceInstance != null && serviceInstance instanceof RibbonLoadBalancerClient.RibbonServer) {
                Server server = ((RibbonLoadBalancerClient.RibbonServer) serviceInstance).getServer();
                Map<String, String> metadata = ((DiscoveryEnabledServer) server).getInstanceInfo().getMetadata();
                NsfCrossClassloaderData.addServiceCallInfo(serviceName, metadata.get("version"));
            }

            // reconstructURI swaps the service-name host in the original URL for the chosen
            // instance's host and port.
            ClientRequest newRequest = buildClientRequest(request, LoadBalancerUriTools.reconstructURI(serviceInstance, originalUrl));

            // Add color header into request
            if (!StringUtils.isEmpty(color)) {
                newRequest.headers().add(NsfConfigKeys.FLOW_COLOR_HEADER, color);
            }

            // The first token is fetched with false and added once. authRetry only sees a 401 or
            // 403, because sameServerRetry lets those through; before each such retry it fetches
            // with true and replaces the header, so the resubscribed exchange sends the new token.
            return reactiveServiceAuthenticationService.getServiceAuthentication(false)
                    .flatMap(authenticationInfo -> {
                        newRequest.headers().add(NsfConfigKeys.AUTHORITY_REQUEST_HEADER, authenticationInfo.getTokenId());
                        return next.exchange(newRequest).doOnNext(responsHandle)
                                .retryWhen(sameServerRetry)
                                .retryWhen(authRetry.doBeforeRetryAsync(retrySignal -> reactiveServiceAuthenticationService.getServiceAuthentication(true).doOnNext(auth -> {
                                    //update with new tokenId;
                                    newRequest.headers().remove(NsfConfigKeys.AUTHORITY_REQUEST_HEADER);
                                    newRequest.headers().add(NsfConfigKeys.AUTHORITY_REQUEST_HEADER, auth.getTokenId());
                                }).then()));
                    });
        };

        // fromSupplier defers choose until subscription and repeats it on every resubscription; a
        // null instance gives an empty Mono, which switchIfEmpty turns into
        // NsfNoInstanceException.
        return Mono.fromSupplier(() -> loadBalancer.choose(serviceName))
                .switchIfEmpty(Mono.error(new NsfNoInstanceException(serviceName)))
                .flatMap(callAction)
                .retryWhen(nextServerRetry)
                .onErrorResume(recovery);
    }

}
