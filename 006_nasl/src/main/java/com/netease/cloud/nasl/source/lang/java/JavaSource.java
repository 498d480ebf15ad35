/*
 * Contract for Java elements that are rendered through a CodeBuilder, with the text available at
 * any indent.
 */
package com.netease.cloud.nasl.source.lang.java;

import com.netease.cloud.nasl.source.Source;
import com.netease.cloud.nasl.source.common.CodeBuilder;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public interface JavaSource<T extends CodeBuilder> extends Source {

    String getSourceCode(int indent);

    void toJavaCode(T builder, int indent);

    @Override
    default InputStream getSourceStream() {
        // Renders at indent 0 and encodes with the platform default charset.
        return new ByteArrayInputStream(getSourceCode(0).getBytes());
    }
}
