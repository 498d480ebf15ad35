/*
 * Builds a ClientRequest whose header, cookie and attribute maps are the builder's own maps,
 * passed without copying, so changes made after build() still reach the wire. The builder methods
 * fill those maps through consumers or set the body. build() wraps them in NsfClientRequest, whose
 * writeTo runs on each subscription of the exchange. writeTo copies headers the outgoing request
 * lacks, adds every cookie value, then inserts the body with a context that carries the request's
 * log prefix.
 */
package com.netease.cloud.nsf.agent.webflux.webclient;

import java.net.URI;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;

import org.springframework.core.codec.Hints;
import org.springframework.http.HttpCookie;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.client.reactive.ClientHttpRequest;
import org.springframework.http.codec.HttpMessageWriter;
import org.springframework.http.server.reactive.ServerHttpRequest;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.util.ObjectUtils;
import org.springframework.web.reactive.function.BodyInserter;
import org.springframework.web.reactive.function.BodyInserters;
import org.springframework.web.reactive.function.client.ClientRequest;
import org.springframework.web.reactive.function.client.ExchangeStrategies;

import reactor.core.publisher.Mono;

/**
 * Builds a {@link ClientRequest} whose headers stay changeable after {@link #build()}: the retrying exchange
 * filter adds the colour header and swaps the service token on the built request, and every (re)subscription of
 * the exchange writes the headers as they are then.
 */
public class NsfClientRequestBuilder {

    private final HttpMethod method;
    private final URI url;
    /**
     * One map per builder, handed to every request that build() makes. A header set later through
     * the builder or through the request's headers() is therefore seen by the next writeTo.
     */
    private final HttpHeaders headers = new HttpHeaders();
    private final MultiValueMap<String, String> cookies = new LinkedMultiValueMap<>();
    private final Map<String, Object> attributes = new LinkedHashMap<>();
    /**
     * Defaults to an empty inserter, so a request built without body() writes only headers and
     * cookies.
     */
    private BodyInserter<?, ? super ClientHttpRequest> body = BodyInserters.empty();

    public NsfClientRequestBuilder(HttpMethod method, URI url) {
        this.method = method;
        this.url = url;
    }

    public NsfClientRequestBuilder headers(Consumer<HttpHeaders> headersConsumer) {
        headersConsumer.accept(this.headers);
        return this;
    }

    public NsfClientRequestBuilder cookies(Consumer<MultiValueMap<String, String>> cookiesConsumer) {
        cookiesConsumer.accept(this.cookies);
        return this;
    }

    public NsfClientRequestBuilder attributes(Consumer<Map<String, Object>> attributesConsumer) {
        attributesConsumer.accept(this.attributes);
        return this;
    }

    public NsfClientRequestBuilder body(BodyInserter<?, ? super ClientHttpRequest> body) {
        this.body = body;
        return this;
    }

    /**
     * Each call makes a new request over the same three maps. A second call finds the first
     * request's log id already in attributes and reuses it.
     */
    public ClientRequest build() {
        return new NsfClientRequest(method, url, headers, cookies, attributes, body);
    }

    private static class NsfClientRequest implements ClientRequest {
        private final HttpMethod method;
        private final URI url;
        private final HttpHeaders headers;
        private final MultiValueMap<String, String> cookies;
        private final Map<String, Object> attributes;
        private final BodyInserter<?, ? super ClientHttpRequest> body;
        private final String logPrefix;

        NsfClientRequest(HttpMethod method, URI url, HttpHeaders headers, MultiValueMap<String, String> cookies,
                         Map<String, Object> attributes, BodyInserter<?, ? super ClientHttpRequest> body) {
            this.method = method;
            this.url = url;
            this.headers = headers;
            this.cookies = cookies;
            this.attributes = attributes;
            this.body = body;
            // computeIfAbsent keeps a log id already supplied through attributes(); otherwise the
            // identity hex string of this request becomes the id. For example, an id of 1a2b3c
            // gives the prefix "[1a2b3c] ".
            Object id = attributes.computeIfAbsent(LOG_ID_ATTRIBUTE, name -> ObjectUtils.getIdentityHexString(this));
            this.logPrefix = "[" + id + "] ";
        }

        @Override
        public HttpMethod method() {
            return method;
        }

        @Override
        public URI url() {
            return url;
        }

        @Override
        public HttpHeaders headers() {
            return headers;
        }

        @Override
        public MultiValueMap<String, String> cookies() {
            return cookies;
        }

        @Override
        public BodyInserter<?, ? super ClientHttpRequest> body() {
            return body;
        }

        @Override
        public Map<String, Object> attributes() {
            return attributes;
        }

        @Override
        public String logPrefix() {
            return logPrefix;
        }

        @Override
        public Mono<Void> writeTo(ClientHttpRequest request, ExchangeStrategies strategies) {
            HttpHeaders requestHeaders = request.getHeaders();
            // A header name already on the outgoing request keeps its own values. This name is
            // skipped as a whole, and its values are not merged with the builder's.
            headers.forEach((name, values) -> {
                if (!requestHeaders.containsKey(name)) {
                    requestHeaders.put(name, values);
                }
            });
            MultiValueMap<String, HttpCookie> requestCookies = request.getCookies();
            // Every value of every cookie name becomes its own HttpCookie, so name s with values a
            // and b adds two cookies.
            cookies.forEach((name, values) -> values.forEach(value -> requestCookies.add(name, new HttpCookie(name, value))));
            // The body is inserted last, after headers and cookies are in place. The context
            // offers no server request and passes the log prefix as a hint, so codec logging uses
            // the same id.
            return body.insert(request, new BodyInserter.Context() {
                @Override
                public List<HttpMessageWriter<?>> messageWriters() {
                    return strategies.messageWriters();
                }

                @Override
                public Optional<ServerHttpRequest> serverRequest() {
                    return Optional.empty();
                }

                @Override
                public Map<String, Object> hints() {
                    return Collections.singletonMap(Hints.LOG_PREFIX_HINT, logPrefix);
                }
            });
        }
    }
}
