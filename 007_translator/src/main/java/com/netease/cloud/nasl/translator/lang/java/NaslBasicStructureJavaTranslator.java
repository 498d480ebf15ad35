/*
 * Binds structure translation to Java and fixes the host language to JAVA. A Structure is typed to
 * yield a JavaClass and each StructureProperty a JavaField. Both visits return null unless a
 * subclass overrides them.
 */
package com.netease.cloud.nasl.translator.lang.java;

import com.netease.cloud.nasl.ast.Structure;
import com.netease.cloud.nasl.ast.StructureProperty;
import com.netease.cloud.nasl.context.HostLanguage;
import com.netease.cloud.nasl.source.Source;
import com.netease.cloud.nasl.source.application.JavaApplication;
import com.netease.cloud.nasl.source.lang.java.JavaClass;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaField;
import com.netease.cloud.nasl.translator.NodeAbstractMethod;
import com.netease.cloud.nasl.translator.domain.basic.NaslBasicStructureTranslator;

public abstract class NaslBasicStructureJavaTranslator
    extends NaslBasicStructureTranslator<Source, JavaApplication> {

    @Override
    public final HostLanguage getHostLanguage() {
        return HostLanguage.JAVA;
    }

    @NodeAbstractMethod
    @Override
    public JavaClass visitStructure(Structure node) {
        return null;
    }

    /**
     * The property visit returns a field, matching the class type returned for its owning
     * structure.
     */
    @NodeAbstractMethod
    @Override
    public JavaField visitStructureProperty(StructureProperty node) {
        return null;
    }
}
