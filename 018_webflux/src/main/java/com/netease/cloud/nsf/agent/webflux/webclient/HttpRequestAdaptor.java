/*
 * Lets code written against Spring's HttpRequest read the method, URI and headers of a WebClient
 * ClientRequest by delegating each call to the wrapped request.
 */
package com.netease.cloud.nsf.agent.webflux.webclient;

import java.net.URI;

import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpRequest;
import org.springframework.web.reactive.function.client.ClientRequest;

/**
 * Exposes a {@link ClientRequest} as an {@link HttpRequest}.
 */
public class HttpRequestAdaptor implements HttpRequest {
    private ClientRequest clientRequest;

    private HttpRequestAdaptor(ClientRequest clientRequest) {
        this.clientRequest = clientRequest;
    }

    /**
     * The only way to create an adaptor, since the constructor is private.
     */
    public static HttpRequestAdaptor of(ClientRequest clientRequest) {
        return new HttpRequestAdaptor(clientRequest);
    }

    @Override
    public String getMethodValue() {
        return clientRequest.method().name();
    }

    @Override
    public URI getURI() {
        return clientRequest.url();
    }

    @Override
    public HttpHeaders getHeaders() {
        return clientRequest.headers();
    }
}
