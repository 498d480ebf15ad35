package com.netease.cloud.nsf.turbine.client;

import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class TurbineClientUtils {
    /**
     * Joins the patterns into one regex: ["a", "b"] gives "^((a)|(b))$", so each pattern must match the
     * whole name. A null or empty list gives "^(())$", which matches only the empty string.
     */
    public static Pattern joinPattern(List<String> patterns, String name) {
        if (patterns == null) {
            patterns = Collections.emptyList();
        }
        final StringBuilder sb = new StringBuilder("^((");
        for (int i = 0; i < patterns.size(); i++) {
            try {
                // Each pattern is compiled on its own, so a syntax error can name the config it
                // came from.
                Pattern.compile(patterns.get(i));
            } catch (PatternSyntaxException e) {
                throw new IllegalArgumentException(String.format("pattern in config %s is wrong.", name), e);
            }
            sb.append(patterns.get(i));
            if (i < patterns.size() - 1) {
                sb.append(")|(");
            }
        }
        sb.append("))$");
        return Pattern.compile(sb.toString());
    }
}
