/*
 * Contract for readers that bind a config stream onto a type or export it as system properties.
 */
package com.netease.cloud.nsf.agent.config;

import java.io.IOException;
import java.io.InputStream;

public interface PropertyReader {
    <T> T readProperty(Class<T> type, InputStream is) throws IOException;

    void readExternalProperty(InputStream is) throws IOException;
}
