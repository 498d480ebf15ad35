/*
 * Renders any element as source text: getSourceCode starts a fresh JavaStandardCodeBuilder, lets
 * the element write itself into it at the given indent and returns the text, and toString uses
 * indent 0.
 */
package com.netease.cloud.nasl.source.lang.java.element;

import com.netease.cloud.nasl.source.lang.java.JavaSource;
import com.netease.cloud.nasl.source.lang.java.builder.code.JavaCodeBuilder;
import com.netease.cloud.nasl.source.lang.java.builder.code.JavaStandardCodeBuilder;

public abstract class JavaElement implements JavaSource<JavaCodeBuilder> {

    @Override
    public String getSourceCode(int indent) {
        JavaCodeBuilder builder = new JavaStandardCodeBuilder();
        toJavaCode(builder, indent);
        return builder.toString();
    }

    @Override
    public String toString() {
        return getSourceCode(0);
    }

}
