package com.netease.cloud.nsf.agent.http.base.retryloadbalancer;

import java.io.IOException;

import org.springframework.http.client.ClientHttpResponse;

/**
 * A response whose status is retryable, thrown so that the retry template tries again. It keeps
 * the response, which is handed back when the retries run out.
 */
public class RetryableErrorException extends IOException {

    private final transient ClientHttpResponse response;

    public RetryableErrorException(String serviceName, int statusCode, ClientHttpResponse response) {
        super("Service " + serviceName + " answered with retryable status code " + statusCode);
        this.response = response;
    }

    public ClientHttpResponse getResponse() {
        return response;
    }
}
