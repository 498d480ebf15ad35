/*
 * Thrown by the exchange filter's retry callback on a retryable status such as 503. Its message
 * names the service and code, and getResponse gives the recovery callback the response to return.
 */
package com.netease.cloud.nsf.agent.webflux.webclient;

import org.springframework.web.reactive.function.client.ClientResponse;

public class ReactorRetryableErrorException extends RuntimeException {

    private ClientResponse response;

    private static final String MESSAGE = "Service %s returned a status code of %d";

    public ReactorRetryableErrorException(String serviceId, int statusCode, ClientResponse origResponse) {
        super(String.format(MESSAGE, serviceId, statusCode));
        this.response = origResponse;
        origResponse.releaseBody();
    }

    public ClientResponse getResponse() {
        return response;
    }
}
