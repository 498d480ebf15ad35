package com.netease.cloud.nsf.agent.http.base.auth;

import com.netease.cloud.nsf.agent.constant.NsfConfigKeys;

import java.util.List;

import org.springframework.http.HttpRequest;
import org.springframework.http.client.ClientHttpRequestInterceptor;

/**
 * Base of the agent's RestTemplate interceptors. A request that carries the enhance header with
 * the value "disabled" (the agent's own calls, e.g. to the auth server) is left alone.
 */
public abstract class HttpRequestInterceptor implements ClientHttpRequestInterceptor {

    protected boolean shouldInterceptor(HttpRequest request) {
        List<String> values = request.getHeaders().get(NsfConfigKeys.NSF_ENHANCE_HEADER);
        if (values != null) {
            for (String value : values) {
                if ("disabled".equalsIgnoreCase(value)) {
                    return false;
                }
            }
        }
        return true;
    }
}
