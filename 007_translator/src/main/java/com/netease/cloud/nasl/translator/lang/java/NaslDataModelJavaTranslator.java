/*
 * Binds the data-model translator to Java with Source results for a JavaApplication, covering data
 * sources, entities, entity properties, entity indexes and database types. getHostLanguage is
 * final and reports JAVA, and each visit method returns null unless a subclass overrides it.
 */
package com.netease.cloud.nasl.translator.lang.java;

import com.netease.cloud.nasl.ast.DataSource;
import com.netease.cloud.nasl.ast.DatabaseType;
import com.netease.cloud.nasl.ast.Entity;
import com.netease.cloud.nasl.ast.EntityIndex;
import com.netease.cloud.nasl.ast.EntityProperty;
import com.netease.cloud.nasl.context.HostLanguage;
import com.netease.cloud.nasl.source.Source;
import com.netease.cloud.nasl.source.application.JavaApplication;
import com.netease.cloud.nasl.translator.NodeAbstractMethod;
import com.netease.cloud.nasl.translator.ReferenceBy;
import com.netease.cloud.nasl.translator.domain.Domain;
import com.netease.cloud.nasl.translator.domain.dataModel.NaslDataModelTranslator;

public abstract class NaslDataModelJavaTranslator
        extends NaslDataModelTranslator<Source, JavaApplication> {
    @Override
    public final HostLanguage getHostLanguage() {
        return HostLanguage.JAVA;
    }

    @ReferenceBy(Domain.BASIC)
    @NodeAbstractMethod
    @Override
    public Source visitDataSource(DataSource node) {
        return null;
    }

    @ReferenceBy(Domain.BASIC)
    @NodeAbstractMethod
    @Override
    public Source visitEntity(Entity node) {
        return null;
    }

    @NodeAbstractMethod
    @Override
    public Source visitEntityProperty(EntityProperty node) {
        return null;
    }

    @NodeAbstractMethod
    @Override
    public Source visitEntityIndex(EntityIndex node) {
        return null;
    }

    @NodeAbstractMethod
    @Override
    public Source visitDatabaseType(DatabaseType node) {
        return null;
    }
}
