/*
 * Helpers that treat dotted property keys as a tree, plus a set-if-absent for system properties.
 */
package com.netease.cloud.nsf.agent.util;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Properties;

public class PropertiesUtil {

    /**
     * True if any key starts with nodeKey plus a dot. For nodeKey a, the key a.b matches but a and
     * ab do not.
     */
    public static boolean containsNode(Properties prop, String nodeKey) {
        Enumeration<?> e = prop.propertyNames();

        while (e.hasMoreElements()) {
            String key = (String) e.nextElement();
            if (key.startsWith(nodeKey + ".")) {
                return true;
            }
        }
        return false;
    }

    public static HashMap<String, String> getNode(Properties prop, String nodeKey) {
        HashMap<String, String> resMap = new HashMap<>(32);

        Enumeration<?> e = prop.propertyNames();

        while (e.hasMoreElements()) {
            String origKey = (String) e.nextElement();
            String origValue = prop.getProperty(origKey);

            if (origKey.startsWith(nodeKey + ".")) {
                // Strips the prefix and the dot: with nodeKey a, key a.b.c and value 1 yield the
                // entry b.c mapped to 1.
                String resKey = origKey.substring(nodeKey.length() + 1);
                resMap.put(resKey, origValue);
            }
        }
        return resMap;
    }

    public static void setSystemProperty(String name, String value) {
        // An existing system property always wins, and a null value is ignored.
        if(System.getProperty(name)==null && value!=null) {
            System.setProperty(name, value);
        }
    }
}
