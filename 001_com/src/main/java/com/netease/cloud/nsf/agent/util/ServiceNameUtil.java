/*
 * Strips a bracketed version suffix from a service address by cutting at the first match of an
 * opening bracket, non-space text and a closing bracket.
 */
package com.netease.cloud.nsf.agent.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ServiceNameUtil {
    private static final String VERSION_PATTERN_STRING = "\\[\\S+\\]";
    private static final Pattern VERSION_PATTERN = Pattern.compile(VERSION_PATTERN_STRING);

    public static String cutVersion(String vipAddr) {
        if (StringUtils.isBlank(vipAddr)) {
            return vipAddr;
        }

        Matcher versionMatcher = VERSION_PATTERN.matcher(vipAddr);
        if (!versionMatcher.find()) {
            return vipAddr;
        }

        // Example: nsf-demo-provider[[[0.0.1+0.0.2]]] matches from its first bracket, leaving
        // nsf-demo-provider. A blank or unmatched address is returned as is.
        return vipAddr.substring(0, versionMatcher.start());
    }

    public static void main(String[] args) {
        String vipAddr = "nsf-demo-provider[[[0.0.1+0.0.2]]]";
        System.out.println(cutVersion(vipAddr));
    }

}
