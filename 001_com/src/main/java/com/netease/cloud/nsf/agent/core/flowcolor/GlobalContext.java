package com.netease.cloud.nsf.agent.core.flowcolor;

import com.netease.cloud.nsf.agent.constant.NsfConfigKeys;

import java.util.HashMap;
import java.util.Map;

/**
 * The request context of the current thread (flow colour and other values taken from the incoming
 * request). Task wrappers capture get() on the parent thread and hand it to set() on the worker.
 */
public class GlobalContext {

    private static final ThreadLocal<Map<String, String>> CONTEXT = new ThreadLocal<Map<String, String>>();

    /**
     * The current thread's map, or null when nothing was set.
     */
    public static Map<String, String> get() {
        return CONTEXT.get();
    }

    public static void set(Map<String, String> context) {
        CONTEXT.set(context);
    }

    public static void remove() {
        CONTEXT.remove();
    }

    public static String getFlowColor() {
        Map<String, String> context = CONTEXT.get();
        return context == null ? null : context.get(NsfConfigKeys.FLOW_COLOR_HEADER);
    }

    public static void setFlowColor(String color) {
        setGlobalValue(NsfConfigKeys.FLOW_COLOR_HEADER, color);
    }

    public static void setGlobalValue(String key, String value) {
        Map<String, String> context = CONTEXT.get();
        if (context == null) {
            context = new HashMap<String, String>();
            CONTEXT.set(context);
        }
        context.put(key, value);
    }
}
