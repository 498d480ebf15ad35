/*
 * Base contract for chained class builders. Scope modifiers come from ScopeModifierBuilder and
 * building comes from SourceChainBuilder, while this interface adds naming, annotations, members
 * and inner classes. The single-argument className passes a null package name.
 */
package com.netease.cloud.nasl.source.lang.java.builder.source;

import com.netease.cloud.nasl.source.common.SourceChainBuilder;
import com.netease.cloud.nasl.source.lang.java.JavaClass;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaAnnotation;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaMember;

public interface ClassBuilder<B, T extends JavaClass> extends ScopeModifierBuilder<B>, SourceChainBuilder<B, T> {

    B innerClass();

    default B className(String className) {
        return className(null, className);
    }

    B className(String packageName, String className);

    B annotatiion(JavaAnnotation annotation);

    B member(JavaMember member);

    B innerClass(JavaClass innerClass);
}
