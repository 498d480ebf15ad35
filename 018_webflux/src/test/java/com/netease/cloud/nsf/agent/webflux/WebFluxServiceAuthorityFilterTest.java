/*
 * Checks WebFluxServiceAuthorityFilter against a loopback auth server that accepts only token good
 * for service provider. System properties select that server and the service id and toggle the
 * disable switch. run pushes a mock GET through the filter with a chain that counts its calls. It
 * then ties the response status to whether that chain was reached.
 */
package com.netease.cloud.nsf.agent.webflux;

import static org.junit.Assert.assertEquals;

import com.netease.cloud.nsf.agent.webflux.auth.ReactiveServiceAuthenticationService;
import com.netease.cloud.nsf.agent.webflux.auth.WebFluxServiceAuthorityFilter;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.http.HttpStatus;
import org.springframework.mock.http.server.reactive.MockServerHttpRequest;
import org.springframework.mock.web.server.MockServerWebExchange;
import org.springframework.web.reactive.function.client.WebClient;

import reactor.core.publisher.Mono;

/**
 * The provider side: a request passes only with a token that the auth server accepts for this service; otherwise
 * it is answered 401 and the handler is not reached.
 */
public class WebFluxServiceAuthorityFilterTest {
    private LocalServer auth;
    private WebFluxServiceAuthorityFilter filter;

    @Before
    public void setUp() throws Exception {
        // Both query values must match: TokenId=good with ServiceId=provider gets 200, while
        // TokenId=forged gets 401 with message denied.
        auth = new LocalServer(e -> "good".equals(LocalServer.query(e, "TokenId"))
                && "provider".equals(LocalServer.query(e, "ServiceId")) ? "200 {\"Message\":\"ok\"}" : "401 {\"Message\":\"denied\"}");
        System.setProperty("nsf.authority.server", auth.url());
        System.setProperty("nsf_service_id", "provider");
        // Both switches are cleared so each test starts with them unset.
        System.clearProperty("nsf_authority_access_permission");
        System.clearProperty("nsf.authority.disable");
        filter = new WebFluxServiceAuthorityFilter(new ReactiveServiceAuthenticationService(WebClient.create()));
    }

    @After
    public void tearDown() {
        auth.close();
        System.clearProperty("nsf.authority.disable");
    }

    @Test
    public void onlyAnAcceptedTokenReachesTheHandler() {
        assertEquals(null, run("good"));
        assertEquals(HttpStatus.UNAUTHORIZED, run("forged"));
        assertEquals(HttpStatus.UNAUTHORIZED, run(null));
        // Only good and forged reached the auth server; the request without a header was refused
        // without a call, hence 2.
        assertEquals(2, auth.requests.size());
    }

    @Test
    public void noCheckWhileAuthorityIsDisabled() {
        System.setProperty("nsf.authority.disable", "true");
        assertEquals(null, run("forged"));
        assertEquals(0, auth.requests.size());
    }

    /** The response status the filter set, null when the handler was reached (and set none). */
    private HttpStatus run(String token) {
        MockServerHttpRequest.BaseBuilder<?> request = MockServerHttpRequest.get("/hello");
        if (token != null) {
            request.header("X-nsf-authentication", token);
        }
        MockServerWebExchange exchange = MockServerWebExchange.from(request);
        AtomicInteger reached = new AtomicInteger();
        filter.filter(exchange, e -> {
            reached.incrementAndGet();
            return Mono.empty();
        }).block();
        HttpStatus status = exchange.getResponse().getStatusCode();
        // A status set by the filter must mean the handler was skipped; no status means it ran
        // exactly once.
        if (status == null) {
            assertEquals(1, reached.get());
        } else {
            assertEquals(0, reached.get());
        }
        return status;
    }
}
