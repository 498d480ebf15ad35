/*
 * Adapts Feign's Client to Spring's client HTTP stack, so Feign calls run through the same
 * interceptors as a given RestTemplate. execute pushes the call's connect and read timeouts into
 * NsfClientHttpRequestFactory before creating the request. It then builds a Spring request from
 * the Feign URL and method, copies headers and body, executes it, and rebuilds a Feign Response
 * from the status, reason, headers and a body that streams straight from the Spring response.
 * Closing that Feign body closes the Spring response.
 */
package com.netease.cloud.nsf.agent.http.base.feign;

import feign.Client;
import feign.Request;
import feign.Response;
import feign.Util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.http.HttpMethod;
import org.springframework.http.client.ClientHttpRequest;
import org.springframework.http.client.ClientHttpRequestFactory;
import org.springframework.http.client.ClientHttpResponse;
import org.springframework.http.client.InterceptingClientHttpRequestFactory;
import org.springframework.util.StreamUtils;
import org.springframework.web.client.RestTemplate;

public class NsfFeignClient implements Client {

    private static final String ACCEPT_HEADER_NAME = "Accept";

    private ClientHttpRequestFactory requestFactory;

    public NsfFeignClient(RestTemplate restTemplate) {
        // Wraps the NSF factory so every request it creates passes through the RestTemplate's
        // interceptors before it is sent.
        this.requestFactory = new InterceptingClientHttpRequestFactory(new NsfClientHttpRequestFactory(), restTemplate.getInterceptors());
    }

    @Override
    public Response execute(Request request, Request.Options options) throws IOException {
        // Set through the static setTimeout before createRequest, so the factory has this call's
        // timeouts when it builds the request.
        NsfClientHttpRequestFactory.setTimeout(options.connectTimeoutMillis(), options.readTimeoutMillis());
        ClientHttpRequest springRequest = null;
        try {
            // The Feign method is mapped to Spring's HttpMethod by enum name; a name Spring lacks
            // makes valueOf throw IllegalArgumentException.
            springRequest = requestFactory.createRequest(new URI(request.url()), HttpMethod.valueOf(request.httpMethod().name()));
            addBodyAndHeaders(springRequest, request);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        ClientHttpResponse springResponse = springRequest.execute();
        // Spring's List values are stored as-is as Feign's Collection values, keyed by the header
        // names Spring reports.
        Map<String, Collection<String>> headers = new HashMap<>();
        if (springResponse.getHeaders() != null) {
            for (Map.Entry<String, List<String>> header : springResponse.getHeaders().entrySet()) {
                headers.put(header.getKey(), header.getValue());
            }
        }
        return Response.builder()
                .status(springResponse.getRawStatusCode())
                .reason(springResponse.getStatusText())
                .request(request)
                .headers(headers)
                .body(toFeignBody(springResponse))
                .build();
    }

    /**
     * Adds every value of every Feign header, so a header with values a and b becomes two values.
     * The Accept check ignores case, so "accept: text/plain" suppresses the default. The body is
     * copied only when Feign has one; a GET with no body writes nothing.
     */
    private void addBodyAndHeaders(ClientHttpRequest springRequest, Request request) throws IOException {
        boolean hasAcceptHeader = false;
        for (Map.Entry<String, Collection<String>> headerEntry : request.headers().entrySet()) {
            String headerName = headerEntry.getKey();
            if (headerName.equalsIgnoreCase(ACCEPT_HEADER_NAME)) {
                hasAcceptHeader = true;
            }
            for (String headerValue : headerEntry.getValue()) {
                springRequest.getHeaders().add(headerName, headerValue);
            }
        }
        if (!hasAcceptHeader) {
            springRequest.getHeaders().add(ACCEPT_HEADER_NAME, "*/*");
        }
        if (request.body() != null) {
            StreamUtils.copy(request.body(), springRequest.getBody());
        }
    }


    /**
     * The body is a live view of the Spring response: length null means unknown, and it is not
     * repeatable because the stream can be read only once.
     */
    private Response.Body toFeignBody(ClientHttpResponse httpResponse) {
        return new Response.Body() {
            @Override
            public Integer length() {
                return null;
            }

            @Override
            public boolean isRepeatable() {
                return false;
            }

            @Override
            public InputStream asInputStream() throws IOException {
                return httpResponse.getBody();
            }

            @Override
            public Reader asReader() throws IOException {
                // The no-argument reader always decodes as UTF-8, whatever charset the response
                // declares.
                return new InputStreamReader(httpResponse.getBody(), StandardCharsets.UTF_8);
            }

            @Override
            public Reader asReader(Charset charset) throws IOException {
                Util.checkNotNull(charset, "charset should not be null");
                return new InputStreamReader(asInputStream(), charset);
            }

            @Override
            public void close() throws IOException {
                httpResponse.close();
            }
        };
    }

}
