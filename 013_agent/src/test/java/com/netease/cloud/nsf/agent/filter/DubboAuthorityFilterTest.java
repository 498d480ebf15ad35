/*
 * Runs the agent's provider-side authority filters for both Dubbo flavours against a local auth
 * server. The org.apache filter wraps a proxy invoker that answers every invoke with a fixed
 * result, so getting that result back shows the call passed through. The com.alibaba filter is
 * given a null invoker, so the forged token has to be refused before any invoker is touched.
 */
package com.netease.cloud.nsf.agent.filter;

import com.netease.cloud.nsf.agent.AuthServerRule;
import com.netease.cloud.nsf.agent.auth.DubboTokenGenerator;

import org.apache.dubbo.rpc.AppResponse;
import org.apache.dubbo.rpc.Invoker;
import org.apache.dubbo.rpc.Result;
import org.apache.dubbo.rpc.RpcException;
import org.apache.dubbo.rpc.RpcInvocation;
import org.junit.BeforeClass;
import org.junit.Test;

import java.lang.reflect.Proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The provider's "nsfauthor" filters: a token from the auth server passes, a forged or missing one
 * is refused with "code;message" before the service is called.
 */
public class DubboAuthorityFilterTest {

    /**
     * Started once for the class; issuing the good token and checking tokens both depend on it.
     */
    @BeforeClass
    public static void auth() throws Exception {
        AuthServerRule.start();
    }

    @Test
    public void latestFilterAcceptsIssuedTokenAndRefusesOthers() {
        DubboAuthorityLatestFilter filter = new DubboAuthorityLatestFilter();
        Result ok = new AppResponse("served");
        // A dynamic proxy stands in for the service: invoke returns ok, and every other Invoker
        // method returns null.
        Invoker<?> service = (Invoker<?>) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{Invoker.class},
                (proxy, method, args) -> "invoke".equals(method.getName()) ? ok : null);

        RpcInvocation call = new RpcInvocation();
        // A token just issued by the generator, attached under the key the filter reads.
        call.setAttachment("token", DubboTokenGenerator.getToken());
        assertEquals("served", filter.invoke(service, call).getValue());

        // Both a made-up token and a null attachment must be refused.
        for (String bad : new String[]{"forged-token", null}) {
            RpcInvocation forged = new RpcInvocation();
            forged.setAttachment("token", bad);
            try {
                filter.invoke(service, forged);
                fail("token " + bad + " passed");
            } catch (RpcException e) {
                // The message must start with a status code, 401 or 400, then a semicolon; either
                // code is accepted for both inputs.
                assertTrue(e.getMessage(), e.getMessage().matches("(401|400);.*"));
            }
        }
    }

    @Test
    public void alibabaFilterRefusesForgedToken() {
        com.alibaba.dubbo.rpc.RpcInvocation call = new com.alibaba.dubbo.rpc.RpcInvocation();
        call.setAttachment("token", "forged");
        try {
            // Null invoker: the filter must refuse the call before calling through to it.
            new DubboAuthorityFilter().invoke(null, call);
            fail("forged token passed");
        } catch (com.alibaba.dubbo.rpc.RpcException e) {
            // Only 401 is accepted here.
            assertTrue(e.getMessage(), e.getMessage().startsWith("401;"));
        }
    }
}
