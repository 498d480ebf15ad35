/*
 * Fills in keys that are missing from one Properties object, using another as defaults.
 */
package com.netease.cloud.nsf.premain.util;

import java.util.Map;
import java.util.Properties;

public class PropertiesMerger {

    public Properties merge(Properties p1, Properties p2) {
        for (Map.Entry<Object, Object> entry : p2.entrySet()) {
            Object defaultKey = entry.getKey();
            // Keys already present in p1 keep their own value, and p1 is changed in place. For
            // example, p1 {a=1} and p2 {a=2,b=3} give {a=1,b=3}.
            if (!p1.containsKey(defaultKey)) {
                p1.put(defaultKey, entry.getValue());
            }
        }
        return p1;
    }

}
