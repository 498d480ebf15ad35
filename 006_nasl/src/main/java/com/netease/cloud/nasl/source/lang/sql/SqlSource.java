/*
 * Exposes SQL text as a source; the default stream encodes that text as bytes.
 */
package com.netease.cloud.nasl.source.lang.sql;

import com.netease.cloud.nasl.source.Source;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * SQL源码实体(抽象节点)
 *
 */
public interface SqlSource extends Source {

    String getSql();

    @Override
    default InputStream getSourceStream() {
        // Calling getBytes() with no argument uses the platform default charset.
        return new ByteArrayInputStream(getSql().toString().getBytes());
    }
}
