/*
 * Wraps a service's ClientResponse in a RuntimeException whose message names the service and
 * status, e.g. "Service Authentication Failed for Service orders, return status code of 401".
 */
package com.netease.cloud.nsf.agent.webflux.webclient;

import org.springframework.web.reactive.function.client.ClientResponse;

public class ReactorAuthErrorException extends RuntimeException {

    private ClientResponse response;

    private static final String MESSAGE = "Service Authentication Failed for Service %s, return status code of %d";

    public ReactorAuthErrorException(String serviceId, int statusCode, ClientResponse origResponse) {
        super(String.format(MESSAGE, serviceId, statusCode));
        this.response = origResponse;
        origResponse.releaseBody();
    }

    public ClientResponse getResponse() {
        return response;
    }
}
