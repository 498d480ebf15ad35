package com.netease.cloud.nsf.agent.core.model;

import java.util.Map;

import org.springframework.util.MultiValueMap;

/**
 * The parameters and headers of one call, as routing, dividing and flow colour matchers read them.
 * Either may be null.
 */
public class CallOption {

    private final Map<String, String> params;
    private final MultiValueMap<String, String> headers;

    public CallOption(Map<String, String> params, MultiValueMap<String, String> headers) {
        this.params = params;
        this.headers = headers;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public MultiValueMap<String, String> getHeaders() {
        return headers;
    }
}
