/*
 * Decides whether a call carries one named parameter whose value is in the configured set. The
 * parameter type picks the source on the CallOption: the Cookie header, a header named paraName,
 * or the params map for query and gRPC types. Any other type never matches. In regex mode the
 * value must fully match regexMatcher; otherwise it must equal one of the nameList entries
 * exactly.
 */
package com.netease.cloud.nsf.agent.core.dataflow.divide.matcher;

import com.netease.cloud.nsf.agent.core.dataflow.divide.matcher.enums.ParaTypeDef;
import com.netease.cloud.nsf.agent.core.model.CallOption;

import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.springframework.util.MultiValueMap;

public class DivideNameListMatcher extends AbstractServerDivideMatcher {

    @Override
    public boolean match(CallOption callOption) {
        String paraType = getParaType();
        String paraName = getParaName();
        // Each Cookie header value is split on ";" into name=value pairs, and the cookie name is
        // compared case-insensitively.
        if (paraType.equalsIgnoreCase(ParaTypeDef.COOKIE)) {
            MultiValueMap<String, String> headers = callOption.getHeaders();
            if (headers == null) {
                return false;
            }
            if (headers.containsKey("Cookie")) {
                List<String> cookies = headers.get("Cookie");
                for (String cookie : cookies) {
                    String[] rawCookieParams = cookie.split(";");
                    if (matchValueInList(paraName, rawCookieParams)) {
                        return true;
                    }
                }
            }
        } else if (paraType.equalsIgnoreCase(ParaTypeDef.HEADER)) {
            MultiValueMap<String, String> headers = callOption.getHeaders();
            if (headers.containsKey(paraName)) {
                List<String> paraValList = headers.get(paraName);
                for (String paraVal : paraValList) {
                    // In regex mode the first value of the header decides the result, and later
                    // values are not examined.
                    if (getIsRegex()) {
                        Pattern pattern = Pattern.compile(getRegexMatcher());
                        return pattern.matcher(paraVal.trim()).matches();
                    }
                    // The trimmed value is compared case-sensitively, so "Beta" does not match a
                    // list entry "beta".
                    if (getNameList().contains(paraVal.trim())) {
                        return true;
                    }
                }
            }
        } else if (paraType.equalsIgnoreCase(ParaTypeDef.QUERY) ||
                paraType.equalsIgnoreCase(ParaTypeDef.GRPC_PARA) ||
                paraType.equalsIgnoreCase(ParaTypeDef.GRPC)) {
            Map<String, String> params = callOption.getParams();
            if(params != null){
                // Only the value stored under exactly paraName is checked, with no trimming or
                // case folding of the key.
                String value = params.get(paraName);
                if (getIsRegex()) {
                    Pattern pattern = Pattern.compile(getRegexMatcher());
                    return pattern.matcher(value).matches();
                }
                if (getNameList().contains(value)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Pairs that do not split into exactly two parts on "=", such as "flag" or "a=b=c", are
     * skipped. Example: "uid=7; lang=en" yields " lang=en", which is trimmed to key "lang" and
     * value "en".
     */
    private boolean matchValueInList(String paraName, String[] keyValArray) {
        for (String keyVal : keyValArray) {
            String[] keyAndValuePair = keyVal.split("=");
            if (keyAndValuePair.length == 2) {
                String key = keyAndValuePair[0].trim();
                String value = keyAndValuePair[1].trim();
                if (key.equalsIgnoreCase(paraName)) {
                    if (getIsRegex()) {
                        Pattern pattern = Pattern.compile(getRegexMatcher());
                        // In regex mode the first pair with a matching name decides the result; in
                        // list mode the search goes on to later pairs.
                        return pattern.matcher(value).matches();
                    }
                    if (getNameList().contains(value)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
