/*
 * Concrete interface builder whose self() returns this, so inherited fluent calls return
 * JavaInterfaceBuilder.
 */
package com.netease.cloud.nasl.source.lang.java.builder.source;

import com.netease.cloud.nasl.source.lang.java.JavaInterface;

public class JavaInterfaceBuilder extends AbstractInterfaceBuilder<JavaInterfaceBuilder, JavaInterface> {

    @Override
    public JavaInterfaceBuilder self() {
        return this;
    }

}
