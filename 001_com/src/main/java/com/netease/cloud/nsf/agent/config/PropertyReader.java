/*
 * Common contract for turning an input stream into a typed configuration object.
 */
package com.netease.cloud.nsf.agent.config;

import java.io.IOException;
import java.io.InputStream;

public interface PropertyReader {
    public <T> T readProperty(Class<T> type, InputStream is) throws IOException;
}
