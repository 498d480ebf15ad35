/*
 * Checks that Feign calls sent through NsfFeignClient pick up the RestTemplate's token
 * interceptor. Two local servers, one answering 200 and one 401, echo the colour and token headers
 * as "colour|token", so each body shows what was sent. The TokenService records whether each fetch
 * asked for a refresh. The client and token service are built once and shared by every call of the
 * test.
 */
package com.netease.cloud.nsf.agent.http.base;

import com.netease.cloud.nsf.agent.http.base.auth.NsfAuthorityInterceptor;
import com.netease.cloud.nsf.agent.http.base.feign.NsfFeignClient;

import feign.Feign;
import feign.FeignException;
import feign.Headers;
import feign.RequestLine;

import java.util.Arrays;
import java.util.Collections;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.web.client.RestTemplate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/**
 * Feign calls through NsfFeignClient pass the RestTemplate's interceptors: here the token one.
 */
public class FeignClientTest {

    interface Api {
        @RequestLine("GET /hello")
        String hello();

        /**
         * Same path as hello, but this header asks the agent to leave the call alone, so no token
         * is added.
         */
        @RequestLine("GET /hello")
        @Headers("X-NSF-ENHANCE: disabled")
        String helloPlain();
    }

    private static TestSupport.Instance ok;
    private static TestSupport.Instance refusing;
    private static final TestSupport.TokenService tokens = new TestSupport.TokenService();
    private static NsfFeignClient client;

    @BeforeClass
    public static void setUp() throws Exception {
        ok = new TestSupport.Instance(200);
        refusing = new TestSupport.Instance(401);
        RestTemplate restTemplate = new RestTemplate();
        restTemplate.setInterceptors(Collections.singletonList(new NsfAuthorityInterceptor(tokens)));
        client = new NsfFeignClient(restTemplate);
    }

    @AfterClass
    public static void tearDown() {
        ok.server.stop(0);
        refusing.server.stop(0);
    }

    private static Api api(TestSupport.Instance instance) {
        return Feign.builder().client(client).target(Api.class, "http://127.0.0.1:" + instance.port());
    }

    @Test
    public void tokenGoesOutUnlessTheCallOptsOutAndARefusalRefreshesIt() {
        // No colour is set in this test, so the colour half reads "null"; the first fetch gives
        // tok-1.
        assertEquals("null|tok-1", api(ok).hello());
        assertEquals("null|null", api(ok).helloPlain());
        try {
            api(refusing).hello();
            fail("401 expected");
        } catch (FeignException e) {
            assertEquals(401, e.status());
        }
        // The assertions require exactly three fetches with only the third a refresh, and this
        // body carries tok-3. So the refusal leads to one refreshed token, which this call reuses
        // without fetching again.
        assertEquals("null|tok-3", api(ok).hello());
        assertEquals(Arrays.asList(false, false, true), tokens.refreshes);
    }
}
