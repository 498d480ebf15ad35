/*
 * Binds enum translation to Java and fixes the host language to JAVA. It narrows the enum visits
 * to return JavaEnum and JavaEnumItem, and both return null unless a subclass overrides them.
 */
package com.netease.cloud.nasl.translator.lang.java;

import com.netease.cloud.nasl.ast.EnumItem;
import com.netease.cloud.nasl.context.HostLanguage;
import com.netease.cloud.nasl.source.Source;
import com.netease.cloud.nasl.source.application.JavaApplication;
import com.netease.cloud.nasl.source.lang.java.JavaEnum;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaEnumItem;
import com.netease.cloud.nasl.translator.NodeAbstractMethod;
import com.netease.cloud.nasl.translator.domain.basic.NaslBasicEnumTranslator;

public abstract class NaslBasicEnumJavaTranslator
    extends NaslBasicEnumTranslator<Source, JavaApplication> {

    @Override
    public final HostLanguage getHostLanguage() {
        return HostLanguage.JAVA;
    }

    @NodeAbstractMethod
    @Override
    public JavaEnum visitEnum(com.netease.cloud.nasl.ast.Enum node) {
        return null;
    }

    @NodeAbstractMethod
    @Override
    public JavaEnumItem visitEnumItem(EnumItem node) {
        return null;
    }
}
