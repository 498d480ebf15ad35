/*
 * Builds a CallOption from an HTTP request by turning its raw query string into a key-value map
 * and passing the request headers alongside it.
 */
package com.netease.cloud.nsf.agent.http.base.util;

import com.netease.cloud.nsf.agent.core.model.CallOption;

import java.util.HashMap;
import java.util.Map;

import org.springframework.http.HttpRequest;
import org.springframework.util.MultiValueMap;

public class CallOptionConverter {
    public static CallOption convert(HttpRequest httpRequest) {
        Map<String, String> params = new HashMap<>();
        String queryRawString = httpRequest.getURI().getQuery();
        if (queryRawString != null) {
            String[] queryParams = queryRawString.split("&");
            for (String query : queryParams) {
                String[] keyAndValuePair = query.split("=");
                // Only exact key=value parts are kept: "a=b=c" and "flag" are dropped, values stay
                // URL-encoded, and a repeated key keeps its last value.
                if (keyAndValuePair.length == 2)
                    params.put(keyAndValuePair[0], keyAndValuePair[1]);
            }
        }
        return new CallOption(params, (MultiValueMap) httpRequest.getHeaders());
    }
}
