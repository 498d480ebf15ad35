/*
 * Matches a call when a named numeric parameter falls in a percentage bucket, meaning its value
 * modulo 100 is below modThreshold. The value comes from a cookie, a header or the params map,
 * chosen by paraType. Example: a threshold of 30 accepts 1229 (remainder 29) and rejects 1234
 * (remainder 34). A threshold of 0, the value when it is unset, accepts nothing.
 */
package com.netease.cloud.nsf.agent.core.dataflow.divide.matcher;

import com.netease.cloud.nsf.agent.core.dataflow.divide.matcher.enums.ParaTypeDef;
import com.netease.cloud.nsf.agent.core.model.CallOption;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.util.MultiValueMap;

public class DivideParaModMatcher extends AbstractServerDivideMatcher {
    
    @Override
    public boolean match(CallOption callOption) {
        String paraType = getParaType();
        String paraName = getParaName();
        if (paraType.equalsIgnoreCase(ParaTypeDef.COOKIE)) {
            MultiValueMap<String, String> headers = callOption.getHeaders();
            if (headers.containsKey("Cookie")) {
                List<String> cookies = headers.get("Cookie");
                for (String cookie : cookies) {
                    String[] rawCookieParams = cookie.split(";");
                    if (matchValueMod(paraName, rawCookieParams)) {
                        return true;
                    }
                }
            }
        } else if (paraType.equalsIgnoreCase(ParaTypeDef.HEADER)) {
            MultiValueMap<String, String> headers = callOption.getHeaders();
            if (headers.containsKey(paraName)) {
                List<String> paraValList = headers.get(paraName);
                for (String paraVal : paraValList) {
                    // isNumeric accepts digits only, so values such as "-5" or "12.0" never match;
                    // one passing header value is enough.
                    if (StringUtils.isNumeric(paraVal.trim()) &&
                            Integer.parseInt(paraVal.trim()) % 100 < getModThreshold()) {
                        return true;
                    }
                }
            }
        } else if (paraType.equalsIgnoreCase(ParaTypeDef.QUERY) ||
                paraType.equalsIgnoreCase(ParaTypeDef.GRPC_PARA) ||
                paraType.equalsIgnoreCase(ParaTypeDef.GRPC)) {
            Map<String, String> params = callOption.getParams();
            if(params != null){
                // Params are turned back into "key=value" strings so that query and gRPC values go
                // through the same check as cookie pairs.
                String[] queryParams = new String[params.size()];
                int i = 0;
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    queryParams[i++] = entry.getKey() + "=" + entry.getValue();
                }
                if (matchValueMod(paraName, queryParams)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Every pair whose name equals paraName, ignoring case, is tried until one passes. Pairs that
     * do not split into two parts on "=" are skipped.
     */
    private boolean matchValueMod(String paraName, String[] keyValArray) {
        for (String keyVal : keyValArray) {
            String[] keyAndValuePair = keyVal.split("=");
            if (keyAndValuePair.length == 2) {
                String key = keyAndValuePair[0].trim();
                if (!key.equalsIgnoreCase(paraName)) {
                    continue;
                }
                String paraVal = keyAndValuePair[1].trim();
                if (StringUtils.isNumeric(paraVal) &&
                        Integer.parseInt(paraVal) % 100 < getModThreshold()) {
                    return true;
                }
            }
        }

        return false;
    }
}
